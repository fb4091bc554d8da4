package com.fenvatec.activity;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

/**
 * A walking route on the map, its start and end marked.
 */
class WalkingOverlay extends WalkingRouteOverlay {
	WalkingOverlay(Context context, BaiduMap map) {
		super(map);
	}
}
