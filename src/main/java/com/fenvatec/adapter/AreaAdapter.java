package com.fenvatec.adapter;

import android.content.Context;

import com.fenvatec.activity.SearchPostActivity;
import com.fenvatec.bean.City;

import java.util.List;

/**
 * The areas of the current city to narrow a job search to.
 */
public class AreaAdapter extends TextListAdapter<City> {
	public AreaAdapter(Context context, List areas, int selected) {
		super(context, areas, selected);
	}

	@Override
	String label(int position, City area) {
		return area.getName();
	}

	@Override
	void pick(int position, City area) {
		((SearchPostActivity) mContext).onAreaSelected(position, area);
	}
}
