package com.c.a;

import android.content.Context;

/**
 * Stand-in for an outside SDK that the release build names only by its shrunk name (an
 * analytics agent told of each screen's start, pause and resume; not served anywhere): it keeps
 * the screen that is in front and sends nothing.
 */
public class g {
    private static Context resumed;

    public static void a() {
    }

    public static void a(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }

    public static void b(Context context) {
        resumed = context;
    }
}
