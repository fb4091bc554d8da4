package com.google.android.exoplayer2.util;

import android.content.Context;

/** Stand-in for ExoPlayer 2.x's Util (not on Maven Central): the user agent of its requests. */
public class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + android.os.Build.VERSION.RELEASE + ") ExoPlayerLib/2.9";
    }
}
