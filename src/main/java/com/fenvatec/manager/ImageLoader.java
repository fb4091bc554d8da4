package com.fenvatec.manager;

import android.content.Context;
import android.widget.ImageView;

import com.fenvatec.R;

/**
 * Loads the map picture of a place (the server's map at its coordinates, as wide as the view
 * shows it) into an image view.
 */
public class ImageLoader {
	private final Context context;

	private ImageLoader(Context context) {
		this.context = context;
	}

	/** The loader of the screen (its server setting). */
	public static ImageLoader getInstance(Context context) {
		return new ImageLoader(context);
	}

	public void loadMapImage(String latitude, String longitude, int width, ImageView imageView) {
		ImageManager.getInstance(context).showImage(imageView, context.getString(R.string.server_url) + "/static/map/"
				+ longitude + "," + latitude + ".png?width=" + width);
	}
}
