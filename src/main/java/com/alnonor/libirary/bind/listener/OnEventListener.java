package com.alnonor.libirary.bind.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends a bound view's clicks, or a bound list's item clicks, on to the screen that holds it.
 */
public class OnEventListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final Object mHost;

	public OnEventListener(Object host) {
		mHost = host;
	}

	public OnEventListener setOnClick(View view) {
		return this;
	}

	public OnEventListener setOnItemClick(View view) {
		return this;
	}

	@Override
	public void onClick(View v) {
		if (mHost instanceof View.OnClickListener) {
			((View.OnClickListener) mHost).onClick(v);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mHost instanceof AdapterView.OnItemClickListener) {
			((AdapterView.OnItemClickListener) mHost).onItemClick(parent, view, position, id);
		}
	}
}
