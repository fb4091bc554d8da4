/*
 * Keeps only ends and steps, unlike the SDK.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a Baidu walking route (see RoutePlanSearch). */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    public static class WalkingStep extends RouteStep {
        WalkingStep(int distance, String instructions) {
            super(distance, instructions);
        }
    }

    WalkingRouteLine(LatLng start, LatLng end) {
        super(start, end);
    }
}
