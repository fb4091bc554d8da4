/*
 * Network callback for a page of a branch's jobs on BranchDetailActivity. Both outcomes end in
 * done(), which clears the refreshing and loading-more flags and stops the pull-to-refresh list.
 * advancePage records whether the last load succeeded.
 */
package com.fenvatec.activity;

import com.fenvatec.adapter.MoreAdapter;
import com.fenvatec.adapter.PostAdapter2;
import com.fenvatec.manager.NetworkManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Puts a page of a branch's jobs into its job list (the first page replaces it) and the first
 * few into the detail tab; the footer shows while more pages remain.
 */
class PostLoadCallback implements NetworkManager.Callback {
	private final BranchDetailActivity activity;

	PostLoadCallback(BranchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		// Page 1 is a refresh, so the old rows are dropped. Later pages append to them.
		if (activity.pageIndex == 1) {
			activity.postList.clear();
		}
		JSONArray items = data.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			activity.postList.add(items.optJSONObject(i));
		}
		activity.pageCount = data.optInt("pagecount", 1);
		// Both adapters are built on the first answer and share the same postList. One list
		// therefore feeds both the pull-to-refresh list and postListView.
		if (activity.postAdapter == null) {
			activity.postAdapter = new PostAdapter2(activity, activity.postList);
			activity.refreshListView.setAdapter(activity.postAdapter);
			activity.moreAdapter = new MoreAdapter(activity, activity.postList);
			activity.postListView.setAdapter(activity.moreAdapter);
		}
		activity.postAdapter.notifyDataSetChanged();
		activity.moreAdapter.notifyDataSetChanged();
		// The footer stays while pageIndex is below pageCount. For example, page 2 of 3 keeps it
		// and page 3 of 3 removes it. A missing pagecount counts as 1, so page 1 shows no footer.
		Pages.shown(activity.refreshListView, activity.footerView, activity.pageIndex < activity.pageCount, activity.contentLayout, activity.postList.isEmpty());
		activity.advancePage = true;
		done();
	}

	@Override
	public void onFailure(String message) {
		Pages.failed(activity.pageIndex, activity.contentLayout);
		// A failure on a later page leaves the rows already shown. Only page 1 switches to the
		// error view.
		activity.advancePage = false;
		done();
	}

	private void done() {
		activity.refreshing = false;
		activity.loadingMore = false;
		activity.refreshListView.onRefreshComplete();
	}
}
