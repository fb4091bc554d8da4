/*
 * Shows the description text held by a WorkDetailBean.PostInfo. It keeps the PostInfo object, not
 * its text, so a refresh after that object is filled in place shows the new content.
 */
package com.fenvatec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.bean.WorkDetailBean;

/**
 * Job detail tab: the job's description.
 */
public class WorkDescriptionFragment extends Fragment {
	private WorkDetailBean.PostInfo postInfo;
	private TextView contentView;

	public final void setData(WorkDetailBean.PostInfo postInfo) {
		this.postInfo = postInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = (TextView) inflater.inflate(R.layout.fragment_workdetail_text, container, false);
		refresh();
		return contentView;
	}

	public final void refresh() {
		// Both checks are needed: the view may not exist yet, and setData may not have been called
		// yet.
		if (contentView != null && postInfo != null) {
			contentView.setText(postInfo.getContent());
		}
	}
}
