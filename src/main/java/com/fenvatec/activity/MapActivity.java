/*
 * Shows one branch, passed in the intent under "branch", as a marker on a Baidu map centered on it
 * at zoom 14, with its name and distance below. The two custom buttons change zoomLevel, clamp it
 * in updateZoomButtons and then animate the map to it. The map's own zoom controls and its rotate
 * and overlook gestures are turned off. The detail area opens BranchDetailActivity and the go area
 * opens LocationActivity for route planning, both with the same Branch. The MapView is driven from
 * the activity's pause, resume and destroy callbacks.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.bean.Branch;

/**
 * 网点地图
 * 
 */
public class MapActivity extends BaseFragmentActivity implements View.OnClickListener  {

	private ImageView backIcon;

	private MapView mapView;

	private ImageView zoomOutIcon;

	private ImageView zoomInIcon;

	private TextView nameText;

	private LinearLayout detailLayout;

	private TextView distanceText;

	private LinearLayout goLayout;

	private BaiduMap baiduMap;

	private BitmapDescriptor markerIcon;

	private Branch branch;

	/**
	 * Starts as the map's zoom read in initData and is then changed by the buttons;
	 * updateZoomButtons keeps it between 3 and 19.
	 */
	float zoomLevel;//当前地图缩放的级别

	@Override
	protected final void initViews() {
		backIcon = (ImageView) findViewById(R.id.map_iv_back);
		mapView = (MapView) findViewById(R.id.map_mv_display);
		zoomOutIcon = (ImageView) findViewById(R.id.map_iv_map_zoomout);
		zoomInIcon = (ImageView) findViewById(R.id.map_iv_map_zoomin);
		nameText = (TextView) findViewById(R.id.map_tv_map_name);
		detailLayout = (LinearLayout) findViewById(R.id.map_layout_map_detail);
		distanceText = (TextView) findViewById(R.id.map_tv_map_distance);
		goLayout = (LinearLayout) findViewById(R.id.map_layout_map_go);
	}

	@Override
	protected final void bindListeners() {
		backIcon.setOnClickListener(this);
		zoomOutIcon.setOnClickListener(this);
		zoomInIcon.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		goLayout.setOnClickListener(this);

	}

	@Override
	protected final void initData() {// 初始化地图位置
		// Needs a Branch under "branch"; its name and distance strings are shown as given.
		branch = getIntent().getParcelableExtra("branch");
		nameText.setText(branch.getName());
		distanceText.setText(branch.getDistance());
		// 隐藏缩放控件
		mapView.showZoomControls(false);
		// 获取地图控制器
		baiduMap = mapView.getMap();
		// 我的位置
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				LocationMode.NORMAL, true, null));
		// 开启地图的定位图层 
		baiduMap.setMyLocationEnabled(true);
		// 获取地图控制ui接口
		UiSettings settings = baiduMap.getUiSettings();
		// 不允许通过手势旋转地图
		settings.setRotateGesturesEnabled(false);
		// 不可以通过俯视手势改变地图的俯视程度
		settings.setOverlookingGesturesEnabled(false);
		// 记录当前地图的缩放级别
		zoomLevel = baiduMap.getMapStatus().zoom;
		// 监听地图缩放事件
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
		// If the branch coordinates don't parse, the exception is swallowed. The map then keeps
		// its default center, no marker is added and markerIcon stays null.
		try {
			// 设置地图中心点以及缩放级别
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(new LatLng(
							Double.parseDouble(branch.getLatitude()),
							Double.parseDouble(branch.getLongitude())), 14f);
			baiduMap.setMapStatus(mapStatusUpdate);
			// 清除Ovelay
			baiduMap.clear();
			double latitude = Double.parseDouble(branch
					.getLatitude());
			double longitude = Double.parseDouble(branch
					.getLongitude());
			LatLng latLng = new LatLng(latitude, longitude);
			// 获取Marker图标
			markerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_gcoding);
			// 构建MarkerOption,用于构建Marker
			MarkerOptions options = new MarkerOptions().position(latLng)
					.icon(markerIcon).zIndex(0);
			baiduMap.addOverlay(options);
		} catch (Exception e){
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_iv_back:
			finish();
			break;
		case R.id.map_iv_map_zoomout:
			// 缩小地图缩放级别
			zoomLevel = zoomLevel - 1;
			updateZoomButtons();
			MapStatusUpdate zoomout = MapStatusUpdateFactory.zoomTo(zoomLevel);
			baiduMap.animateMapStatus(zoomout);
			break;
		case R.id.map_iv_map_zoomin:
		      // 放大地图缩放级别
			zoomLevel = zoomLevel + 1;
			updateZoomButtons();
			MapStatusUpdate zoomin = MapStatusUpdateFactory.zoomTo(zoomLevel);
			baiduMap.animateMapStatus(zoomin);
			break;
		// Passes both the branch id and the whole Branch to the detail screen.
		case R.id.map_layout_map_detail:
			Intent intent = new Intent(this, BranchDetailActivity.class);
			intent.putExtra("id", branch.getId());
			intent.putExtra("branch", branch);
			startActivity(intent);
			break;
		case R.id.map_layout_map_go:
			Intent intent2 = new Intent(this, LocationActivity.class);
			intent2.putExtra("branch", branch);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_map);
	}

	/**
	 * markerIcon is null when the branch coordinates failed to parse in initData, hence the check.
	 */
	@Override
	protected void onDestroy() {
		// 在Activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		// 回收 bitmap 资源
		if (markerIcon != null)
			markerIcon.recycle();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// 在Activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 在Activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
		mapView.onResume();
		super.onResume();
	}

	/**
	 * Clamps zoomLevel to 3..19 and disables the button that would pass a limit. For example,
	 * zooming in at 19 gives 20, which is clamped back to 19, and the zoom-in button is disabled.
	 */
	final void updateZoomButtons() {
		if (zoomLevel > 19) {
			zoomLevel = 19;
		}
		if (zoomLevel < 3) {
			zoomLevel = 3;
		}
		zoomOutIcon.setEnabled(zoomLevel != 3);
		zoomInIcon.setEnabled(zoomLevel != 19);
	}
}
