package com.fenvatec.activity;

import com.fenvatec.bean.Consult;
import com.fenvatec.manager.NetworkManager;
import com.fenvatec.view.ContentLayout;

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
		boolean more = activity.pageIndex < activity.totalPages;
		if (more && activity.listView.getFooterViewsCount() == 0) {
			activity.listView.addFooterView(activity.footerView);
		} else if (!more && activity.listView.getFooterViewsCount() > 0) {
			activity.listView.removeFooterView(activity.footerView);
		}
		if (activity.listView.getAdapter() == null) {
			activity.listView.setAdapter(activity.adapter);
		}
		activity.adapter.notifyDataSetChanged();
		if (activity.items.isEmpty()) {
			activity.contentLayout.showLoadingError(ContentLayout.Type.EMPTY);
		} else {
			activity.contentLayout.showContent();
		}
		activity.canLoadNext = true;
		done();
	}

	@Override
	public void onFailure(String message) {
		if (activity.pageIndex == 1) {
			activity.contentLayout.showLoadingError(ContentLayout.Type.ERROR);
		}
		activity.canLoadNext = false;
		done();
	}

	private void done() {
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.listView.onRefreshComplete();
	}
}
