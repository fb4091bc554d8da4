package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the answer of a Baidu walking route search (see RoutePlanSearch). */
public class WalkingRouteResult extends SearchResult {
    final List<WalkingRouteLine> lines = new ArrayList<>();

    public List<WalkingRouteLine> getRouteLines() {
        return lines;
    }
}
