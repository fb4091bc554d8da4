package com.fenvatec.activity;

import android.view.View;

import com.fenvatec.manager.NetworkManager;

import org.json.JSONObject;

/**
 * A kept enrolment replaces the form with the result; a refused one says why.
 */
class EnrollCallback implements NetworkManager.Callback {
	private final EnrollActivity activity;

	EnrollCallback(EnrollActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		activity.hideLoading();
		activity.inputLayout.setVisibility(View.GONE);
		activity.enrollButton.setVisibility(View.GONE);
		activity.resultLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(String message) {
		activity.hideLoading();
		activity.showToast(message);
	}
}
