/*
 * Shows an otherwise empty screen with a title and a back button that finishes the activity; no
 * views are looked up and no listeners are attached beyond that button.
 */
package com.fenvatec.activity;

import android.view.View;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.view.SDSimpleTitleView;

/**
 * 账户管理
 * 
 */
public class AccountManageActivity extends BaseActivity {

	@Override
	protected int getContentView() {
		return R.layout.activity_accountmanage;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initContent() {
		mTitle.setTitle("账户管理");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftBtnClick(View v) {	
				finish();
			}
		}, null);
		
	}

}
