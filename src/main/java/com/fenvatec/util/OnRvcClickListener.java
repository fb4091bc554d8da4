package com.fenvatec.util;

import android.view.View;

public interface OnRvcClickListener {
	/**
	 * Date is the picker's text value. The view may be null.
	 */
	void onRvcClick(View v, String date);
}
