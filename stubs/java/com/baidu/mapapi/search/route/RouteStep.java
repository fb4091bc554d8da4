package com.baidu.mapapi.search.route;

/** Stand-in for one step of a Baidu route (see RoutePlanSearch). */
public class RouteStep {
    private final int distance;
    private final String instructions;

    RouteStep(int distance, String instructions) {
        this.distance = distance;
        this.instructions = instructions;
    }

    public int getDistance() {
        return distance;
    }

    public String getInstructions() {
        return instructions;
    }
}
