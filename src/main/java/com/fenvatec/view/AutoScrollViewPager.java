/*
 * Posts a runnable on the view's own handler that advances one page and reposts itself every
 * mInterval ms. startAutoScroll sets the first delay, and detaching from the window stops the
 * loop.
 */
package com.fenvatec.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to its next page every interval.
 */
public class AutoScrollViewPager extends ViewPager {
	private int mInterval = 3000;
	private final Runnable mNext = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem(getCurrentItem() + 1);
			}
			// Reposts even with no adapter or a single page, so turning resumes once pages arrive;
			// a new interval applies from the next repost.
			postDelayed(this, mInterval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(int interval) {
		mInterval = interval;
	}

	/** Turns the first page after delay ms. */
	public void startAutoScroll(int delay) {
		// Drops any pending turn first, so repeated calls keep one loop rather than stacking
		// several.
		removeCallbacks(mNext);
		postDelayed(mNext, delay);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mNext);
		super.onDetachedFromWindow();
	}
}
