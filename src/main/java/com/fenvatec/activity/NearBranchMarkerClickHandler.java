package com.fenvatec.activity;

/**
 * The near-branch map's marker taps, handled as the branch search map's are.
 */
class NearBranchMarkerClickHandler extends SearchBranchMarkerListener {
	NearBranchMarkerClickHandler(NearBranchActivity activity) {
		super(marker -> activity.selectedMarker = marker, activity.mapInfoLayout, activity.branchNameView, activity.distanceView);
	}
}
