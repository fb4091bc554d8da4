package com.fenvatec.adapter;

import android.content.Context;

/**
 * The orders a job search's results can be sorted in.
 */
public class SortOptionAdapter extends FilterAdapter {
	private final String[] options;

	public SortOptionAdapter(Context context, int selected, String... options) {
		super(context, selected);
		this.options = options;
	}

	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	String label(int position) {
		return options[position];
	}

	@Override
	void pick(int position) {
		activity.onSortSelected(position, options[position]);
	}
}
