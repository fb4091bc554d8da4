package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/** Stand-in for the driving route overlay of Baidu's map demo (see OverlayManager). */
public class DrivingRouteOverlay extends OverlayManager {
    public DrivingRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(DrivingRouteLine line) {
        setRoute(line);
    }
}
