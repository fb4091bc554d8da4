package com.fenvatec.activity;

/**
 * Keeps the RouteActivity screen's zoom buttons in step with its map.
 */
class MapStatusChangeListener extends ZoomFollower {
	private final RouteActivity activity;

	MapStatusChangeListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	void follow(float zoom) {
		activity.zoomLevel = zoom;
		activity.updateZoomButtons();
	}
}
