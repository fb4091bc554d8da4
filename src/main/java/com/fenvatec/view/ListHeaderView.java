package com.fenvatec.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fenvatec.R;

/**
 * The pull-to-refresh header of a RefreshListView: tells to pull, to let go or that it is
 * refreshing, and takes no room when done.
 */
public class ListHeaderView extends TextView {
	static final int PULL = 0, RELEASE = 1, REFRESHING = 2, DONE = 3;
	final int height;
	int state;

	/** A header that starts hidden, or shown as refreshing. */
	public ListHeaderView(Context context, boolean refreshing) {
		super(context);
		height = (int) (48 * context.getResources().getDisplayMetrics().density);
		setGravity(Gravity.CENTER);
		show(refreshing ? REFRESHING : DONE, refreshing ? 0 : -height);
	}

	/** Shows the state, height + top tall: hidden at -height, whole at 0. */
	void show(int state, int top) {
		this.state = state;
		setHeight(height + top);
		setText(state == RELEASE ? R.string.refresh_release
				: state == REFRESHING ? R.string.refresh_refreshing : R.string.refresh_pull);
	}
}
