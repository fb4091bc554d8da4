package com.fenvatec;

import android.app.Application;
import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.fenvatec.units.Net;

/**
 * The application: points the network layer at the server that the {@code server_url} setting
 * names.
 */
public class app extends Application {
    public static Context mContext;
    /** The install channel, sent with a registration as "android_" + channel. */
    public static String UMengChannel = "official";

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Net.BASE_URL = getString(R.string.server_url);
        RxHttpUtils.init(this, Net.BASE_URL);
    }
}
