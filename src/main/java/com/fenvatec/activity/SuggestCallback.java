package com.fenvatec.activity;

import com.fenvatec.manager.NetworkManager;

import org.json.JSONObject;

/**
 * A kept suggestion thanks and closes the form; a refused one says why.
 */
class SuggestCallback implements NetworkManager.Callback {
	private final SuggestActivity activity;

	SuggestCallback(SuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		activity.hideLoading();
		activity.showToast(data.optString("msg"));
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		activity.hideLoading();
		activity.showToast(message);
	}
}
