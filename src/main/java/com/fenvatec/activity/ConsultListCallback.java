package com.fenvatec.activity;

import com.fenvatec.bean.Consult;
import com.fenvatec.manager.NetworkManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Puts a loaded page of consultations into the list: the first page replaces it, later ones add
 * to it, and the footer shows while more pages remain.
 */
class ConsultListCallback implements NetworkManager.Callback {
	private final ConsultListActivity activity;

	ConsultListCallback(ConsultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		if (activity.pageIndex == 1) {
			activity.items.clear();
		}
		JSONArray items = data.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			activity.items.add(new Consult(items.optJSONObject(i)));
		}
		activity.totalPages = data.optInt("pagecount", 1);
		if (activity.listView.getAdapter() == null) {
			activity.listView.setAdapter(activity.adapter);
		}
		activity.adapter.notifyDataSetChanged();
		Pages.shown(activity.listView, activity.footerView, activity.pageIndex < activity.totalPages, activity.contentLayout, activity.items.isEmpty());
		activity.canLoadNext = true;
		done();
	}

	@Override
	public void onFailure(String message) {
		Pages.failed(activity.pageIndex, activity.contentLayout);
		activity.canLoadNext = false;
		done();
	}

	private void done() {
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.listView.onRefreshComplete();
	}
}
