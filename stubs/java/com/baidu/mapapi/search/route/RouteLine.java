package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Baidu route (see RoutePlanSearch): its two ends and its steps. */
public class RouteLine<T extends RouteStep> {
    final LatLng start, end;
    final List<T> steps = new ArrayList<>();

    RouteLine(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public LatLng getStarting() {
        return start;
    }

    public LatLng getTerminal() {
        return end;
    }
}
