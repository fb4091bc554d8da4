/*
 * Lists sort orders passed as varargs, wrapped by Arrays.asList, and shows each string as is. A
 * tap passes the index and option to SearchPostActivity.onSortSelected.
 */
package com.fenvatec.adapter;

import android.content.Context;

import com.fenvatec.activity.SearchPostActivity;

import java.util.Arrays;

/**
 * The orders a job search's results can be sorted in.
 */
public class SortOptionAdapter extends TextListAdapter<String> {
	public SortOptionAdapter(Context context, int selected, String... options) {
		super(context, Arrays.asList(options), selected);
	}

	@Override
	String label(int position, String option) {
		return option;
	}

	@Override
	void pick(int position, String option) {
		((SearchPostActivity) mContext).onSortSelected(position, option);
	}
}
