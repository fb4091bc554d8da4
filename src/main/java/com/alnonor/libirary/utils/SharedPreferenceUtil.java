/*
 * Keeps values in a single private preferences file named shared_data, read and written by key.
 * Each getter falls back to a default when the key is absent: "" for strings unless one is given,
 * 0 for numbers and false for booleans. Writes use apply, so the new value is seen at once in
 * memory and reaches disk later.
 */
package com.alnonor.libirary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across runs (token, user, city, cached lists), by key with a default.
 */
public class SharedPreferenceUtil {
	public static final String NAME = "shared_data";

	private static SharedPreferences sp(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getSharedStringData(Context context, String key) {
		return getSharedStringData(context, key, "");
	}

	public static String getSharedStringData(Context context, String key, String defValue) {
		// Reading a key that was stored with another type throws ClassCastException, as
		// SharedPreferences does.
		return sp(context).getString(key, defValue);
	}

	public static void setSharedStringData(Context context, String key, String value) {
		// apply does not report failure; a write that must be confirmed would need commit.
		sp(context).edit().putString(key, value).apply();
	}

	public static int getSharedIntData(Context context, String key) {
		return getSharedIntData(context, key, 0);
	}

	public static int getSharedIntData(Context context, String key, int defValue) {
		return sp(context).getInt(key, defValue);
	}

	public static void setSharedIntData(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).apply();
	}

	public static long getSharedlongData(Context context, String key) {
		// Has no overload with a default; an absent key gives 0.
		return sp(context).getLong(key, 0);
	}

	public static void setSharedlongData(Context context, String key, long value) {
		sp(context).edit().putLong(key, value).apply();
	}

	public static boolean getSharedBooleanData(Context context, String key) {
		// An absent key reads as false.
		return sp(context).getBoolean(key, false);
	}

	public static void setSharedBooleanData(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}
}
