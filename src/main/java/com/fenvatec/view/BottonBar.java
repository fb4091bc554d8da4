/*
 * Builds one equal-width tab per string in R.array.bottom_tabs, each in its own FrameLayout cell,
 * and puts the badge in the last cell. A tap greys the tab in lastButton, then selects the tapped
 * one, which records it in lastButton and calls the listener; tapping the selected tab again still
 * calls the listener. setRedText shows the badge text, setRedGone clears and hides it, and
 * getRedCount reads it back.
 */
package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatec.R;

/**
 * The bottom tabs of the job-seeker home: selecting a tab marks it and tells the listener; the
 * last tab carries a red badge with the count of new messages.
 */
public class BottonBar extends LinearLayout {
	/** The tab selected last. */
	public int lastButton;
	private final TextView[] mTabs;
	private final TextView mRed;
	private OnItemChangedListener mOnItemChangedListener;

	public BottonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		String[] names = getResources().getStringArray(R.array.bottom_tabs);
		mTabs = new TextView[names.length];
		// Keeps the last cell so the badge can sit at the top-right of the last tab.
		FrameLayout last = null;
		for (int i = 0; i < names.length; i++) {
			final int index = i;
			FrameLayout cell = new FrameLayout(context);
			mTabs[i] = new TextView(context);
			mTabs[i].setText(names[i]);
			mTabs[i].setGravity(Gravity.CENTER);
			mTabs[i].setPadding(0, 24, 0, 24);
			mTabs[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unmarks the previously selected tab first; before any selection lastButton
					// is 0, so the first tab is simply greyed again.
					setNormalState(lastButton);
					setSelectedState(index);
				}
			});
			cell.addView(mTabs[i], new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			// Every tab starts grey; nothing is selected until setSelectedState is called.
			setNormalState(i);
			last = cell;
		}
		mRed = new TextView(context);
		mRed.setTextColor(0xffffffff);
		mRed.setTextSize(10);
		mRed.setBackgroundResource(R.drawable.bottom_item_warming_icon);
		mRed.setGravity(Gravity.CENTER);
		mRed.setVisibility(GONE);
		last.addView(mRed, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
	}

	public void setOnItemChangedListener(OnItemChangedListener listener) {
		mOnItemChangedListener = listener;
	}

	/** Marks the tab as selected and tells the listener. */
	public void setSelectedState(int index) {
		lastButton = index;
		mTabs[index].setTextColor(getResources().getColor(R.color.main_color));
		mTabs[index].setSelected(true);
		if (mOnItemChangedListener != null) {
			mOnItemChangedListener.onItemChanged(index);
		}
	}

	public void setNormalState(int index) {
		mTabs[index].setTextColor(0xff7f7f7f);
		mTabs[index].setSelected(false);
	}

	public void setRedText(String count) {
		mRed.setText(count);
		mRed.setVisibility(VISIBLE);
	}

	public void setRedGone() {
		mRed.setText("");
		mRed.setVisibility(GONE);
	}

	/** The count on the badge; 0 without one. */
	public int getRedCount() {
		// Empty text after setRedGone, or any text that is not a number, gives 0.
		try {
			return Integer.parseInt(mRed.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public interface OnItemChangedListener {
		void onItemChanged(int index);
	}
}
