package com.fenvatec.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.fenvatec.dialog.ParentDialog;

import java.util.Locale;

/**
 * A date to pick, with a title and an OK and a cancel button; getDate gives it as yyyy-MM-dd.
 */
public class DatePickerDialog extends ParentDialog {
	private final DatePicker mPicker;

	public DatePickerDialog(Context context, String title, String ok, String cancel,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		super(context);
		setTitle(title);
		mPicker = new DatePicker(context);
		addView(mPicker, true);
		setRightBtn(View.VISIBLE, ok, okListener);
		setLeftBtn(View.VISIBLE, cancel, cancelListener);
	}

	public String getDate() {
		return String.format(Locale.US, "%04d-%02d-%02d", mPicker.getYear(), mPicker.getMonth() + 1, mPicker.getDayOfMonth());
	}
}
