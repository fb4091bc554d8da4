/*
 * Builds every screen as a vertical column: a title bar on top and, below it, the layout that
 * getContentView names, stretched to fill the rest. The request manager, loading dialog and scaled
 * density are set up before the layout is made, so a subclass can use them in any of its hooks.
 * After the layout is set, the hooks run in a fixed order: initViews finds views, setListener
 * wires them, and initContent fills them. onRelogin clears the stored token and the in-memory
 * token together, then starts the login screen.
 */
package com.alnonor.libirary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.view.SDSimpleTitleView;

/**
 * A screen of the job-seeker app: its title bar over the layout of getContentView, then
 * initViews, setListener and initContent in that order.
 */
public abstract class BaseActivity extends FragmentActivity {
	protected Context context;
	protected LayoutInflater mInflater;
	protected SDSimpleTitleView mTitle;
	protected RequestManager mRequestManager;
	protected LoadingDialog mLoadingDialog;
	protected float mScaledDensity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		mInflater = LayoutInflater.from(this);
		// Font scale times density, so converting sp with it follows the user's text-size setting.
		mScaledDensity = getResources().getDisplayMetrics().scaledDensity;
		mRequestManager = RequestManager.getInstance(this);
		mLoadingDialog = new LoadingDialog(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		mTitle = new SDSimpleTitleView(this);
		root.addView(mTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Passing root with attachToRoot false keeps the view detached so it can be added once
		// below; height 0 with weight 1 lets it take all the height the title leaves, or the whole
		// screen after setTitleGone.
		root.addView(mInflater.inflate(getContentView(), root, false),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// Views must exist before listeners are set on them, and both before content that may
		// touch them.
		initViews();
		setListener();
		initContent();
	}

	protected abstract int getContentView();

	protected abstract void initViews();

	protected abstract void setListener();

	protected abstract void initContent();

	protected void setTitleGone() {
		mTitle.setVisibility(View.GONE);
	}

	/** The token is no longer valid: forgets it and opens the login. */
	protected void onRelogin() {
		// Stored as "" rather than removed, so later reads see an empty token.
		SharedPreferenceUtil.setSharedStringData(this, "sp_token", "");
		DataManager.getInstance().mToken = "";
		startActivity(new Intent(this, LoginActivity.class));
	}
}
