package com.baidu.mapapi.search.route;

/** Stand-in for a Baidu driving route request (see RoutePlanSearch). */
public class DrivingRoutePlanOption {
    PlanNode from, to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

}
