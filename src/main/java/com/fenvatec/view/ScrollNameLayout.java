package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A ticker: shows one of its lines at a time; manuchange moves on to the next.
 */
public class ScrollNameLayout extends LinearLayout {
	private int mShown;

	public ScrollNameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void manuchange() {
		if (getChildCount() == 0) {
			return;
		}
		mShown = (mShown + 1) % getChildCount();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == mShown ? VISIBLE : GONE);
		}
	}
}
