package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (native, and the machine has no location device):
 * start() reports the location of the app's {@code location_latitude} and
 * {@code location_longitude} settings, in the city of {@code location_city}, to its listeners, as a
 * network fix (161); without those settings it reports no fix (63).
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        String latitude = setting("location_latitude");
        String longitude = setting("location_longitude");
        BDLocation location = latitude == null || longitude == null
                ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, option.coorType, 63)
                : new BDLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), option.coorType, 161);
        location.city = setting("location_city");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private String setting(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
