/*
 * Wraps an image loader in one shared instance and keeps a prebuilt set of display options for
 * each kind of picture: general images, captcha images, review avatars, label icons and avatars in
 * the sign-up area. Each show method checks the URL first. An empty URL sets the matching
 * placeholder drawable directly and never calls the loader. Any other URL goes to the loader with
 * that kind's options, which show a placeholder while loading and on failure. All options are
 * built in the constructor, so the show methods work as soon as getInstance returns.
 */
package com.fenvatec.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenvatec.R;
import com.alnonor.libirary.imageloader.ImageLoader;
import com.alnonor.libirary.utils.EmptyUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageManager {

	private static volatile ImageManager mManager;

	private ImageLoader mImageLoader;

	private DisplayImageOptions mDefaultImageOptions;// 普通图片_options
	private DisplayImageOptions mDefaultYzmOptions;// 验证码_options
	private DisplayImageOptions mDefaultEvaluaHead;// 评语头像头图_options
	private DisplayImageOptions mDefaultLableTag;// 标签图片_options
	private DisplayImageOptions mDefaultEnrollFeedBackOptions;//其他人报名处头像_options

	/**
	 * The context is used only to get the loader. The five option builders do not depend on each
	 * other, so their call order has no effect.
	 */
	private ImageManager(Context context) {
		mImageLoader = ImageLoader.getInstance(context);

		createYzmOptions();
		createImageOptions();
		createImageEvaluaHead();
		createImageLableTag();
		createEnrollFeedBack();
	}

	/**
	 * Only the context passed on the first call reaches ImageLoader.getInstance; later calls
	 * return the existing instance and ignore their argument.
	 */
	public static synchronized ImageManager getInstance(Context context) {
		if (mManager == null) {
			mManager = new ImageManager(context);
		}
		return mManager;
	}

	/** 创建options,一般图片适用 */
	private void createImageOptions() {
		DisplayImageOptions.Builder mOptionsBuilder = new DisplayImageOptions.Builder();
		mOptionsBuilder.cacheInMemory(true).cacheOnDisk(true);// 开启内存缓存、开启本地缓存

		// 默认图片
		mOptionsBuilder.showImageForEmptyUri(R.drawable.bg_default_image)
				.showImageOnFail(R.drawable.bg_default_image)
				.showImageOnLoading(R.drawable.bg_default_image);
		mDefaultImageOptions = mOptionsBuilder.build();
	}

	/** 创建options,验证码图片适用 */
	private void createYzmOptions() {
		// Memory and disk caching are off for captchas, so each display fetches the URL again
		// instead of reusing a stored bitmap; otherwise a new captcha served at the same URL would
		// show the cached picture.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(false).cacheOnDisk(false);// 关闭内存缓存、关闭本地缓存
		builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);// 设置图片缩放比例
		builder.displayer(new FadeInBitmapDisplayer(300));// 设置图片渐显时间
		// ARGB_8888 keeps full colour and alpha at four bytes per pixel, e.g. a 200x80 captcha
		// takes 200*80*4 = 64,000 bytes.
		builder.bitmapConfig(Bitmap.Config.ARGB_8888);

		// 默认图片
		builder.showImageForEmptyUri(R.drawable.ic_notzym)
				.showImageOnFail(R.drawable.ic_yzm_fail)
				.showImageOnLoading(R.drawable.ic_notzym);
		mDefaultYzmOptions = builder.build();
	}

	private void createImageEvaluaHead() {
		DisplayImageOptions.Builder mBuilder = new DisplayImageOptions.Builder();
		mBuilder.cacheInMemory(true).cacheOnDisk(true);// 开启内存缓存、开启本地缓存

		// 默认图片
		mBuilder.showImageForEmptyUri(R.drawable.icon_home_head_def)
				.showImageOnFail(R.drawable.icon_home_head_def)
				.showImageOnLoading(R.drawable.icon_home_head_def);
		mDefaultEvaluaHead = mBuilder.build();
	}

	private void createImageLableTag() {
		DisplayImageOptions.Builder mBuilder = new DisplayImageOptions.Builder();
		mBuilder.cacheInMemory(true).cacheOnDisk(true);// 开启内存缓存、开启本地缓存

		// 默认图片
		mBuilder.showImageForEmptyUri(R.drawable.ic_location_city)
				.showImageOnFail(R.drawable.ic_location_city)
				.showImageOnLoading(R.drawable.ic_location_city);
		mDefaultLableTag = mBuilder.build();
	}

	private void createEnrollFeedBack() {
		DisplayImageOptions.Builder mBuilder = new DisplayImageOptions.Builder();
		mBuilder.cacheInMemory(true).cacheOnDisk(true);// 开启内存缓存、开启本地缓存

		// 默认图片
		mBuilder.showImageForEmptyUri(R.drawable.ic_enrollfeedback_head)
				.showImageOnFail(R.drawable.ic_enrollfeedback_head)
				.showImageOnLoading(R.drawable.ic_enrollfeedback_head);
		mDefaultEnrollFeedBackOptions = mBuilder.build();
	}

	/**
	 * Unlike the other show methods, failure has its own placeholder: an empty URL or a load in
	 * progress shows ic_notzym, but a failed load shows ic_yzm_fail.
	 */
	public void showYzmImage(ImageView imageView, String url) {
		if (EmptyUtil.isEmpty(url)) {
			imageView.setImageResource(R.drawable.ic_notzym);
		} else {
			mImageLoader.displayImage(url, imageView, mDefaultYzmOptions);
		}
	}

	/**
	 * The empty check uses EmptyUtil. Only a non-empty URL reaches the loader, which shows
	 * bg_default_image while loading and when the load fails.
	 */
	public void showImage(ImageView imageView, String url) {
		if (EmptyUtil.isEmpty(url)) {
			imageView.setImageResource(R.drawable.bg_default_image);
		} else {
			mImageLoader.displayImage(url, imageView, mDefaultImageOptions);
		}
	}

	public void ImageEvaluaHead(ImageView mImageView, String url) {
		if (EmptyUtil.isEmpty(url)) {
			mImageView.setImageResource(R.drawable.icon_home_head_def);
		} else {
			mImageLoader.displayImage(url, mImageView, mDefaultEvaluaHead);
		}
	}

	/**
	 * Same pattern as showImage, with ic_location_city as the placeholder for an empty URL, a load
	 * in progress and a failed load.
	 */
	public void showLableImage(ImageView imageView, String url) {
		if (EmptyUtil.isEmpty(url)) {
			imageView.setImageResource(R.drawable.ic_location_city);
		} else {
			mImageLoader.displayImage(url, imageView, mDefaultLableTag);
		}
	}
	
	/**
	 * Same pattern as showImage, with ic_enrollfeedback_head as the placeholder for an empty URL,
	 * a load in progress and a failed load.
	 */
	public void showEnrollFeedBackImage(ImageView imageView, String url) {
		if (EmptyUtil.isEmpty(url)) {
			imageView.setImageResource(R.drawable.ic_enrollfeedback_head);
		} else {
			mImageLoader.displayImage(url, imageView, mDefaultEnrollFeedBackOptions);
		}
	}

}
