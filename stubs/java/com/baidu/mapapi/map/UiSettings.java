package com.baidu.mapapi.map;

/** Stand-in for the Baidu map's gesture settings (see com.baidu.mapapi.SDKInitializer). */
public class UiSettings {
    boolean rotate = true, overlook = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlook = enabled;
    }
}
