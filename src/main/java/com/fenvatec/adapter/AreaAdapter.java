package com.fenvatec.adapter;

import android.content.Context;

import com.fenvatec.bean.City;

import java.util.List;

/**
 * The areas of the current city to narrow a job search to.
 */
public class AreaAdapter extends FilterAdapter {
	private final List<City> areas;

	public AreaAdapter(Context context, List areas, int selected) {
		super(context, selected);
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	String label(int position) {
		return areas.get(position).getName();
	}

	@Override
	void pick(int position) {
		activity.onAreaSelected(position, areas.get(position));
	}
}
