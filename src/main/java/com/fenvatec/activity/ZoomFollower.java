package com.fenvatec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * Keeps a map screen's zoom buttons in step with the zoom the map shows once it has moved.
 */
abstract class ZoomFollower implements BaiduMap.OnMapStatusChangeListener {
	/** Takes the zoom the map shows and updates the buttons. */
	abstract void follow(float zoom);

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		follow(status.zoom);
	}
}
