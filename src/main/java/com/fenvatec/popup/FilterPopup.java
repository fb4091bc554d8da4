/*
 * A focusable popup whose content is a single ListView, filled through setAdapter, with a white
 * background that closes when touched outside.
 */
package com.fenvatec.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list of filter options under a search's tab bar.
 */
public class FilterPopup extends PopupWindow {
	private final ListView listView;

	public FilterPopup(Context context, int width) {
		super(new ListView(context), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		listView = (ListView) getContentView();
		// A background drawable is set so that outside touches and the back key can close the
		// popup on older platform versions.
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setOutsideTouchable(true);
	}

	public final void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}
}
