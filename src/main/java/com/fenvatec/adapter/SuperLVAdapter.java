package com.fenvatec.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list: each row inflates mIdResource and is filled by
 * initViewContent; holder finds a row's views once and keeps them on the row.
 */
public class SuperLVAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected int mIdResource;
	protected List<T> mArrayList;
	protected ViewHolder holder = new ViewHolder();

	public SuperLVAdapter(Context mContext, int mIdResource, List<T> mArrayList) {
		this.mContext = mContext;
		this.mIdResource = mIdResource;
		this.mArrayList = mArrayList;
	}

	@Override
	public int getCount() {
		return mArrayList == null ? 0 : mArrayList.size();
	}

	@Override
	public T getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mIdResource, parent, false);
		}
		initViewContent(convertView, position);
		return convertView;
	}

	/** Fills the row at position; subclasses bind their views here. */
	public void initViewContent(View convertView, int position) {
	}

	public static class ViewHolder {
		/** The view with this id in the row, found once and then kept on the row. */
		@SuppressWarnings("unchecked")
		public <V extends View> V get(View convertView, int id) {
			SparseArray<View> views = (SparseArray<View>) convertView.getTag();
			if (views == null) {
				views = new SparseArray<View>();
				convertView.setTag(views);
			}
			View view = views.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				views.put(id, view);
			}
			return (V) view;
		}
	}
}
