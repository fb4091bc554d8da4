package com.fenvatec.units;

import android.content.Context;

/**
 * Plain values kept across runs (first launch flag, page data, last location), beside the token
 * that the pages read through the bridge's getdata("token").
 */
public class SpUtil {
    public static boolean getBoolean(Context context, String key) {
        return Util.getSharePreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Util.getSharePreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return Util.getSharePreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        Util.getSharePreferences(context).edit().putString(key, value).apply();
    }

    public static void clearAll(Context context) {
        Util.getSharePreferences(context).edit().clear().apply();
    }
}
