/*
 * Shows the guide screen, whose enter button records in preferences that the guide has been seen
 * and then opens HomeActivity, asking it to show the work view. The ViewPager listener callbacks
 * are empty, so page changes have no effect here.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.alnonor.libirary.util.PreferenceUtil;

public class GuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private Button enterButton;
	
	@Override
	protected final void initViews() {
		// 用于查找所有控件
		enterButton = (Button) findViewById(R.id.guide_btn_enter);
	}

	@Override
	protected final void bindListeners() {
		enterButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onClick(View v) {
		// 记录已经引导过
		PreferenceUtil.putBoolean(this, "guide_1_0_4", true);
		// 进入主页
		Intent intent = new Intent(this, HomeActivity.class);
		// 此处跳转到 我的工作
		intent.putExtra("showwork", true);
		// finish removes the guide, so pressing Back on the home screen does not return to it.
		startActivity(intent);
		finish();
	}
	
}
