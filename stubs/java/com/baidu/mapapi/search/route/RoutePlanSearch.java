package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu route planner (a search server, which can't be had here): answers one
 * direct route from the start to the end for the mode asked, whose steps say the heading and the
 * straight-line distance; two ends at the same place answer AMBIGUOUS_ROURE_ADDR.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        WalkingRouteLine line = new WalkingRouteLine(option.from.location, option.to.location);
        int distance = plan(result, line.start, line.end);
        line.steps.add(new WalkingRouteLine.WalkingStep(distance, "向" + heading(line.start, line.end) + "步行" + distance + "米"));
        line.steps.add(new WalkingRouteLine.WalkingStep(0, "到达终点"));
        return answer(result.error == SearchResult.ERRORNO.NO_ERROR && result.lines.add(line), () -> listener.onGetWalkingRouteResult(result));
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        TransitRouteResult result = new TransitRouteResult();
        TransitRouteLine line = new TransitRouteLine(option.from.location, option.to.location);
        int distance = plan(result, line.start, line.end);
        line.steps.add(new TransitRouteLine.TransitStep(0, "步行至公交站"));
        line.steps.add(new TransitRouteLine.TransitStep(distance, "乘公交向" + heading(line.start, line.end) + "行驶" + distance + "米到达终点"));
        return answer(result.error == SearchResult.ERRORNO.NO_ERROR && result.lines.add(line), () -> listener.onGetTransitRouteResult(result));
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        DrivingRouteLine line = new DrivingRouteLine(option.from.location, option.to.location);
        int distance = plan(result, line.start, line.end);
        line.steps.add(new DrivingRouteLine.DrivingStep(distance, "向" + heading(line.start, line.end) + "驾车" + distance + "米到达终点"));
        return answer(result.error == SearchResult.ERRORNO.NO_ERROR && result.lines.add(line), () -> listener.onGetDrivingRouteResult(result));
    }

    /**
     * Distance is great-circle metres rounded, so ends under half a metre apart count as one
     * place; the SDK plans along real ways and can also answer other errors such as
     * RESULT_NOT_FOUND or NETWORK_ERROR.
     */
    private static int plan(SearchResult result, LatLng start, LatLng end) {
        int distance = (int) Math.round(start.distanceTo(end));
        result.error = distance == 0 ? SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR : SearchResult.ERRORNO.NO_ERROR;
        return distance;
    }

    private boolean answer(boolean found, Runnable tell) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                tell.run();
            }
        });
        return true;
    }

    private static String heading(LatLng from, LatLng to) {
        String ns = to.latitude > from.latitude ? "北" : to.latitude < from.latitude ? "南" : "";
        String ew = to.longitude > from.longitude ? "东" : to.longitude < from.longitude ? "西" : "";
        return ew + ns + "方向";
    }
}
