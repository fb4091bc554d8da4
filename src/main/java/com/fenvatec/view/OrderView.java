package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Watches a ScrollView and says when a bar in it scrolls out of sight at the top (so a copy of
 * it should stay shown) and when it is back.
 */
public class OrderView extends LinearLayout {
	private boolean mStaying;

	public OrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStayView(final View stayView, final ScrollView scrollView, final StayViewListener listener) {
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				int[] bar = new int[2], top = new int[2];
				stayView.getLocationOnScreen(bar);
				scrollView.getLocationOnScreen(top);
				boolean stay = bar[1] < top[1];
				if (stay != mStaying) {
					mStaying = stay;
					if (stay) {
						listener.onStayViewShow();
					} else {
						listener.onStayViewGone();
					}
				}
			}
		});
	}

	public interface StayViewListener {
		void onStayViewShow();

		void onStayViewGone();
	}
}
