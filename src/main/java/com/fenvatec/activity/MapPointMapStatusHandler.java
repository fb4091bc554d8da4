package com.fenvatec.activity;

/**
 * Keeps the MapPointActivity screen's zoom buttons in step with its map.
 */
class MapPointMapStatusHandler extends ZoomFollower {
	private final MapPointActivity activity;

	MapPointMapStatusHandler(MapPointActivity activity) {
		this.activity = activity;
	}

	@Override
	void follow(float zoom) {
		activity.zoomLevel = zoom;
		activity.refreshZoomButtons();
	}
}
