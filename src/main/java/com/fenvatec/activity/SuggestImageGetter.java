package com.fenvatec.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Gives the drawable that an img tag names by its resource id, at its own size.
 */
class SuggestImageGetter implements Html.ImageGetter {
	private final Context context;

	SuggestImageGetter(Context context) {
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		try {
			Drawable drawable = context.getResources().getDrawable(Integer.parseInt(source));
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}
}
