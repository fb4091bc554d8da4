package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's entry (a native map renderer and its search servers, which
 * can't be had here): keeps the application context, from which the search stand-ins read the
 * app's {@code server_url} setting.
 */
public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The app's setting of this name, or null before initialize or when it has none. */
    public static String setting(String name) {
        if (context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
