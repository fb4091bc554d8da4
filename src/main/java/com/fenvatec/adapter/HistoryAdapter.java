package com.fenvatec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.AddressChangeActivity;
import com.fenvatec.bean.GeoAddress;

import java.util.List;

/**
 * The start addresses searched before; a tap takes one as the start again.
 */
public class HistoryAdapter extends BaseAdapter {
	private final AddressChangeActivity activity;
	private final List<GeoAddress> addresses;

	public HistoryAdapter(AddressChangeActivity activity, List<GeoAddress> addresses) {
		this.activity = activity;
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_filter, parent, false));
		final GeoAddress address = addresses.get(position);
		view.setText(address.getAddress());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.returnResult(address);
			}
		});
		return view;
	}
}
