package com.fenvatec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.bean.ServiceCity;

import java.util.List;

/**
 * The cities one can wish to work in; a tap returns the city's id and name to the caller.
 */
public class WorkCityAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<ServiceCity> cities;

	public WorkCityAdapter(Activity activity, List<ServiceCity> cities) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_filter, parent, false));
		final ServiceCity city = cities.get(position);
		view.setText(city.getSecondName());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setResult(Activity.RESULT_OK, new Intent().putExtra("id", city.getId()).putExtra("name", city.getSecondName()));
				activity.finish();
			}
		});
		return view;
	}
}
