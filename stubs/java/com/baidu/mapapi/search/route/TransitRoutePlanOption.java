package com.baidu.mapapi.search.route;

/** Stand-in for a Baidu transit route request (see RoutePlanSearch). */
public class TransitRoutePlanOption {
    PlanNode from, to;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        return this;
    }
}
