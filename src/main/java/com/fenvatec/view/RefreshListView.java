package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenvatec.R;

/**
 * A HandyListView that refreshes when pulled down from its top: its header tells to pull,
 * to let go or that it is refreshing, until onRefreshComplete.
 */
public class RefreshListView extends HandyListView {
	private static final int PULL = 0, RELEASE = 1, REFRESHING = 2, DONE = 3;
	private final TextView mHeader;
	private final int mHeaderHeight;
	private int mState = DONE;
	private float mStartY = -1;
	private OnRefreshListener mOnRefreshListener;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setHeight(mHeaderHeight);
		addHeaderView(mHeader, null, false);
		showHeader(DONE, -mHeaderHeight);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/** Shows the refreshing header and refreshes, as a pull would. */
	public void onManualRefresh() {
		showHeader(REFRESHING, 0);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh();
		}
	}

	/** Hides the header once the refreshed data is in. */
	public void onRefreshComplete() {
		showHeader(DONE, -mHeaderHeight);
	}

	private void showHeader(int state, int top) {
		mState = state;
		mHeader.setPadding(0, top, 0, 0);
		mHeader.setText(state == RELEASE ? R.string.refresh_release
				: state == REFRESHING ? R.string.refresh_refreshing : R.string.refresh_pull);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mState != REFRESHING) {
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
						showHeader(pulled >= mHeaderHeight ? RELEASE : PULL, pulled - mHeaderHeight);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mState == RELEASE) {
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
