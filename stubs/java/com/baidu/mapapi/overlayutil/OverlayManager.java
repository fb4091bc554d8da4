package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.route.RouteLine;

/**
 * Stand-in for the route overlays that Baidu's map demo ships as source (see
 * com.baidu.mapapi.SDKInitializer): puts a start and an end marker of a route on the map and
 * centres the map between them.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private RouteLine<?> route;

    OverlayManager(BaiduMap map) {
        this.map = map;
    }

    void setRoute(RouteLine<?> route) {
        this.route = route;
    }

    public void addToMap() {
        map.addOverlay(new MarkerOptions().position(route.getStarting()));
        map.addOverlay(new MarkerOptions().position(route.getTerminal()));
    }

    public void zoomToSpan() {
        double span = Math.max(Math.abs(route.getStarting().latitude - route.getTerminal().latitude),
                Math.abs(route.getStarting().longitude - route.getTerminal().longitude));
        // The zoom at which the span takes about 300 pixels.
        float zoom = (float) Math.floor(Math.log(360 * 300 / (256 * Math.max(span, 1e-6))) / Math.log(2));
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(
                (route.getStarting().latitude + route.getTerminal().latitude) / 2,
                (route.getStarting().longitude + route.getTerminal().longitude) / 2), zoom));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
