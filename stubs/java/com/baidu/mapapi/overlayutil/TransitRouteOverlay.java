package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/** Stand-in for the transit route overlay of Baidu's map demo (see OverlayManager). */
public class TransitRouteOverlay extends OverlayManager {
    public TransitRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(TransitRouteLine line) {
        setRoute(line);
    }
}
