/*
 * Map-click listener for MapPointActivity. Each tap clears the map's overlays, puts one marker at
 * the tapped point and attaches the activity's popup view to the map view. It then rebinds the
 * popup's choose button so that it returns that point.
 */
package com.fenvatec.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvatec.R;

/**
 * A tap on the map marks the point and offers it; choosing it returns its place to the caller
 * as an address with its latitude and longitude.
 */
class MapPointMapClickHandler implements BaiduMap.OnMapClickListener {
	private final MapPointActivity activity;

	MapPointMapClickHandler(MapPointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(final LatLng point) {
		// Clearing first leaves at most one marker, the one from the latest tap.
		activity.baiduMap.clear();
		activity.baiduMap.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
		// The popup is added only once and later taps reuse it. Because the button's listener is
		// replaced on every tap, choosing returns the last tapped point.
		if (activity.popupView.getParent() == null) {
			activity.mapView.addView(activity.popupView);
		}
		activity.popupView.findViewById(R.id.mappoint_btn_choose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// The address is a fixed string resource, not a lookup of the tapped place.
				data.putExtra("address", activity.getString(R.string.mappoint_address));
				data.putExtra("latitude", point.latitude);
				data.putExtra("longitude", point.longitude);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		});
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
}
