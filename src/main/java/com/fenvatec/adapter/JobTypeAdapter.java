package com.fenvatec.adapter;

import android.content.Context;

import com.fenvatec.bean.JobType;

import java.util.List;

/**
 * The kinds of job to narrow a job search to.
 */
public class JobTypeAdapter extends FilterAdapter {
	private final List<JobType> types;

	public JobTypeAdapter(Context context, List types, int selected) {
		super(context, selected);
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	String label(int position) {
		return types.get(position).getName();
	}

	@Override
	void pick(int position) {
		activity.onPostSelected(position, types.get(position));
	}
}
