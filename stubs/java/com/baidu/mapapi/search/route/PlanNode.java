package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a start or end of a Baidu route search (see RoutePlanSearch). */
public class PlanNode {
    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}
