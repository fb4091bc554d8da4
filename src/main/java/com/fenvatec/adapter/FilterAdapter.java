package com.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.SearchPostActivity;

/**
 * Rows of a search filter's options, the chosen one marked; a tap hands the option to the
 * search.
 */
abstract class FilterAdapter extends BaseAdapter {
	final SearchPostActivity activity;
	private final int selected;

	FilterAdapter(Context context, int selected) {
		this.activity = (SearchPostActivity) context;
		this.selected = selected;
	}

	abstract String label(int position);

	abstract void pick(int position);

	@Override
	public Object getItem(int position) {
		return label(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_filter, parent, false));
		view.setText(label(position));
		view.setTextColor(activity.getResources().getColor(position == selected ? R.color.bg_red : R.color.text_black));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(position);
			}
		});
		return view;
	}
}
