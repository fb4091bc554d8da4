/*
 * Keeps only ends and steps, unlike the SDK.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a Baidu driving route (see RoutePlanSearch). */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteStep {
        DrivingStep(int distance, String instructions) {
            super(distance, instructions);
        }
    }

    DrivingRouteLine(LatLng start, LatLng end) {
        super(start, end);
    }
}
