package com.fenvatec.activity;

import com.baidu.location.BDLocation;
import com.fenvatec.manager.LocationManager;

/**
 * Told the device's place while branches are searched; the next search asks from there (the
 * place is kept by the location manager).
 */
class SearchBranchLocationListener implements LocationManager.OnLocationListener {
	private final SearchBranchActivity activity;

	SearchBranchLocationListener(SearchBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
	}
}
