/*
 * Feeds a looping ad banner. getCount is Integer.MAX_VALUE, and each page position maps onto the
 * ad list by modulo, so the pager can keep scrolling through the same ads. Each page is a freshly
 * inflated ImageView filled through ImageManager. Tapping a page routes on the ad's title and url.
 * A lottery-center title stores the url in DataManager and opens LotteryCenterActivity. An http
 * url opens WebActivity. Any other non-empty url is passed as a post id to PostDetailActivity.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatec.R;
import com.fenvatec.activity.LotteryCenterActivity;
import com.fenvatec.activity.PostDetailActivity;
import com.fenvatec.activity.WebActivity;
import com.fenvatec.info.ImageToDisplay;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.ImageManager;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.List;

public class AdAdapter extends PagerAdapter {
	private Context mContext;
	private List<ImageToDisplay> mImages;

	public AdAdapter(Context context, List<ImageToDisplay> ads) {
		super();
		mContext = context;
		mImages = ads;
	}

	@Override
	public int getCount() {
		// With 3 ads, page 7 shows ad 7 % 3 = 1, so the same images repeat without end.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is the ImageView returned by instantiateItem, so identity comparison is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView = (ImageView) LayoutInflater.from(mContext)
				.inflate(R.layout.pageritem_ad, null);
		// With an empty list the image loads an empty url, and the click handler's size check
		// skips navigation.
		String imgUrl = "";
		if (mImages.size() > 0) {
			imgUrl = mImages.get(position % mImages.size()).getImgUrl();
		}
		ImageManager.getInstance(mContext).showImage(imageView, imgUrl);
		container.addView(imageView);

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mImages.size() > 0) {
					ImageToDisplay curImg = mImages.get(position
							% mImages.size());
					Intent intent = new Intent();
					if (!EmptyUtil.isEmpty(curImg.getUrl())) {
						// 跳转到抽奖中心
						if (curImg.getTitle().equals("抽奖中心")) {
							// The lottery address is handed over through the shared DataManager
							// field, not intent extras, with "android" appended directly with no
							// separator.
							DataManager.getInstance().mLotteryUrl = curImg
									.getUrl() + "android";
							intent.setClass(mContext,
									LotteryCenterActivity.class);
							mContext.startActivity(intent);
						} else {
							// Any url starting with "http", including "https", counts as a web
							// page; "?source=android" is appended as a new query string.
							if (curImg.getUrl().startsWith("http")) {
								intent.setClass(mContext, WebActivity.class);
								intent.putExtra("title",
										curImg.getTitle());
								intent.putExtra("url", curImg
										.getUrl() + "?source=android");
							} else {
								intent.setClass(mContext,
										PostDetailActivity.class);
								intent.putExtra("title",
										curImg.getTitle());
								// A url without an http prefix is treated as a post identifier,
								// not a link.
								intent.putExtra("postid",
										curImg.getUrl());
							}

							mContext.startActivity(intent);
						}

					}
				}
			}
		});

		return imageView;
	}

}
