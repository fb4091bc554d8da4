package com.fenvatec.activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.fenvatec.manager.LocationManager;

/**
 * Centres the RouteActivity screen's map on the place the device was found at.
 */
class LocationCallback implements LocationManager.OnLocationListener {
	private final RouteActivity activity;

	LocationCallback(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(location.getLatitude(), location.getLongitude()), activity.zoomLevel));
	}
}
