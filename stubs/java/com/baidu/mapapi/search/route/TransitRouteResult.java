package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the answer of a Baidu transit route search (see RoutePlanSearch). */
public class TransitRouteResult extends SearchResult {
    final List<TransitRouteLine> lines = new ArrayList<>();

    public List<TransitRouteLine> getRouteLines() {
        return lines;
    }
}
