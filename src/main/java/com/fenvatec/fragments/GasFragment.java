/*
 * Builds a menu screen from a layout and opens a different activity depending on which view the
 * user taps. The inflated root is kept so later setup can find child views in it, and those views
 * get this fragment as their click listener. The setup steps must run in order: inflate, then find
 * views, then attach listeners.
 */
package com.fenvatec.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatec.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.activity.ClassActivity;
import com.fenvatec.activity.PosterActivity;

public class GasFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = GasFragment.class.getSimpleName();
	/**
	 * Null until inflatView runs, so initView must not be called before it.
	 */
	private View inflateView;
	/**
	 * Set only by initView; setListener dereferences them, so it must run after initView.
	 */
	private View mImgNovice, mImgClass, mImgPaper;

	@Override
	public View inflatView(LayoutInflater inflater, ViewGroup container) {
		inflateView = inflater.inflate(R.layout.fragment_gas_layout, container, false);
		return inflateView;
	}

	@Override
	public void initView() {
		mImgNovice = inflateView.findViewById(R.id.img_gas_novice);
		mImgClass = inflateView.findViewById(R.id.rl_gas_class);
		mImgPaper = inflateView.findViewById(R.id.rl_gas_poster);
	}

	@Override
	public void initData() {

	}

	@Override
	public void setListener() {
		mImgNovice.setOnClickListener(this);
		mImgClass.setOnClickListener(this);
		mImgPaper.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Each matching case only chooses the target class, and the single startActivity call
		// below launches it.
		switch (v.getId()) {
			case R.id.rl_gas_class:
				intent.setClass(activity, ClassActivity.class);
				break;
			case R.id.rl_gas_poster:
				intent.setClass(activity, PosterActivity.class);
				break;
			default:
				// No target activity for this view; an empty intent cannot be started
				return;
		}
		startActivity(intent);
	}
}
