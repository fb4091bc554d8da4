package com.fenvatec.adapter;

import android.app.Activity;
import android.content.Intent;

import com.fenvatec.bean.ServiceCity;

import java.util.List;

/**
 * The cities one can wish to work in; a tap returns the city's id and name to the caller.
 */
public class WorkCityAdapter extends TextListAdapter<ServiceCity> {
	public WorkCityAdapter(Activity activity, List<ServiceCity> cities) {
		super(activity, cities, -1);
	}

	@Override
	String label(int position, ServiceCity city) {
		return city.getSecondName();
	}

	@Override
	void pick(int position, ServiceCity city) {
		((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("id", city.getId()).putExtra("name", city.getSecondName()));
		((Activity) context).finish();
	}
}
