package com.fenvatec.activity;

/**
 * Keeps the SearchBranchActivity screen's zoom buttons in step with its map.
 */
class SearchBranchMapStatusListener extends ZoomFollower {
	private final SearchBranchActivity activity;

	SearchBranchMapStatusListener(SearchBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	void follow(float zoom) {
		activity.zoomLevel = zoom;
		activity.updateZoomButtons();
	}
}
