package com.fenvatec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * Keeps the SearchBranchActivity screen's zoom buttons in step with the zoom the map shows.
 */
class SearchBranchMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	private final SearchBranchActivity activity;

	SearchBranchMapStatusListener(SearchBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		activity.zoomLevel = status.zoom;
		activity.updateZoomButtons();
	}
}
