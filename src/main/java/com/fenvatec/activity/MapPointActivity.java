/*
 * Centres a map at zoom 14 on the location manager's stored latitude and longitude strings, turns
 * on the own-location layer and turns off rotate and tilt gestures. The two zoom buttons share one
 * flow: onClick moves zoomLevel by one, refreshZoomButtons clamps it and sets which buttons are
 * enabled, then the map animates to the new level. initData relies on the views that initViews
 * stores, and onDestroy stops the location request that initData starts.
 */
package com.fenvatec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;

/**
 * Shows the map centred on the location manager's stored coordinates, with the user's own location and
 * custom zoom buttons in place of the built-in controls.
 */
public class MapPointActivity extends BaseFragmentActivity implements View.OnClickListener {

	private ImageView backButton;
	
	MapView mapView;
	private ImageView zoomOutButton;
	private ImageView zoomInButton;
	
	View popupView;
	
	BaiduMap baiduMap;
	/**
	 * Level the zoom buttons step from. It is read back from the map after the initial centring
	 * and kept between 3 and 19 by refreshZoomButtons.
	 */
	float zoomLevel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised before setContentView because the layout contains the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_mappoint);
	}

	@Override
	protected final void initViews() {
		backButton = (ImageView) findViewById(R.id.mappoint_iv_back);
		
		mapView = (MapView) findViewById(R.id.mappoint_mv_display);
		zoomOutButton = (ImageView) findViewById(R.id.mappoint_iv_map_zoomout);
		zoomInButton = (ImageView) findViewById(R.id.mappoint_iv_map_zoomin);
		
		// Inflated with a null parent, so it belongs to no view hierarchy here.
		popupView = layoutInflater.inflate(R.layout.include_map_popup, null);
	}

	@Override
	protected final void bindListeners() {
		backButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		// The built-in controls are hidden because the two image buttons handle zooming.
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();

		// 添加自己的位置
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(LocationMode.NORMAL, true, null));
		baiduMap.setMyLocationEnabled(true);
		
		UiSettings uiSettings = baiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		
		// Both stored coordinates must be numeric strings, or parseDouble throws
		// NumberFormatException.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(Double.parseDouble(locationManager.mLatitude), Double.parseDouble(locationManager.mLongitude)), 14);
		baiduMap.setMapStatus(mapStatusUpdate);
		zoomLevel = baiduMap.getMapStatus().zoom;
		locationManager.location(this, new MapPointLocationHandler(this));

		baiduMap.setOnMapStatusChangeListener(new MapPointMapStatusHandler(this));
		baiduMap.setOnMapClickListener(new MapPointMapClickHandler(this));
	}

	@Override
	protected void onDestroy() {
		// The map view's lifecycle is forwarded here and in onResume and onPause.
		mapView.onDestroy();
		// Ends the location request started in initData.
		locationManager.stop();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mappoint_iv_back:
			finish();
			break;
		case R.id.mappoint_iv_map_zoomout:
			// Each step re-centres on the location manager's coordinates, so any panning is undone when the
			// user zooms.
			zoomLevel -= 1;
			refreshZoomButtons();
			MapStatusUpdate zoomOut = MapStatusUpdateFactory.newLatLngZoom(
					new LatLng(Double.parseDouble(locationManager.mLatitude),
							Double.parseDouble(locationManager.mLongitude)),
					zoomLevel);
			baiduMap.animateMapStatus(zoomOut);
			break;
		case R.id.mappoint_iv_map_zoomin:
			zoomLevel += 1;
			refreshZoomButtons();
			MapStatusUpdate zoomIn = MapStatusUpdateFactory.newLatLngZoom(
					new LatLng(Double.parseDouble(locationManager.mLatitude),
							Double.parseDouble(locationManager.mLongitude)),
					zoomLevel);
			baiduMap.animateMapStatus(zoomIn);
			break;
		}
	}

	final void refreshZoomButtons() {
		// Clamps to the range 3 to 19. For example, pressing zoom-in at 19 gives 20, which is cut
		// back to 19 and disables zoom-in.
		if (zoomLevel > 19.0f)
			zoomLevel = 19.0f;
		if (zoomLevel < 3.0f)
			zoomLevel = 3.0f;

		zoomOutButton.setEnabled(zoomLevel != 3.0f);
		zoomInButton.setEnabled(zoomLevel != 19.0f);
	}
}
