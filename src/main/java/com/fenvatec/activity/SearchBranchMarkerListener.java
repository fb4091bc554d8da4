package com.fenvatec.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.fenvatec.bean.Branch;

/**
 * A tapped branch marker becomes the selected one, and the panel under the map shows it.
 */
class SearchBranchMarkerListener implements BaiduMap.OnMarkerClickListener {
	private final SearchBranchActivity activity;

	SearchBranchMarkerListener(SearchBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Branch branch = marker.getExtraInfo().getParcelable("branch");
		activity.selectedMarker = marker;
		activity.mapInfoLayout.setVisibility(View.VISIBLE);
		activity.mapNameView.setText(branch.getName());
		activity.mapDistanceView.setText(branch.getDistance());
		return true;
	}
}
