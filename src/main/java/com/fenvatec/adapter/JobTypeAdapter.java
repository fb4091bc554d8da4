/*
 * Lists the job types as filter rows labelled by name and marks the one at the selected position.
 * A tap passes the position and type to SearchPostActivity.onPostSelected.
 */
package com.fenvatec.adapter;

import android.content.Context;

import com.fenvatec.activity.SearchPostActivity;
import com.fenvatec.bean.JobType;

import java.util.List;

/**
 * The kinds of job to narrow a job search to.
 */
public class JobTypeAdapter extends TextListAdapter<JobType> {
	public JobTypeAdapter(Context context, List types, int selected) {
		super(context, types, selected);
	}

	@Override
	String label(int position, JobType type) {
		return type.getName();
	}

	@Override
	void pick(int position, JobType type) {
		((SearchPostActivity) mContext).onPostSelected(position, type);
	}
}
