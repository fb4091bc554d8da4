/*
 * Shows text briefly over whatever screen the given context belongs to.
 */
package com.alnonor.libirary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notes on the screen.
 */
public class ToastUtil {
	public static void show(Context context, String text) {
		// LENGTH_SHORT keeps the note up for the platform's short duration.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
