/*
 * Shows a favourites screen where a three-button radio group picks which of three list containers
 * is visible, and the title bar offers back and search. initViews must run before setListener,
 * because the check listener reads the view fields. The listener keeps exactly one container
 * visible and draws the fav_item_line background only under the checked button.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.view.SDSimpleTitleView;

public class FavActivity extends BaseActivity
{
	/**
	 * These are filled in initViews, and each radio button pairs with the layout of the same
	 * suffix: post, com and jingjiren.
	 */
	private RadioGroup mRgSelect;
	private RadioButton mRbPost, mRbCom, mRbJingjiren;
	private LinearLayout mLLCom, mLLPost, mLLjingjiren;

	@Override
	protected int getContentView() {
		return R.layout.activity_fav;

	}

	@Override
	protected void initViews() 
	{
		mRgSelect = (RadioGroup)findViewById(R.id.select_RadioGroup_fav);

		mRbPost = (RadioButton)findViewById(R.id.post);
		mRbCom = (RadioButton)findViewById(R.id.company);
		mRbJingjiren = (RadioButton)findViewById(R.id.jingjiren);

		mLLCom = (LinearLayout)findViewById(R.id.fav_com_ll);
		mLLPost = (LinearLayout)findViewById(R.id.fav_post_ll);
		mLLjingjiren = (LinearLayout)findViewById(R.id.fav_jingjiren_ll);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setListener() {

		mRgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1)
			{
				// arg1 is the id of the newly checked button. An id outside these three cases
				// leaves every background and visibility as it was.
				switch (arg1)
				{
				case R.id.post:
					// The other two backgrounds are cleared because a resource set earlier would
					// otherwise stay, leaving two buttons underlined.
					mRbPost.setBackgroundResource(R.drawable.fav_item_line);
					mRbCom.setBackgroundDrawable(null);
					mRbJingjiren.setBackgroundDrawable(null);

					mLLPost.setVisibility(View.VISIBLE);
					mLLCom.setVisibility(View.GONE);
					mLLjingjiren.setVisibility(View.GONE);
					break;
				case R.id.company:
					mRbPost.setBackgroundDrawable(null);
					mRbCom.setBackgroundResource(R.drawable.fav_item_line);
					mRbJingjiren.setBackgroundDrawable(null);

					mLLPost.setVisibility(View.GONE);
					mLLCom.setVisibility(View.VISIBLE);
					mLLjingjiren.setVisibility(View.GONE);
					break;
				case R.id.jingjiren:
					mRbPost.setBackgroundDrawable(null);
					mRbJingjiren.setBackgroundResource(R.drawable.fav_item_line);
					mRbCom.setBackgroundDrawable(null);

					mLLPost.setVisibility(View.GONE);
					mLLCom.setVisibility(View.GONE);
					mLLjingjiren.setVisibility(View.VISIBLE);

					break;
				}
			}

		});
	}

	@Override
	protected void initContent() {

		mTitle.setTitle("我收藏的");

		// The left button only finishes this activity.
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener()
		{

			@Override
			public void onLeftBtnClick(View v) {
				FavActivity.this.finish();

			}
		}, null);



		// 右侧按钮监听
		mTitle.setRightButtonImage(R.drawable.ic_action_search, new SDSimpleTitleView.OnRightButtonClickListener()
		{

			@Override
			public void onRightBtnClick(View v) 
			{
				// Search opens SearchActivity on top of this screen without finishing it, so back
				// returns here.
				startActivity(new Intent(context, SearchActivity.class));
			}
		}, null);
	}
}
