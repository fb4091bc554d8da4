package com.baidu.mapapi.search.route;

/** Stand-in for a Baidu walking route request (see RoutePlanSearch). */
public class WalkingRoutePlanOption {
    PlanNode from, to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

}
