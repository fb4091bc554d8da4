package com.fenvatec.activity;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

/**
 * A driving route on the map, its start and end marked.
 */
class DrivingOverlay extends DrivingRouteOverlay {
	DrivingOverlay(Context context, BaiduMap map) {
		super(map);
	}
}
