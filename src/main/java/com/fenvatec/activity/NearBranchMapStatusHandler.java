package com.fenvatec.activity;

/**
 * Keeps the NearBranchActivity screen's zoom buttons in step with its map.
 */
class NearBranchMapStatusHandler extends ZoomFollower {
	private final NearBranchActivity activity;

	NearBranchMapStatusHandler(NearBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	void follow(float zoom) {
		activity.zoomLevel = zoom;
		activity.refreshZoomButtons();
	}
}
