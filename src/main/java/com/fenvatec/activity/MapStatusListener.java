package com.fenvatec.activity;

/**
 * Keeps the MapActivity screen's zoom buttons in step with its map.
 */
class MapStatusListener extends ZoomFollower {
	private final MapActivity activity;

	MapStatusListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	void follow(float zoom) {
		activity.zoomLevel = zoom;
		activity.updateZoomButtons();
	}
}
