package com.fenvatec.units;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain values kept across runs (first launch flag, page data, last location), beside the token
 * that the pages read through the bridge's getdata("token").
 */
public class SpUtil {
    private static final String NAME = Util.PREFERENCES;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void clearAll(Context context) {
        sp(context).edit().clear().apply();
    }
}
