/*
 * Keeps only ends and steps, unlike the SDK.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a Baidu transit route (see RoutePlanSearch). */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
        TransitStep(int distance, String instructions) {
            super(distance, instructions);
        }
    }

    TransitRouteLine(LatLng start, LatLng end) {
        super(start, end);
    }
}
