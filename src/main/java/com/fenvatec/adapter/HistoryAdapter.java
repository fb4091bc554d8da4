package com.fenvatec.adapter;

import com.fenvatec.activity.AddressChangeActivity;
import com.fenvatec.bean.GeoAddress;

import java.util.List;

/**
 * The start addresses searched before; a tap takes one as the start again.
 */
public class HistoryAdapter extends TextListAdapter<GeoAddress> {
	public HistoryAdapter(AddressChangeActivity activity, List<GeoAddress> addresses) {
		super(activity, addresses, -1);
	}

	@Override
	String label(int position, GeoAddress address) {
		return address.getAddress();
	}

	@Override
	void pick(int position, GeoAddress address) {
		((AddressChangeActivity) mContext).returnResult(address);
	}
}
