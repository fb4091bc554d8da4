package com.alnonor.libirary.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.RequestManager;

/**
 * A tab or panel of the job-seeker app: inflates getContentView, then runs initViews,
 * setListener and initContent in that order.
 */
public abstract class BaseFragment extends Fragment {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected RequestManager mRequestManager;
	protected LoadingDialog mLoadingDialog;
	protected float mScreenDensity;
	private View mRoot;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		mInflater = inflater;
		mScreenDensity = getResources().getDisplayMetrics().density;
		mRequestManager = RequestManager.getInstance(mContext);
		mLoadingDialog = new LoadingDialog(mContext);
		mRoot = inflater.inflate(getContentView(), container, false);
		initViews();
		setListener();
		initContent();
		return mRoot;
	}

	/** The view with this id in the fragment's layout. */
	public View findViewById(int id) {
		return mRoot.findViewById(id);
	}

	protected abstract int getContentView();

	protected abstract void initViews();

	protected abstract void setListener();

	protected abstract void initContent();

	/** The token is no longer valid: forgets it and opens the login. */
	protected void onRelogin() {
		SharedPreferenceUtil.setSharedStringData(mContext, "sp_token", "");
		DataManager.getInstance().mToken = "";
		startActivity(new Intent(mContext, LoginActivity.class));
	}
}
