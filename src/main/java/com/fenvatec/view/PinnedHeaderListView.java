package com.fenvatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section in view pinned at its top; the next section
 * pushes it up. The adapter says the state and fills the header.
 */
public class PinnedHeaderListView extends ListView {
	private static final int GONE_STATE = 0, VISIBLE_STATE = 1, PUSHED_UP = 2;
	private PinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	private boolean mHeaderVisible;
	private int mHeaderWidth, mHeaderHeight;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderWidth = mHeaderView.getMeasuredWidth();
			mHeaderHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/** Places the pinned header for the first visible row. */
	public void configureHeaderView(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		switch (mAdapter.getPinnedHeaderState(position)) {
		case GONE_STATE:
			mHeaderVisible = false;
			break;
		case VISIBLE_STATE:
			mAdapter.configurePinnedHeader(mHeaderView, position, 255);
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			}
			mHeaderVisible = true;
			break;
		case PUSHED_UP:
			View first = getChildAt(0);
			int bottom = first == null ? mHeaderHeight : first.getBottom();
			int y = bottom < mHeaderHeight ? bottom - mHeaderHeight : 0;
			mAdapter.configurePinnedHeader(mHeaderView, position, 255);
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
			}
			mHeaderVisible = true;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderVisible) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	public interface PinnedHeaderAdapter {
		/** 0: no header, 1: the header at the top, 2: the header pushed up by the next section. */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}
}
