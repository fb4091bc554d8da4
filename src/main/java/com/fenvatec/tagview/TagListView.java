/*
 * setTags replaces the children with one inflated view_tag TextView per string. onMeasure and
 * onLayout apply the same wrapping rule: tags go left to right, and a tag that would pass the
 * right edge starts a new row. Rows are as tall as their tallest tag, and no spacing is added
 * here.
 */
package com.fenvatec.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatec.R;

import java.util.List;

/**
 * The tags of a post, laid out in rows that wrap.
 */
public class TagListView extends ViewGroup {
	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTags(List<String> tags) {
		// Old tags are removed first, and a null list leaves the view empty.
		removeAllViews();
		for (int i = 0; tags != null && i < tags.size(); i++) {
			TextView tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_tag, this, false);
			tag.setText(tags.get(i));
			addView(tag);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// The x > 0 check keeps a tag wider than the view on a row of its own instead of an
			// empty row. At width 300, tags of 120, 120 and 100 give rows of 240 and 100.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth();
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The height is the tops of the finished rows plus the last row's height, and it is 0 with
		// no tags.
		setMeasuredDimension(width, y + rowHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// This must match onMeasure step for step, or tags would be drawn outside the measured
			// height.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
