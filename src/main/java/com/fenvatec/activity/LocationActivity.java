/*
 * Plans a route between the user's position and a branch passed in the intent under "branch", by
 * walking, transit or driving. initData turns both endpoints into coordinates, builds the two
 * PlanNodes and calls refreshRoute. refreshRoute clears the result area and starts an asynchronous
 * search on routePlanSearch; the matching onGet...RouteResult callback later fills in the numbered
 * steps, distance and estimated time. The start and end pickers report back through
 * onActivityResult, and the swap button exchanges the endpoints, with isReversed recording which
 * side holds the branch. Every endpoint or mode change rebuilds fromNode and toNode from the four
 * coordinate fields before searching again.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.bean.Branch;
import com.alnonor.libirary.util.PreferenceUtil;

/**
 * 路线规划
 * 
 */
public class LocationActivity extends BaseFragmentActivity implements View.OnClickListener,
		OnGetRoutePlanResultListener {

	private ImageView backIcon;

	private LinearLayout mapLayout;

	private ImageView startIcon;

	private TextView startText;

	private ImageView endIcon;

	private TextView endText;

	private ImageView changeIcon;

	private RelativeLayout footLayout;

	private ImageView footIcon;

	private LinearLayout footSelectedLayout;

	private RelativeLayout busLayout;

	private ImageView busIcon;

	private LinearLayout busSelectedLayout;

	private RelativeLayout carLayout;

	private ImageView carIcon;

	private LinearLayout carSelectedLayout;

	private TextView distanceText;

	private TextView routeText;

	private ImageView arrowIcon;

	private LinearLayout arrowLayout;

	private TextView timeText;

	/**
	 * Branch whose name and coordinates fill the branch side; it is replaced when a branch is
	 * picked with request code 1.
	 */
	private Branch branch;

	/**
	 * Start and end coordinates in degrees. They are the source for fromNode and toNode and are
	 * also passed to RouteActivity, so each change must be followed by rebuilding the nodes.
	 */
	private double startLon;

	private double startLat;

	private double endLon;

	private double endLat;

	private RoutePlanSearch routePlanSearch;

	private PlanNode fromNode;

	private PlanNode toNode;

	/**
	 * Selected transport. The result callbacks also use it to drop results of a search started
	 * under another mode.
	 */
	private TravelMode travelMode = TravelMode.FOOT;

	/**
	 * False while the start is the user's side and the end is the branch side. The swap button
	 * flips it, and it decides which picker each text opens and which endpoint a picked result
	 * replaces.
	 */
	private boolean isReversed = false;

	/**
	 * Takes meters; above 1000 it shows kilometers with two decimals, e.g. 1500 gives 距离约1.50km,
	 * while exactly 1000 stays 距离约1000m.
	 */
	private static String formatDistance(long distance) {
		if (distance > 1000) {
			return "距离约"
					+ String.format("%.2f", distance / 1000f) + "km";
		}
		return "距离约" + distance + "m";
	}

	/**
	 * Takes seconds and truncates to whole minutes, e.g. 125 gives 约2分钟, 3700 gives 约1小时1分钟 and
	 * 90000 gives 约1天1小时0分钟; 30 days or more gives 未知.
	 */
	private static String formatDuration(long duration) {
		if (duration < 3600) {
			return "约" + duration / 60 + "分钟";
		}
		if (duration < 24 * 3600) {
			return "约" + duration / 3600 + "小时" + duration % 3600 / 60 + "分钟";
		}
		if (duration < 30 * 24 * 3600) {
			return "约" + duration / (24 * 3600) + "天" + duration % (24 * 3600)
					/ 3600 + "小时" + duration % (24 * 3600) % 3600 / 60 + "分钟";
		}
		return "未知";
	}

	/**
	 * Highlights the chosen mode's tab, clears the previous result and starts one search for the
	 * current fromNode and toNode. The result arrives later in a callback, so the fields stay
	 * empty until then. routePlanSearch and both nodes must be set before this is called.
	 */
	private void refreshRoute() {
		footIcon
				.setVisibility(travelMode == TravelMode.FOOT ? View.GONE
						: View.VISIBLE);
		footSelectedLayout.setVisibility(travelMode == TravelMode.FOOT ? View.VISIBLE
				: View.GONE);
		busIcon.setVisibility(travelMode == TravelMode.BUS ? View.GONE
				: View.VISIBLE);
		busSelectedLayout.setVisibility(travelMode == TravelMode.BUS ? View.VISIBLE
				: View.GONE);
		carIcon.setVisibility(travelMode == TravelMode.CAR ? View.GONE
				: View.VISIBLE);
		carSelectedLayout
				.setVisibility(travelMode == TravelMode.CAR ? View.VISIBLE
						: View.GONE);
		// Cleared before searching so that a failed or ignored result doesn't leave the old route
		// on screen.
		routeText.setText(null);
		arrowIcon.setVisibility(View.INVISIBLE);
		distanceText.setText(null);
		timeText.setText(null);
		arrowLayout.setVisibility(View.GONE);
		switch (travelMode) {
		case FOOT:
			WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
			walkingRoutePlanOption.from(fromNode).to(toNode);
			routePlanSearch.walkingSearch(walkingRoutePlanOption);
			break;
		case BUS:
			TransitRoutePlanOption transitRoutePlanOption = new TransitRoutePlanOption();
			// Only the transit search takes a city, and it comes from locationManager.mCity.
			transitRoutePlanOption.from(fromNode).to(toNode)
					.city(locationManager.mCity);
			routePlanSearch.transitSearch(transitRoutePlanOption);
			break;
		case CAR:
			DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
			drivingRoutePlanOption.from(fromNode).to(toNode);
			routePlanSearch.drivingSearch(drivingRoutePlanOption);
			break;
		default:
			break;
		}
	}

	/**
	 * Only looks up views; every other method here assumes these fields are already set.
	 */
	@Override
	protected final void initViews() {
		backIcon = (ImageView) findViewById(R.id.location_iv_back);
		mapLayout = (LinearLayout) findViewById(R.id.location_layout_map);
		startIcon = (ImageView) findViewById(R.id.location_iv_start);
		startText = (TextView) findViewById(R.id.location_tv_start);
		endIcon = (ImageView) findViewById(R.id.location_iv_end);
		endText = (TextView) findViewById(R.id.location_tv_end);
		changeIcon = (ImageView) findViewById(R.id.location_iv_change);
		footLayout = (RelativeLayout) findViewById(R.id.location_layout_foot);
		footIcon = (ImageView) findViewById(R.id.location_iv_foot);
		footSelectedLayout = (LinearLayout) findViewById(R.id.location_layout_foot_selected);
		busLayout = (RelativeLayout) findViewById(R.id.location_layout_bus);
		busIcon = (ImageView) findViewById(R.id.location_iv_bus);
		busSelectedLayout = (LinearLayout) findViewById(R.id.location_layout_bus_selected);
		carLayout = (RelativeLayout) findViewById(R.id.location_layout_car);
		carIcon = (ImageView) findViewById(R.id.location_iv_car);
		carSelectedLayout = (LinearLayout) findViewById(R.id.location_layout_car_selected);
		distanceText = (TextView) findViewById(R.id.location_tv_distance);
		routeText = (TextView) findViewById(R.id.location_tv_route);
		arrowIcon = (ImageView) findViewById(R.id.location_iv_arrow);
		arrowLayout = (LinearLayout) findViewById(R.id.location_layout_arrow);
		timeText = (TextView) findViewById(R.id.location_tv_time);
	}

	/**
	 * Also creates routePlanSearch, so this must run before initData triggers the first search.
	 */
	@Override
	protected final void bindListeners() {
		backIcon.setOnClickListener(this);
		mapLayout.setOnClickListener(this);
		changeIcon.setOnClickListener(this);
		startText.setOnClickListener(this);
		endText.setOnClickListener(this);
		footLayout.setOnClickListener(this);
		busLayout.setOnClickListener(this);
		carLayout.setOnClickListener(this);
		routeText.setOnClickListener(this);
		arrowLayout.setOnClickListener(this);
		// 初始化搜索模块，注册搜索事件监听
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);
	}

	/**
	 * Needs the intent to carry a Branch under "branch", since getName() is read from it directly.
	 */
	@Override
	protected final void initData() {
		branch = getIntent().getParcelableExtra("branch");
		startIcon.setVisibility(View.VISIBLE);
		startText.setText("我的位置");
		endText.setText(branch.getName());
		// If the current location strings are missing or don't parse, it falls back to the last
		// saved location in preferences, and without one to fixed default coordinates.
		try {
			startLat = Double.parseDouble(locationManager.mLatitude);
			startLon = Double.parseDouble(locationManager.mLongitude);
		} catch (Exception e) {
			startLat = Double.parseDouble(PreferenceUtil
					.getString(this, "latitude", "39.905609"));
			startLon = Double.parseDouble(PreferenceUtil
					.getString(this, "longitude", "116.404323"));
		}

		// Unparseable branch coordinates fall back to the same fixed default coordinates used for
		// the start.
		try {
			endLat = Double.parseDouble(branch.getLatitude());
			endLon = Double.parseDouble(branch.getLongitude());
		} catch (Exception e) {
			endLat = Double.parseDouble("39.905609");
			endLon = Double.parseDouble("116.404323");
		}
		fromNode = PlanNode.withLocation(new LatLng(startLat, startLon));
		toNode = PlanNode.withLocation(new LatLng(endLat, endLon));
		travelMode = TravelMode.FOOT;
		refreshRoute();
	}

	/**
	 * Request 0 comes from AddressChangeActivity and carries an address with coordinates; request
	 * 1 comes from NearBranchActivity and carries a Branch. Either result replaces one endpoint,
	 * resets the mode to walking and searches again; a cancelled pick changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				String address = data.getStringExtra("address");
				// Coordinates missing from the result default to 0.
				double latitude = data.getDoubleExtra("latitude", 0);
				double longitude = data.getDoubleExtra("longitude", 0);
				// When reversed the user's side is the end, so the picked address replaces the
				// end; otherwise it replaces the start.
				if (isReversed) {
					endLat = latitude;
					endLon = longitude;
					// The marker icon beside a text is shown only for the labels 我的位置 and 地图上的点
					// and hidden for any other address.
					endText.setText(address);
					endIcon.setVisibility(!"我的位置".equals(address)
							&& !"地图上的点".equals(address) ? View.GONE
							: View.VISIBLE);
				} else {
					startLat = latitude;
					startLon = longitude;
					startText.setText(address);
					startIcon.setVisibility(!"我的位置".equals(address)
							&& !"地图上的点".equals(address) ? View.GONE
							: View.VISIBLE);
				}
				// The nodes hold the coordinate values they were built from, so both are rebuilt
				// after any field change.
				fromNode = PlanNode.withLocation(new LatLng(startLat, startLon));
				toNode = PlanNode.withLocation(new LatLng(endLat, endLon));
				travelMode = TravelMode.FOOT;
				refreshRoute();
			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				branch = data.getParcelableExtra("branch");
				// A picked branch goes to the branch side: the start when reversed, otherwise the
				// end.
				if (isReversed) {
					try {
						startLat = Double.parseDouble(branch.getLatitude());
						startLon = Double.parseDouble(branch.getLongitude());
					} catch (Exception e) {
						startLat = Double.parseDouble("39.905609");
						startLon = Double.parseDouble("116.404323");
					}
					startText.setText(branch.getName());
					startIcon.setVisibility(!"我的位置".equals(branch.getName())
							&& !"地图上的点".equals(branch.getName()) ? View.GONE
							: View.VISIBLE);
				} else {
					try {
						endLat = Double.parseDouble(branch.getLatitude());
						endLon = Double.parseDouble(branch.getLongitude());
					} catch (Exception e) {
						endLat = Double.parseDouble("39.905609");
						endLon = Double.parseDouble("116.404323");
					}
					endText.setText(branch.getName());
					endIcon.setVisibility(!"我的位置".equals(branch.getName())
							&& !"地图上的点".equals(branch.getName()) ? View.GONE
							: View.VISIBLE);
				}
				fromNode = PlanNode.withLocation(new LatLng(startLat, startLon));
				toNode = PlanNode.withLocation(new LatLng(endLat, endLon));
				travelMode = TravelMode.FOOT;
				refreshRoute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_iv_back:
			finish();
			break;
		case R.id.location_layout_map:
		case R.id.location_tv_route:
		case R.id.location_layout_arrow:
			// The map, the route text and the arrow all open RouteActivity with the current
			// coordinates and the mode, encoded as 0 for walking, 1 for transit and 2 for driving.
			Intent intent = new Intent(this, RouteActivity.class);
			intent.putExtra("startLat", startLat);
			intent.putExtra("startLon", startLon);
			intent.putExtra("endLat", endLat);
			intent.putExtra("endLon", endLon);
			intent.putExtra("type", travelMode == TravelMode.FOOT ? 0
					: travelMode == TravelMode.BUS ? 1 : 2);
			startActivity(intent);
			break;
		// The start text opens the branch picker when reversed and the address picker otherwise,
		// matching the side it currently stands for; the end text does the opposite.
		case R.id.location_tv_start:
			if (isReversed) {// 选择网点
				startActivityForResult(new Intent(this,
						NearBranchActivity.class), 1);
			} else {
				startActivityForResult(
						new Intent(this, AddressChangeActivity.class), 0);
			}
			break;
		case R.id.location_tv_end:
			if (isReversed) {// 选择地址
				startActivityForResult(new Intent(this,
						AddressChangeActivity.class), 0);
			} else {
				startActivityForResult(new Intent(this,
						NearBranchActivity.class), 1);

			}
			break;
		// Swaps coordinates, nodes, labels and icons between the two sides. The branch side's text
		// turns blue: the end normally, the start when reversed. The travel mode is kept, unlike
		// after a pick.
		case R.id.location_iv_change:
			isReversed = !isReversed;
			double startLat2 = startLat;
			double startLon2 = startLon;
			startLat = endLat;
			startLon = endLon;
			endLat = startLat2;
			endLon = startLon2;
			fromNode = PlanNode.withLocation(new LatLng(startLat, startLon));
			toNode = PlanNode.withLocation(new LatLng(endLat, endLon));
			routeText.setText(null);
			// Both labels are read before either is set, so the swap doesn't overwrite one with
			// the other.
			String startText2 = startText.getText().toString();
			String endText2 = endText.getText().toString();
			startText.setText(endText2);
			endText.setText(startText2);
			startIcon.setVisibility(!"我的位置".equals(endText2)
					&& !"地图上的点".equals(endText2) ? View.GONE : View.VISIBLE);
			startText
					.setTextColor(getResources().getColor(
							isReversed ? R.color.text_blue : R.color.black));
			endIcon.setVisibility(!"我的位置".equals(startText2)
					&& !"地图上的点".equals(startText2) ? View.GONE : View.VISIBLE);
			endText.setTextColor(getResources().getColor(
					!isReversed ? R.color.text_blue : R.color.black));
			refreshRoute();
			break;
		// Each mode tab only changes travelMode and searches again with the same nodes.
		case R.id.location_layout_foot:
			travelMode = TravelMode.FOOT;
			refreshRoute();
			break;
		case R.id.location_layout_bus:
			travelMode = TravelMode.BUS;
			refreshRoute();
			break;
		case R.id.location_layout_car:
			travelMode = TravelMode.CAR;
			refreshRoute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
	}

	/**
	 * Releases the search object created in bindListeners; the null check covers teardown before
	 * bindListeners ran.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
	}

	/**
	 * Driving results are ignored unless driving is still selected. Only the first route line is
	 * shown: its steps are numbered from 1, one per line, and their distances are summed in
	 * meters.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (travelMode != TravelMode.CAR) {
			return;
		}
		// A null result, or any error other than NO_ERROR, shows the not-found text instead of a
		// route.
		if (result == null) {
			routeText.setText("抱歉,未找到结果");
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		}
		StringBuffer sb = new StringBuffer();
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
			int totalDistance = 0;
			for (int i = 0; i < drivingRouteLine.getAllStep().size(); i++) {
				DrivingStep drivingStep = drivingRouteLine.getAllStep().get(i);
				totalDistance += drivingStep.getDistance();
				sb.append((i + 1) + ". ").append(
						drivingStep.getInstructions() + "\n");
			}
			arrowLayout.setVisibility(View.VISIBLE);
			routeText.setText(sb.toString());
			arrowIcon.setVisibility(View.VISIBLE);
			distanceText.setText(formatDistance(totalDistance));
			// Time assumes 10 m/s, e.g. 5000 m gives 500 s, shown as 约8分钟.
			timeText.setText(formatDuration((long) (totalDistance / 10f)));
		} else {
			routeText.setText("抱歉,未找到结果");
		}
	}

	/**
	 * Same handling as the driving callback, for transit while bus is selected.
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (travelMode != TravelMode.BUS) {
			return;
		}
		if (result == null) {
			routeText.setText("抱歉,未找到结果");
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		}
		StringBuffer sb = new StringBuffer();
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			TransitRouteLine transitRouteLine = result.getRouteLines().get(0);
			int totalDistance = 0;
			for (int i = 0; i < transitRouteLine.getAllStep().size(); i++) {
				TransitStep transitStep = transitRouteLine.getAllStep().get(i);
				totalDistance += transitStep.getDistance();
				sb.append((i + 1) + ". ").append(
						transitStep.getInstructions() + "\n");
			}
			arrowLayout.setVisibility(View.VISIBLE);
			routeText.setText(sb.toString());
			arrowIcon.setVisibility(View.VISIBLE);
			distanceText.setText(formatDistance(totalDistance));
			// Transit time assumes 5 m/s, e.g. 3000 m gives 600 s, shown as 约10分钟.
			timeText.setText(formatDuration((long) (totalDistance / 5f)));
		} else {
			routeText.setText("抱歉,未找到结果");
		}
	}

	/**
	 * Same handling as the driving callback, for walking; here the distance sum is a long.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (travelMode != TravelMode.FOOT) {
			return;
		}
		if (result == null) {
			routeText.setText("抱歉,未找到结果");
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		}
		StringBuffer sb = new StringBuffer();
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);
			long totalDistance = 0;
			for (int i = 0; i < walkingRouteLine.getAllStep().size(); i++) {
				WalkingStep walkingStep = walkingRouteLine.getAllStep().get(i);
				totalDistance += walkingStep.getDistance();
				sb.append((i + 1) + ". ").append(
						walkingStep.getInstructions() + "\n");
			}
			arrowLayout.setVisibility(View.VISIBLE);
			routeText.setText(sb.toString());
			arrowIcon.setVisibility(View.VISIBLE);
			distanceText.setText(formatDistance(totalDistance));
			// Walking time assumes 1.5 m/s, e.g. 1200 m gives 800 s, shown as 约13分钟.
			timeText.setText(formatDuration((long) (totalDistance / 1.5f)));
		} else {
			routeText.setText("抱歉,未找到结果");
		}
	}

}
