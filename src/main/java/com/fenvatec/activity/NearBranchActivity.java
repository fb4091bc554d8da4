/*
 * Shows the branches in BranchCache.branches as markers on a map, with a search by name, a detail
 * screen for the selected branch and a "go" action that returns the selected branch to the calling
 * screen. showBranches clears the map, adds one marker per branch whose coordinates parse, stores
 * each branch in its marker's extra-info bundle under "branch", and selects the first marker it
 * places. The search button passes it a filtered copy of the cache; emptying the search box passes
 * the whole cache. The detail and go actions read the branch back from selectedMarker. The zoom
 * buttons change zoomLevel within 3 to 19 and keep the current centre.
 */
package com.fenvatec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.bean.Branch;
import com.alnonor.libirary.util.CollectionUtil;
import com.alnonor.libirary.util.FocusChangeListener;
import com.alnonor.libirary.util.FocusWatcher;
import com.alnonor.libirary.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NearBranchActivity extends BaseFragmentActivity implements TextWatcher,
		View.OnClickListener, FocusChangeListener {

	private ImageView backButton;
	private LinearLayout searchLayout;
	private EditText searchEditText;
	private ImageView clearSearchButton;
	private ImageButton searchButton;

	MapView mapView;
	private ImageView zoomOutButton;
	private ImageView zoomInButton;
	LinearLayout mapInfoLayout;
	TextView branchNameView;
	private LinearLayout detailLayout;
	TextView distanceView;
	private LinearLayout goLayout;

	BaiduMap baiduMap;
	/**
	 * Level the zoom buttons step from. It is read back from the map after the initial centring at
	 * 14.
	 */
	float zoomLevel;
	
	/**
	 * Marker whose bundled branch the detail and go actions use. showBranches sets it to the first
	 * marker it places.
	 */
	Marker selectedMarker;
	/**
	 * Descriptor for the icon most recently created in showBranches; onDestroy recycles it.
	 */
	private BitmapDescriptor markerIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised before setContentView because the layout contains the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_nearbranch);
	}

	@Override
	protected final void initViews() {
		backButton = (ImageView) findViewById(R.id.nearbranch_iv_back);
		searchLayout = (LinearLayout) findViewById(R.id.nearbranch_layout_search);
		searchEditText = (EditText) findViewById(R.id.nearbranch_et_search);
		clearSearchButton = (ImageView) findViewById(R.id.nearbranch_iv_search_clear);
		searchButton = (ImageButton) findViewById(R.id.nearbranch_ibtn_search);

		mapView = (MapView) findViewById(R.id.nearbranch_mv_display);
		zoomOutButton = (ImageView) findViewById(R.id.nearbranch_iv_map_zoomout);
		zoomInButton = (ImageView) findViewById(R.id.nearbranch_iv_map_zoomin);
		mapInfoLayout = (LinearLayout) findViewById(R.id.nearbranch_layout_map_info);
		branchNameView = (TextView) findViewById(R.id.nearbranch_tv_map_name);
		detailLayout = (LinearLayout) findViewById(R.id.nearbranch_layout_map_detail);
		distanceView = (TextView) findViewById(R.id.nearbranch_tv_map_distance);
		goLayout = (LinearLayout) findViewById(R.id.nearbranch_layout_map_go);
	}

	@Override
	protected final void bindListeners() {
		backButton.setOnClickListener(this);

		searchEditText.addTextChangedListener(this);
		clearSearchButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		zoomOutButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		goLayout.setOnClickListener(this);

		FocusWatcher.watch(this, this);
	}

	@Override
	protected final void initData() {
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();

		// 添加自己的位置
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				LocationMode.NORMAL, true, null));
		baiduMap.setMyLocationEnabled(true);

		UiSettings uiSettings = baiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);

		// Both stored coordinates must be numeric strings, or parseDouble throws
		// NumberFormatException.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLngZoom(new LatLng(
						Double.parseDouble(locationManager.mLatitude),
						Double.parseDouble(locationManager.mLongitude)), 14);
		baiduMap.setMapStatus(mapStatusUpdate);
		zoomLevel = baiduMap.getMapStatus().zoom;
		locationManager.location(this, new NearBranchLocationHandler(this));

		baiduMap.setOnMapStatusChangeListener(new NearBranchMapStatusHandler(
				this));
		baiduMap.setOnMarkerClickListener(new NearBranchMarkerClickHandler(this));

		// 显示缓存的门店
		showBranches(BranchCache.branches);
	}

	/**
	 * The info panel and the map are cleared first, so a list with no placeable branch leaves an
	 * empty map and a hidden panel.
	 */
	private void showBranches(List<Branch> branches) {
		mapInfoLayout.setVisibility(View.INVISIBLE);
		branchNameView.setText(null);
		distanceView.setText(null);
		baiduMap.clear();

		// 地图上添加标记
		boolean isSelected = false;
		int markerCount = 0;
		// The first ten markers placed get these icons in order. Any later marker gets the generic
		// icon.
		int[] markerRes = { R.drawable.icon_marka, R.drawable.icon_markb,
				R.drawable.icon_markc, R.drawable.icon_markd,
				R.drawable.icon_marke, R.drawable.icon_markf,
				R.drawable.icon_markg, R.drawable.icon_markh,
				R.drawable.icon_marki, R.drawable.icon_markj };
		// Example: with twelve branches where the second has an unparsable latitude, eleven
		// markers are placed. Ten use the icons in markerRes, and the eleventh uses the generic
		// icon.
		for (int i = 0; i < branches.size(); i++) {
			Branch branch = branches.get(i);
			try {
				double latitude = Double.parseDouble(branch.getLatitude());
				double longtitude = Double.parseDouble(branch.getLongitude());

				// 加入标记
				LatLng latLng = new LatLng(latitude, longtitude);
				int res = R.drawable.icon_gcoding;
				if (markerCount < markerRes.length)
					res = markerRes[markerCount];
				markerIcon = BitmapDescriptorFactory.fromResource(res);
				MarkerOptions markerOptions = new MarkerOptions()
						.position(latLng).icon(markerIcon).zIndex(markerCount);
				Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
				Bundle bundle = new Bundle();
				bundle.putParcelable("branch", branch);
				marker.setExtraInfo(bundle);
				// Counted only after the marker is added, so a skipped branch uses up neither an
				// icon nor a z-index.
				markerCount++;

				// Only the first placed branch is shown in the info panel and becomes the map
				// centre.
				if (isSelected == false) {
					isSelected = true;
					selectedMarker = marker;

					// 显示缩放详情区
					mapInfoLayout.setVisibility(View.VISIBLE);
					branchNameView.setText(branch.getName());
					distanceView.setText(branch.getDistance());
					MapStatusUpdate zoomIn = MapStatusUpdateFactory
							.newLatLngZoom(new LatLng(latitude, longtitude), 14);
					baiduMap.animateMapStatus(zoomIn);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();

		// Stays null if no marker was ever placed.
		if (markerIcon != null)
			markerIcon.recycle();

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
		case R.id.nearbranch_iv_back:
			finish();
			break;
		case R.id.nearbranch_iv_search_clear:
			searchEditText.setText(null);
			break;
		case R.id.nearbranch_ibtn_search:
			// The keyword is trimmed, so input made only of spaces counts as empty.
			String keyword = searchEditText.getText().toString().trim();
			if (StringUtil.isEmpty(keyword)) {
				showToast("请输入搜索内容");
				break;
			}

			// Closes the soft keyboard before results are shown.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

			List<Branch> matchBranches = new ArrayList<Branch>();
			for (int i = 0; i < BranchCache.branches.size(); i++) {
				Branch branch = BranchCache.branches.get(i);
				try {
					double latitude = Double.parseDouble(branch.getLatitude());
					double longtitude = Double.parseDouble(branch.getLongitude());
					// A match needs the keyword as a case-sensitive substring of the name and both
					// coordinates non-zero. Entries whose coordinates fail to parse are skipped.
					if (branch.getName().contains(keyword)
							&& latitude != 0
							&& longtitude != 0) {
						matchBranches.add(branch);
					}
				} catch (Exception e) {
				}
			}
			// With no match, the map and panel are cleared directly, so markers from an earlier
			// search do not remain.
			if (CollectionUtil.isEmpty(matchBranches)) {
				showToast("未搜索到相关门店");
				mapInfoLayout.setVisibility(View.INVISIBLE);
				branchNameView.setText(null);
				distanceView.setText(null);
				baiduMap.clear();
				break;
			}

			showBranches(matchBranches);
			break;
		case R.id.nearbranch_iv_map_zoomout:
			zoomLevel -= 1;
			refreshZoomButtons();
			// zoomTo keeps the current centre, so any panning survives a zoom step.
			MapStatusUpdate zoomOut = MapStatusUpdateFactory.zoomTo(zoomLevel);
			baiduMap.animateMapStatus(zoomOut);
			break;
		case R.id.nearbranch_iv_map_zoomin:
			zoomLevel += 1;
			refreshZoomButtons();
			MapStatusUpdate zoomIn = MapStatusUpdateFactory.zoomTo(zoomLevel);
			baiduMap.animateMapStatus(zoomIn);
			break;
		case R.id.nearbranch_layout_map_detail:
			Intent intent = new Intent(this, BranchDetailActivity.class);
			// Reads the branch that showBranches bundled into the selected marker.
			Bundle bundle = selectedMarker.getExtraInfo();
			Branch branch = bundle.getParcelable("branch");
			intent.putExtra("id", branch.getId());
			intent.putExtra("branch", branch);
			startActivity(intent);
			break;
		case R.id.nearbranch_layout_map_go:
			Intent data = new Intent();
			// The cast selects the Parcelable overload of putExtra for the generic getParcelable
			// result.
			data.putExtra("branch", (Parcelable) selectedMarker.getExtraInfo().getParcelable("branch"));
			// Returns the selected branch to the calling activity with RESULT_OK.
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the box, by typing or through the clear button's setText(null), redraws the
		// whole cache and hides the clear button.
		if (s.length() > 0)
			clearSearchButton.setVisibility(View.VISIBLE);
		else {
			showBranches(BranchCache.branches);
			clearSearchButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onFocusChanged(boolean hasFocus) {
		int submitLength = searchEditText.getText().toString().trim().length();
		// The search bar stays highlighted while it has focus or holds non-blank text.
		if (hasFocus || submitLength > 0) {
			searchLayout.setBackgroundResource(R.drawable.bg_search_focus);
			searchButton.setBackgroundResource(R.drawable.bg_search_btn_focus);
		} else {
			searchLayout.setBackgroundResource(R.drawable.bg_search);
			searchButton.setBackgroundResource(R.drawable.bg_search_btn);
		}
	}

	final void refreshZoomButtons() {
		// Clamps to the range 3 to 19. For example, zooming out at 3 gives 2, which is raised back
		// to 3 and disables zoom-out.
		if (zoomLevel > 19.0f)
			zoomLevel = 19.0f;
		if (zoomLevel < 3.0f)
			zoomLevel = 3.0f;

		zoomOutButton.setEnabled(zoomLevel != 3.0f);
		zoomInButton.setEnabled(zoomLevel != 19.0f);
	}
}
