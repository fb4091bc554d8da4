package com.fenvatec;

import android.app.Application;
import android.content.Context;

import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.allen.library.RxHttpUtils;
import com.fenvatec.manager.DataManager;
import com.fenvatec.units.Net;

/**
 * The application: points the network layer at the server that the {@code server_url} setting
 * names, and starts the job seekers' home on the city it last showed.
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
        DataManager.getInstance().mLocationCityId = SharedPreferenceUtil.getSharedIntData(this, "city_id");
        DataManager.getInstance().mLocationCityName = SharedPreferenceUtil.getSharedStringData(this, "city_name");
    }
}
