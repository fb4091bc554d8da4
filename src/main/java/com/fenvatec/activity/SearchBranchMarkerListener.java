/*
 * Marker-click listener that reads the Branch stored under "branch" in the marker's extra info and
 * shows its name and distance in a panel. The views and the way the selection is recorded are
 * passed in, so other screens can reuse it through the four-argument constructor.
 */
package com.fenvatec.activity;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.fenvatec.bean.Branch;

import java.util.function.Consumer;

/**
 * A tapped branch marker becomes the selected one, and the panel under the map shows it.
 */
class SearchBranchMarkerListener implements BaiduMap.OnMarkerClickListener {
	private final Consumer<Marker> select;
	private final View panel;
	private final TextView nameView;
	private final TextView distanceView;

	SearchBranchMarkerListener(SearchBranchActivity activity) {
		this(marker -> activity.selectedMarker = marker, activity.mapInfoLayout, activity.mapNameView, activity.mapDistanceView);
	}

	SearchBranchMarkerListener(Consumer<Marker> select, View panel, TextView nameView, TextView distanceView) {
		this.select = select;
		this.panel = panel;
		this.nameView = nameView;
		this.distanceView = distanceView;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Branch branch = marker.getExtraInfo().getParcelable("branch");
		// The consumer passed in decides where the tapped marker is recorded, for example the
		// activity's selectedMarker.
		select.accept(marker);
		panel.setVisibility(View.VISIBLE);
		nameView.setText(branch.getName());
		distanceView.setText(branch.getDistance());
		// Returning true marks the tap as handled.
		return true;
	}
}
