package com.alnonor.libirary.util;

import android.content.Context;

import com.alnonor.libirary.utils.SharedPreferenceUtil;

/**
 * Kept values under the older helper's names; they are the values of SharedPreferenceUtil.
 */
public class PreferenceUtil {
	public static String getString(Context context, String key) {
		return SharedPreferenceUtil.getSharedStringData(context, key);
	}

	public static String getString(Context context, String key, String defValue) {
		return SharedPreferenceUtil.getSharedStringData(context, key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferenceUtil.setSharedBooleanData(context, key, value);
	}
}
