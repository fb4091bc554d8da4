package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a change of the Baidu map's status (see com.baidu.mapapi.SDKInitializer). */
public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, zoom != null ? zoom : status.zoom);
    }
}
