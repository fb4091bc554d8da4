/*
 * Network callback for a page of SearchPostActivity's job search results, which are kept as raw
 * JSON objects. Success and failure both end in done(), which clears requesting and refreshing and
 * ends the list's pull-to-refresh. loadMoreEnabled records whether the last page loaded.
 */
package com.fenvatec.activity;

import com.fenvatec.adapter.ResultAdapter;
import com.fenvatec.manager.NetworkManager;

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
		// A missing pagecount counts as 1. With page 1 that removes the footer, so no further page
		// is offered.
		activity.maxPage = data.optInt("pagecount", 1);
		if (activity.resultAdapter == null) {
			activity.resultAdapter = new ResultAdapter(activity, activity.results);
			activity.listView.setAdapter(activity.resultAdapter);
		}
		activity.resultAdapter.notifyDataSetChanged();
		Pages.shown(activity.listView, activity.footerView, activity.page < activity.maxPage, activity.contentLayout, activity.results.isEmpty());
		activity.loadMoreEnabled = true;
		done();
	}

	@Override
	public void onFailure(String message) {
		// Only a failed first page replaces the list with the error view.
		Pages.failed(activity.page, activity.contentLayout);
		activity.loadMoreEnabled = false;
		done();
	}

	private void done() {
		activity.requesting = false;
		activity.refreshing = false;
		activity.listView.onRefreshComplete();
	}
}
