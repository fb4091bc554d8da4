package com.fenvatec.activity;

import com.fenvatec.adapter.BranchAdapter;
import com.fenvatec.bean.Branch;
import com.fenvatec.manager.NetworkManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Puts a page of found branches into the list (the first page replaces it) and onto the map
 * when it shows; the footer shows while more pages remain. The answer to a query that a later
 * one replaced is dropped.
 */
class SearchBranchCallback implements NetworkManager.Callback {
	private final SearchBranchActivity activity;

	SearchBranchCallback(SearchBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		if (activity.callback != this) {
			return;
		}
		if (activity.page == 1) {
			activity.branches.clear();
		}
		JSONArray items = data.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			activity.branches.add(new Branch(items.optJSONObject(i)));
		}
		BranchCache.branches.clear();
		BranchCache.branches.addAll(activity.branches);
		activity.maxPage = data.optInt("pagecount", 1);
		if (activity.adapter == null) {
			activity.adapter = new BranchAdapter(activity, activity.branches);
			activity.listView.setAdapter(activity.adapter);
		}
		activity.adapter.notifyDataSetChanged();
		Pages.shown(activity.listView, activity.footerView, activity.page < activity.maxPage, activity.contentLayout, activity.branches.isEmpty());
		if (activity.viewMode == ViewMode.MAP) {
			activity.showMarkers();
		}
		activity.loadMoreEnabled = true;
		done();
	}

	@Override
	public void onFailure(String message) {
		if (activity.callback != this) {
			return;
		}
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
