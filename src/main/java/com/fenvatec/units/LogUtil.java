/*
 * Thin static wrappers over android.util.Log.
 */
package com.fenvatec.units;

import android.util.Log;

/**
 * The app's log lines.
 */
public class LogUtil {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
