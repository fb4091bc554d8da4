package com.fenvatec.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs: a tap on a tab shows its fragment (which the screen has added, hidden, to
 * a panel of its own), or hides it when it is open; the open tab shows the name picked in it.
 */
public class FilterLinearlayout extends LinearLayout {
	private final List<TextView> mNames = new ArrayList<TextView>();
	private final List<Fragment> mFragments = new ArrayList<Fragment>();
	private int mOpen = -1;

	public FilterLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Adds a tab named name that opens fragment; divider puts a line after it. */
	public void addSonView(Fragment fragment, String name, boolean divider) {
		final int index = mNames.size();
		TextView tab = new TextView(getContext());
		tab.setText(name);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(0, 24, 0, 24);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean wasOpen = mOpen == index;
				closeAllFragment();
				if (!wasOpen) {
					open(index);
				}
			}
		});
		addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		if (divider) {
			View line = new View(getContext());
			line.setBackgroundColor(0xffdddddd);
			addView(line, new LayoutParams(1, LayoutParams.MATCH_PARENT));
		}
		mNames.add(tab);
		mFragments.add(fragment);
	}

	private void open(int index) {
		FragmentTransaction ft = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
		ft.show(mFragments.get(index));
		ft.commitAllowingStateLoss();
		mNames.get(index).setSelected(true);
		mOpen = index;
	}

	/** Closes the open panel; says whether one was open. */
	public boolean closeAllFragment() {
		if (mOpen < 0) {
			return false;
		}
		FragmentTransaction ft = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
		ft.hide(mFragments.get(mOpen));
		ft.commitAllowingStateLoss();
		mNames.get(mOpen).setSelected(false);
		mOpen = -1;
		return true;
	}

	/** Names the open tab (what was picked in it). */
	public void setName(String name) {
		if (mOpen >= 0) {
			setName(mOpen, name);
		}
	}

	public void setName(int index, String name) {
		mNames.get(index).setText(name);
	}
}
