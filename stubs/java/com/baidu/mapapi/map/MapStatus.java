package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map's status (see com.baidu.mapapi.SDKInitializer): centre and zoom. */
public class MapStatus {
    public final float zoom;
    public final LatLng target;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(3, Math.min(21, zoom));
    }
}
