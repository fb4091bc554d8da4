package com.fenvatec.activity;

import com.baidu.location.BDLocation;
import com.fenvatec.manager.LocationManager;

/**
 * Told the device's place while branches are searched: the search runs again from there (the
 * place and its city are kept by the location manager), and its list replaces the first one.
 */
class SearchBranchLocationListener implements LocationManager.OnLocationListener {
	private final SearchBranchActivity activity;

	SearchBranchLocationListener(SearchBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.onRefresh();
	}
}
