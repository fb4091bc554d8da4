package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the answer of a Baidu driving route search (see RoutePlanSearch). */
public class DrivingRouteResult extends SearchResult {
    final List<DrivingRouteLine> lines = new ArrayList<>();

    public List<DrivingRouteLine> getRouteLines() {
        return lines;
    }
}
