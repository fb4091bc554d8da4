/*
 * Shows a route between two coordinates passed in the launching intent on a Baidu map, for
 * walking, transit or driving, with a collapsible panel listing step instructions, total distance
 * and an estimated time. initData reads the endpoints and the mode, centres the map on the device
 * position and starts the first search. Every search, at launch or after a mode tap, goes through
 * searchRoute, which resets the panel and sends an asynchronous RoutePlanSearch request. The
 * answer arrives in one of the three onGet...RouteResult callbacks, which fill the panel and draw
 * an overlay for the first route line. travelMode, zoomLevel and panelExpanded are the state that
 * click handling and those callbacks share.
 */
package com.fenvatec.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.StepAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for every tappable view and as the route search listener, so both
 * user input and search results come back into this instance.
 */
public class RouteActivity extends BaseFragmentActivity implements OnClickListener,
        OnGetRoutePlanResultListener {

    BaiduMap baiduMap;
    boolean firstLoad = true;
    /**
     * Local copy of the map zoom used by the zoom buttons; updateZoomButtons keeps it within 3 to
     * 19 after each button step.
     */
    float zoomLevel;

    private ImageView backIcon;
    private RelativeLayout footLayout;
    private ImageView footIcon;
    private LinearLayout footSelectedLayout;
    private RelativeLayout busLayout;
    private ImageView busIcon;
    private LinearLayout busSelectedLayout;
    private RelativeLayout carLayout;
    private ImageView carIcon;
    private LinearLayout carSelectedLayout;
    MapView mapView;
    private ImageView zoomOutButton;
    private ImageView zoomInButton;
    private LinearLayout routePanel;
    private LinearLayout routeTitleLayout;
    private TextView timeText;
    private TextView distanceText;
    private ListView stepList;
    private ImageView arrowIcon;
    private StepAdapter stepAdapter;
    /**
     * Pixel height of the panel when collapsed, set at the end of initData; the expanded height is
     * instead computed on each tap.
     */
    private int collapsedHeight;

    /**
     * Selected mode; searchRoute sends the request for it, and each result callback discards
     * results whose mode differs from it.
     */
    private TravelMode travelMode = TravelMode.FOOT;

    private boolean panelExpanded = false;

    private RoutePlanSearch routePlanSearch;
    // 起点
    private PlanNode startNode;
    // 目标
    private PlanNode endNode;

    /**
     * SDKInitializer must run before setContentView, because the layout inflates a Baidu MapView,
     * which needs the SDK initialised first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_route);
    }

    @Override
    protected final void initViews() {
        backIcon = (ImageView) findViewById(R.id.route_iv_back);
        footLayout = (RelativeLayout) findViewById(R.id.route_layout_foot);
        footIcon = (ImageView) findViewById(R.id.route_iv_foot);
        footSelectedLayout = (LinearLayout) findViewById(R.id.route_layout_foot_selected);
        busLayout = (RelativeLayout) findViewById(R.id.route_layout_bus);
        busIcon = (ImageView) findViewById(R.id.route_iv_bus);
        busSelectedLayout = (LinearLayout) findViewById(R.id.route_layout_bus_selected);
        carLayout = (RelativeLayout) findViewById(R.id.route_layout_car);
        carIcon = (ImageView) findViewById(R.id.route_iv_car);
        carSelectedLayout = (LinearLayout) findViewById(R.id.route_layout_car_selected);
        mapView = (MapView) findViewById(R.id.route_mv_display);
        zoomOutButton = (ImageView) findViewById(R.id.route_iv_map_zoomout);
        zoomInButton = (ImageView) findViewById(R.id.route_iv_map_zoomin);
        routePanel = (LinearLayout) findViewById(R.id.route_layout_route);
        routeTitleLayout = (LinearLayout) findViewById(R.id.route_layout_routetitle);
        timeText = (TextView) findViewById(R.id.route_tv_time);
        distanceText = (TextView) findViewById(R.id.route_tv_distance);
        stepList = (ListView) findViewById(R.id.route_lv_display);
        arrowIcon = (ImageView) findViewById(R.id.route_iv_arrow);
    }

    @Override
    protected final void bindListeners() {
        backIcon.setOnClickListener(this);
        footLayout.setOnClickListener(this);
        busLayout.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        routeTitleLayout.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    protected final void initData() {
        // A missing coordinate extra defaults to 0, so a route is then searched from or to
        // latitude 0, longitude 0 without any warning.
        double startLat = getIntent().getDoubleExtra("startLat", 0);
        double startLon = getIntent().getDoubleExtra("startLon", 0);
        double endLat = getIntent().getDoubleExtra("endLat", 0);
        double endLon = getIntent().getDoubleExtra("endLon", 0);
        int type = getIntent().getIntExtra("type", 0);

        // A type outside 0 to 2 leaves travelMode at its FOOT default.
        switch (type) {
            case 0:
                travelMode = TravelMode.FOOT;
                break;
            case 1:
                travelMode = TravelMode.BUS;
                break;
            case 2:
                travelMode = TravelMode.CAR;
                break;
        }

        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // Turns on the device-location layer in NORMAL mode so the current position is drawn; it
        // is not tied to the route endpoints.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);

        // locationManager.mLatitude and longitude must already hold numeric strings, or
        // Double.parseDouble throws before the map is set up.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(locationManager.mLatitude),
                        Double.parseDouble(locationManager.mLongitude)), 14.0f);
        // The camera starts on the device position at zoom 14, not on the route; a successful
        // search later calls zoomToSpan to fit the route.
        baiduMap.setMapStatus(update);
        // The zoom is read back from the map rather than assumed to be 14, so the zoom buttons
        // step from the value the map actually applied.
        zoomLevel = baiduMap.getMapStatus().zoom;
        locationManager.location(this, new LocationCallback(this));
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

        // Both nodes must be set before searchRoute, which passes them to every plan option.
        startNode = PlanNode.withLocation(new LatLng(startLat, startLon));
        endNode = PlanNode.withLocation(new LatLng(endLat, endLon));

        searchRoute();

        // 100 times density, rounded by adding 0.5 and truncating; with density 2.0 this gives
        // 200.
        collapsedHeight = (int) (100 * density + 0.5f);
    }

    /**
     * distance is in metres, and only values above 1000 switch to kilometres with two decimals:
     * 1500 becomes 1.50km, while exactly 1000 stays as 1000m.
     */
    private static String formatDistance(long distance) {
        if (distance > 1000) {
            return "距离约" + String.format("%.2f", distance / 1000f) + "km";
        } else {
            return "距离约" + distance + "m";
        }
    }

    /**
     * duration is in seconds, and each branch truncates by integer division: 3700 gives 1 hour 1
     * minute, 59 gives 0 minutes, and 30 days or more gives the unknown text.
     */
    private static String formatDuration(long duration) {
        if (duration < 60 * 60) {
            return "约" + duration / 60 + "分钟";
        } else if (duration < 24 * 60 * 60) {
            return "约" + duration / (60 * 60) + "小时" + duration % (60 * 60)
                    / 60 + "分钟";
        } else if (duration < 30 * 24 * 60 * 60) {
            return "约" + duration / (24 * 60 * 60) + "天"
                    + duration % (24 * 60 * 60) / (60 * 60) + "小时"
                    + duration % (24 * 60 * 60) % (60 * 60) / 60 + "分钟";
        } else {
            return "未知";
        }
    }

    /**
     * Clamps zoomLevel before the caller animates to it, so a tap at the limit re-applies the
     * limit: zoom in at 19 yields 20, clamped back to 19, and the zoom-in button stays disabled.
     */
    final void updateZoomButtons() {
        if (zoomLevel > 19) {
            zoomLevel = 19;
        }
        if (zoomLevel < 3) {
            zoomLevel = 3;
        }
        // The exact float comparisons hold at the ends because clamping assigns exactly 3 or 19.
        zoomOutButton.setEnabled(zoomLevel != 3);
        zoomInButton.setEnabled(zoomLevel != 19);

    }

    /**
     * Swaps each mode's plain icon for its selected layout, so only the current mode shows as
     * selected.
     */
    private void searchRoute() {
        footIcon.setVisibility(travelMode == TravelMode.FOOT ? View.GONE
                : View.VISIBLE);
        footSelectedLayout
                .setVisibility(travelMode == TravelMode.FOOT ? View.VISIBLE
                        : View.GONE);
        busIcon.setVisibility(travelMode == TravelMode.BUS ? View.GONE
                : View.VISIBLE);
        busSelectedLayout
                .setVisibility(travelMode == TravelMode.BUS ? View.VISIBLE
                        : View.GONE);
        carIcon.setVisibility(travelMode == TravelMode.CAR ? View.GONE
                : View.VISIBLE);
        carSelectedLayout
                .setVisibility(travelMode == TravelMode.CAR ? View.VISIBLE
                        : View.GONE);

        // Hides and empties the panel before sending the request, so a failed search leaves
        // nothing from the previous route on screen.
        routePanel.setVisibility(View.GONE);
        arrowIcon.setImageResource(R.drawable.ic_route_arrow_down);
        timeText.setText(null);
        distanceText.setText(null);

        // A fresh empty adapter means the old steps are gone even if no result arrives.
        stepAdapter = new StepAdapter(this, new ArrayList<String>());
        stepList.setAdapter(stepAdapter);
        switch (travelMode) {
            case FOOT:
                WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
                walkingRoutePlanOption.from(startNode).to(endNode);
                routePlanSearch.walkingSearch(walkingRoutePlanOption);
                break;
            case BUS:
                TransitRoutePlanOption transitRoutePlanOption = new TransitRoutePlanOption();
                // Transit search is the only one that also passes a city, taken from
                // locationManager.mCity.
                transitRoutePlanOption.from(startNode).to(endNode)
                        .city(locationManager.mCity);
                routePlanSearch.transitSearch(transitRoutePlanOption);
                break;
            case CAR:
                DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
                drivingRoutePlanOption.from(startNode).to(endNode);
                routePlanSearch.drivingSearch(drivingRoutePlanOption);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.route_iv_back:
                finish();
                break;
            // Each mode tap first collapses an expanded panel back to collapsedHeight, then
            // searches again; searchRoute resets the arrow to point down, so the arrow is not
            // reset here.
            case R.id.route_layout_foot:
                travelMode = TravelMode.FOOT;
                if (panelExpanded) {
                    panelExpanded = false;
                    LayoutParams layoutParam = routePanel.getLayoutParams();
                    layoutParam.height = collapsedHeight;
                    routePanel.setLayoutParams(layoutParam);
                    stepList.setAdapter(stepAdapter);
                }
                searchRoute();
                break;
            case R.id.route_layout_bus:
                travelMode = TravelMode.BUS;
                if (panelExpanded) {
                    panelExpanded = false;
                    LayoutParams layoutParam = routePanel.getLayoutParams();
                    layoutParam.height = collapsedHeight;
                    routePanel.setLayoutParams(layoutParam);
                    stepList.setAdapter(stepAdapter);
                }
                searchRoute();
                break;
            case R.id.route_layout_car:
                travelMode = TravelMode.CAR;
                if (panelExpanded) {
                    panelExpanded = false;
                    LayoutParams layoutParam = routePanel.getLayoutParams();
                    layoutParam.height = collapsedHeight;
                    routePanel.setLayoutParams(layoutParam);
                    stepList.setAdapter(stepAdapter);
                }
                searchRoute();
                break;
            // zoomToUpdate is declared in this case and reused by the zoom-in case, since both
            // cases share one switch scope.
            case R.id.route_iv_map_zoomout:
                // Steps by whole levels from zoomLevel; updateZoomButtons clamps the value before
                // the map is asked to animate to it.
                zoomLevel -= 1;
                updateZoomButtons();
                MapStatusUpdate zoomToUpdate = MapStatusUpdateFactory
                        .zoomTo(zoomLevel);
                baiduMap.animateMapStatus(zoomToUpdate);
                break;
            case R.id.route_iv_map_zoomin:
                zoomLevel += 1;
                updateZoomButtons();
                zoomToUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
                baiduMap.animateMapStatus(zoomToUpdate);
                break;
            // The title row and the arrow both toggle the panel between collapsedHeight and half
            // of its parent's current height; with a 1600-high parent, expanding sets 800.
            case R.id.route_layout_routetitle:
            case R.id.route_iv_arrow:
                if (panelExpanded) {
                    LayoutParams layoutParam = routePanel.getLayoutParams();
                    layoutParam.height = collapsedHeight;
                    routePanel.setLayoutParams(layoutParam);
                    arrowIcon.setImageResource(R.drawable.ic_route_arrow_down);
                } else {
                    LayoutParams layoutParam = routePanel.getLayoutParams();
                    layoutParam.height = ((ViewGroup) routePanel.getParent())
                            .getHeight() / 2;
                    routePanel.setLayoutParams(layoutParam);
                    arrowIcon.setImageResource(R.drawable.ic_route_arrow_up);
                }
                // Re-attaching the same adapter makes the list rebuild its rows for the new
                // height, starting from the top.
                stepList.setAdapter(stepAdapter);
                // The flag flips only after the resize, because the branch above reads the old
                // state.
                panelExpanded = !panelExpanded;
                break;
        }
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Stops location updates and releases the route search, so no results arrive after the map
        // is destroyed.
        locationManager.stop();
        routePlanSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (travelMode != TravelMode.CAR) {
            return;
        }
        // The map is cleared before the error check, so the old overlay also disappears when the
        // search fails.
        baiduMap.clear();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉,未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            Toast.makeText(this, "抱歉,未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first returned route line is shown; its step distances, in metres, are
            // summed into an int, and its instructions become the list rows.
            DrivingRouteLine route = result.getRouteLines().get(0);
            List<String> steps = new ArrayList<String>();
            int totalDistance = 0;
            for (int i = 0; i < route.getAllStep().size(); i++) {
                DrivingRouteLine.DrivingStep step = route.getAllStep().get(i);
                totalDistance += step.getDistance();
                steps.add(step.getInstructions());
            }
            routePanel.setVisibility(View.VISIBLE);
            distanceText.setText(formatDistance(totalDistance));
            // 按照36km/h估算
            timeText.setText(formatDuration((long) (totalDistance / 10f)));
            stepAdapter = new StepAdapter(this, steps);
            stepList.setAdapter(stepAdapter);
            // The overlay becomes the map's marker click listener, replacing the one from any
            // earlier result.
            DrivingRouteOverlay overlay = new DrivingOverlay(this, baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // zoomToSpan moves the camera to fit the drawn route.
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        if (travelMode != TravelMode.BUS) {
            return;
        }
        baiduMap.clear();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉,未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            Toast.makeText(this, "抱歉,未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            TransitRouteLine route = result.getRouteLines().get(0);
            List<String> steps = new ArrayList<String>();
            int totalDistance = 0;
            for (int i = 0; i < route.getAllStep().size(); i++) {
                TransitRouteLine.TransitStep step = route.getAllStep().get(i);
                totalDistance += step.getDistance();
                steps.add(step.getInstructions());
            }
            routePanel.setVisibility(View.VISIBLE);
            distanceText.setText(formatDistance(totalDistance));
            // 按照18km/h估算
            timeText.setText(formatDuration((long) (totalDistance / 5f)));
            stepAdapter = new StepAdapter(this, steps);
            stepList.setAdapter(stepAdapter);
            TransitRouteOverlay overlay = new TransitOverlay(this, baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (travelMode != TravelMode.FOOT) {
            return;
        }
        baiduMap.clear();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉,未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            Toast.makeText(this, "抱歉,未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            WalkingRouteLine route = result.getRouteLines().get(0);
            List<String> steps = new ArrayList<String>();
            int totalDistance = 0;
            for (int i = 0; i < route.getAllStep().size(); i++) {
                WalkingRouteLine.WalkingStep step = route.getAllStep().get(i);
                totalDistance += step.getDistance();
                steps.add(step.getInstructions());
            }
            routePanel.setVisibility(View.VISIBLE);
            distanceText.setText(formatDistance(totalDistance));
            // 按照5.4km/h估算
            timeText.setText(formatDuration((long) (totalDistance / 1.5f)));
            stepAdapter = new StepAdapter(this, steps);
            stepList.setAdapter(stepAdapter);
            WalkingRouteOverlay overlay = new WalkingOverlay(this, baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

}
