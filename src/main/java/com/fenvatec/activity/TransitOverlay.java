package com.fenvatec.activity;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;

/**
 * A transit route on the map, its start and end marked.
 */
class TransitOverlay extends TransitRouteOverlay {
	TransitOverlay(Context context, BaiduMap map) {
		super(map);
	}
}
