package com.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatec.R;

import java.util.List;

/**
 * The steps of a planned route, numbered.
 */
public class StepAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> steps;

	public StepAdapter(Context context, List<String> steps) {
		this.context = context;
		this.steps = steps;
	}

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
		view.setText((position + 1) + ". " + steps.get(position));
		return view;
	}
}
