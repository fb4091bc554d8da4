package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A HandyListView that refreshes when pulled down from its top: its header tells to pull,
 * to let go or that it is refreshing, until onRefreshComplete.
 */
public class RefreshListView extends HandyListView {
	private ListHeaderView mHeader;
	private float mStartY = -1;
	private OnRefreshListener mOnRefreshListener;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHeaderView(new ListHeaderView(context, false));
	}

	/** Puts the header in place of the list's current one. */
	public void setHeaderView(ListHeaderView header) {
		if (mHeader != null) {
			removeHeaderView(mHeader);
		}
		mHeader = header;
		addHeaderView(header, null, false);
	}

	public void setHeader(ListHeaderView header) {
		setHeaderView(header);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/** Shows the refreshing header and refreshes, as a pull would. */
	public void onManualRefresh() {
		mHeader.show(ListHeaderView.REFRESHING, 0);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh();
		}
	}

	/** Hides the header once the refreshed data is in. */
	public void onRefreshComplete() {
		mHeader.show(ListHeaderView.DONE, -mHeader.height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mHeader.state != ListHeaderView.REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mStartY < 0 && getFirstVisiblePosition() == 0) {
					mStartY = ev.getY();
				}
				if (mStartY >= 0) {
					int pulled = (int) (ev.getY() - mStartY) / 2;
					if (pulled > 0) {
						mHeader.show(pulled >= mHeader.height ? ListHeaderView.RELEASE : ListHeaderView.PULL, pulled - mHeader.height);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mHeader.state == ListHeaderView.RELEASE) {
					onManualRefresh();
				} else {
					onRefreshComplete();
				}
				mStartY = -1;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
