package com.fenvatec.adapter;

import android.content.Context;

import java.util.List;

/**
 * The first jobs of a branch, shown with its detail.
 */
public class MoreAdapter extends ResultAdapter {
	private static final int SHOWN = 3;

	public MoreAdapter(Context context, List posts) {
		super(context, posts);
	}

	@Override
	public int getCount() {
		return Math.min(SHOWN, super.getCount());
	}
}
