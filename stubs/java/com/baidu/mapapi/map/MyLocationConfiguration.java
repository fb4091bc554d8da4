package com.baidu.mapapi.map;

/** Stand-in for the Baidu map's "my location" layer settings (see com.baidu.mapapi.SDKInitializer). */
public class MyLocationConfiguration {
    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

    final LocationMode mode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
        this.mode = mode;
    }
}
