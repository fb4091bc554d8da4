/*
 * Wraps the Universal-Image-Loader singleton. The wrapper is created on first use, and creating it
 * initialises the library with its default configuration. Every display request goes straight to
 * the library's instance.
 */
package com.alnonor.libirary.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's one image loader, over Universal-Image-Loader: set up on first use.
 */
public class ImageLoader {
	private static ImageLoader instance;

	private ImageLoader(Context context) {
		// Uses the application context so the library does not hold on to the activity that asked
		// first.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
	}

	/**
	 * Synchronized so two first callers cannot both run the initialising constructor.
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
