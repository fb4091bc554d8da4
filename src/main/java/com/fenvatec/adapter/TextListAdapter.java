package com.fenvatec.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.R;

import java.util.List;

/**
 * Rows of one line of text each, the chosen one (if any) marked; a tap hands the row's item on.
 */
abstract class TextListAdapter<T> extends SuperLVAdapter<T> {
	private final int selected;

	TextListAdapter(Context context, List<T> items, int selected) {
		super(context, R.layout.item_filter, items);
		this.selected = selected;
	}

	abstract String label(int position, T item);

	abstract void pick(int position, T item);

	@Override
	public void initViewContent(View convertView, final int position) {
		TextView view = (TextView) convertView;
		final T item = mArrayList.get(position);
		view.setText(label(position, item));
		view.setTextColor(mContext.getResources().getColor(position == selected ? R.color.bg_red : R.color.text_black));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(position, item);
			}
		});
	}
}
