package com.alnonor.libirary.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands things on to other apps.
 */
public class IntentUtil {
	/** Opens the dialler with the number. */
	public static void intentToCall(Activity activity, String phone) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
