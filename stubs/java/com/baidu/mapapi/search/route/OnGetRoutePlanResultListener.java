package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu route search's listener (see RoutePlanSearch). */
public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
