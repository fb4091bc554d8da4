package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/** Stand-in for the walking route overlay of Baidu's map demo (see OverlayManager). */
public class WalkingRouteOverlay extends OverlayManager {
    public WalkingRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(WalkingRouteLine line) {
        setRoute(line);
    }
}
