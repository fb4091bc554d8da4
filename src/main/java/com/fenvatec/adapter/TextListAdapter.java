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
 * Rows of one line of text each, the chosen one (if any) marked; a tap hands the row's item on.
 */
abstract class TextListAdapter<T> extends BaseAdapter {
	final Context context;
	private final List<T> items;
	private final int selected;

	TextListAdapter(Context context, List<T> items, int selected) {
		this.context = context;
		this.items = items;
		this.selected = selected;
	}

	abstract String label(int position, T item);

	abstract void pick(int position, T item);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
		final T item = items.get(position);
		view.setText(label(position, item));
		view.setTextColor(context.getResources().getColor(position == selected ? R.color.bg_red : R.color.text_black));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(position, item);
			}
		});
		return view;
	}
}
