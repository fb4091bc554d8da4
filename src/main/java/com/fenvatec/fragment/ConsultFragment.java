/*
 * Lists the consultations of a shared WorkDetailBean as child views of a LinearLayout, building
 * each row with ConsultListAdapter's getView. setData must come before the view is created,
 * because refresh reads detail; refresh can be called again after the bean is updated in place.
 */
package com.fenvatec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvatec.R;
import com.fenvatec.adapter.ConsultListAdapter;
import com.fenvatec.bean.WorkDetailBean;

/**
 * Job detail tab: the questions asked about the job, with their answers.
 */
public class ConsultFragment extends Fragment {
	private int jobId;
	private WorkDetailBean detail;
	private LinearLayout list;

	public final void setData(int jobId, WorkDetailBean detail) {
		this.jobId = jobId;
		this.detail = detail;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		list = (LinearLayout) inflater.inflate(R.layout.fragment_workdetail_list, container, false);
		refresh();
		return list;
	}

	public final void refresh() {
		// Before onCreateView there is no layout to fill, so this does nothing.
		if (list == null) {
			return;
		}
		// Clearing first keeps repeated refreshes from stacking duplicate rows.
		list.removeAllViews();
		ConsultListAdapter adapter = new ConsultListAdapter(getActivity(), detail.getConsults());
		for (int i = 0; i < adapter.getCount(); i++) {
			// null is passed as convertView for each row, so no view is recycled.
			list.addView(adapter.getView(i, null, list));
		}
	}
}
