package com.fenvatec.activity;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.fenvatec.R;

/**
 * A walking route on the map, its start and end marked with the app's own markers.
 */
class WalkingOverlay extends WalkingRouteOverlay {
	WalkingOverlay(Context context, BaiduMap map) {
		super(map);
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_markb);
	}
}
