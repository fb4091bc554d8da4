/*
 * Shows a date picker dialog titled for birth date. Confirming passes the chosen date string to
 * the caller's listener, and cancelling only closes the dialog.
 */
package com.fenvatec.util;

import android.content.Context;
import android.view.View;

import com.fenvatec.view.DatePickerDialog;

/**
 * 选择出生日期
 */
public class DateOfBirthUtil {
	private DatePickerDialog mDialog;
	private Context context;
	private OnRvcClickListener checkRvc;
	public DateOfBirthUtil(Context context) {
		this.context = context;
	}
	public void DateOfBirth(final OnRvcClickListener checkRvc) {
		mDialog = new DatePickerDialog(context, "出生日期","确定","取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The dialog is dismissed before the callback runs, and the view argument is
				// always null here.
				checkRvc.onRvcClick(null, mDialog.getDate());
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
}
