package com.fenvatec.activity;

import com.fenvatec.adapter.ResultAdapter;
import com.fenvatec.manager.NetworkManager;
import com.fenvatec.view.ContentLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Puts a page of found jobs into the list: the first page replaces it, later ones add to it,
 * and the footer shows while more pages remain.
 */
class SearchPostCallback implements NetworkManager.Callback {
	private final SearchPostActivity activity;

	SearchPostCallback(SearchPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		if (activity.page == 1) {
			activity.results.clear();
		}
		JSONArray items = data.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			activity.results.add(items.optJSONObject(i));
		}
		activity.maxPage = data.optInt("pagecount", 1);
		boolean more = activity.page < activity.maxPage;
		if (more && activity.listView.getFooterViewsCount() == 0) {
			activity.listView.addFooterView(activity.footerView);
		} else if (!more && activity.listView.getFooterViewsCount() > 0) {
			activity.listView.removeFooterView(activity.footerView);
		}
		if (activity.resultAdapter == null) {
			activity.resultAdapter = new ResultAdapter(activity, activity.results);
			activity.listView.setAdapter(activity.resultAdapter);
		}
		activity.resultAdapter.notifyDataSetChanged();
		if (activity.results.isEmpty()) {
			activity.contentLayout.showLoadingError(ContentLayout.Type.EMPTY);
		} else {
			activity.contentLayout.showContent();
		}
		activity.loadMoreEnabled = true;
		done();
	}

	@Override
	public void onFailure(String message) {
		if (activity.page == 1) {
			activity.contentLayout.showLoadingError(ContentLayout.Type.ERROR);
		}
		activity.loadMoreEnabled = false;
		done();
	}

	private void done() {
		activity.requesting = false;
		activity.refreshing = false;
		activity.listView.onRefreshComplete();
	}
}
