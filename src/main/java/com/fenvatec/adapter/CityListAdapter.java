package com.fenvatec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.BranchCityActivity;
import com.fenvatec.bean.BranchCity;
import com.fenvatec.view.PinnedHeaderListView;

import java.util.List;

/**
 * Branch cities in order of their first letter, each letter's first row headed by the letter; a
 * tap returns the city.
 */
public class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {
	private final BranchCityActivity activity;
	private final List<BranchCity> cities;

	public CityListAdapter(BranchCityActivity activity, List<BranchCity> cities) {
		this.activity = activity;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private boolean startsSection(int position) {
		return position == 0 || !cities.get(position).getFirstLetter().equals(cities.get(position - 1).getFirstLetter());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_branchcity, parent, false);
		final BranchCity city = cities.get(position);
		TextView section = (TextView) view.findViewById(R.id.city_tv_section);
		section.setText(city.getFirstLetter());
		section.setVisibility(startsSection(position) ? View.VISIBLE : View.GONE);
		TextView name = (TextView) view.findViewById(R.id.branchcity_tv_name);
		name.setText(city.getSecondName());
		name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.returnResult(city);
			}
		});
		return view;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		if (position < 0 || position >= cities.size()) {
			return 0;
		}
		return position + 1 < cities.size() && startsSection(position + 1) ? 2 : 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		((TextView) header.findViewById(R.id.city_tv_section)).setText(cities.get(position).getFirstLetter());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
	}
}
