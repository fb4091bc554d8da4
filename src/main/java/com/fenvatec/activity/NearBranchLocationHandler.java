package com.fenvatec.activity;

import com.baidu.location.BDLocation;
import com.fenvatec.manager.LocationManager;

/**
 * Told the device's place while the nearby-branch map shows; the map stays on the branches.
 */
class NearBranchLocationHandler implements LocationManager.OnLocationListener {
	private final NearBranchActivity activity;

	NearBranchLocationHandler(NearBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
	}
}
