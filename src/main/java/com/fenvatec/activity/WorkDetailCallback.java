/*
 * Answers a job-detail request. On success it hides the loading state, merges the returned JSON
 * into the activity's detail and redraws it. On failure it hides loading and shows the message as
 * a toast.
 */
package com.fenvatec.activity;

import com.fenvatec.manager.NetworkManager;

import org.json.JSONObject;

/**
 * Fills the job detail screen with the loaded detail.
 */
class WorkDetailCallback implements NetworkManager.Callback {
	private final WorkDetailActivity activity;

	WorkDetailCallback(WorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		activity.hideLoading();
		activity.detail.update(data);
		WorkDetailActivity.refreshDetail(activity);
	}

	@Override
	public void onFailure(String message) {
		activity.hideLoading();
		WorkDetailActivity.showToast(activity, message);
	}
}
