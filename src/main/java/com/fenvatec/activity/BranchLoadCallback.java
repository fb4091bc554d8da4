/*
 * Network callback for a BranchDetailActivity's detail request. On success it builds a BranchInfo
 * from the answer's "item" object and writes its fields into the screen's text views. Both
 * outcomes first hide the loading indicator.
 */
package com.fenvatec.activity;

import com.fenvatec.bean.BranchInfo;
import com.fenvatec.manager.NetworkManager;

import org.json.JSONObject;

/**
 * Shows a branch's loaded detail: its name, contact, phone and address.
 */
class BranchLoadCallback implements NetworkManager.Callback {
	private final BranchDetailActivity activity;

	BranchLoadCallback(BranchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		activity.hideLoading();
		activity.branchInfo = new BranchInfo(data.optJSONObject("item"));
		// The branch the screen was opened with is kept. Only when none was given does the loaded
		// detail fill that field.
		if (activity.branch == null) {
			activity.branch = activity.branchInfo;
		}
		activity.nameText.setText(activity.branchInfo.getName());
		activity.personText.setText(activity.branchInfo.getTrueName());
		activity.phoneText.setText(activity.branchInfo.getMobile());
		activity.addressText.setText(activity.branchInfo.getAddress());
	}

	@Override
	public void onFailure(String message) {
		activity.hideLoading();
		activity.showToast(message);
	}
}
