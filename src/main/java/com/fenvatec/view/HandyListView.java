/*
 * Installs itself as the list's only scroll listener and forwards each event to the listener
 * stored by setOnScrollListener. After forwarding, it calls the bottom listener whenever the last
 * row is visible.
 */
package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that says when its last row comes into view, so that a page list can load more.
 */
public class HandyListView extends ListView implements AbsListView.OnScrollListener {
	private OnScrollToBottomListener mOnScrollToBottomListener;
	private OnScrollListener mOnScrollListener;

	public HandyListView(Context context) {
		this(context, null);
	}

	public HandyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Goes to super, because the override below only stores the outer listener.
		super.setOnScrollListener(this);
	}

	public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
		mOnScrollToBottomListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// The listener is stored rather than installed, so the bottom check keeps running.
		mOnScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Fires on every scroll callback while the last row shows, not once; rows 15 to 19 of 20
		// give 15+5 ≥ 20. An empty list has visibleItemCount 0 and never fires.
		if (mOnScrollToBottomListener != null && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			mOnScrollToBottomListener.onScrollToBottom();
		}
	}

	public interface OnScrollToBottomListener {
		void onScrollToBottom();
	}
}
