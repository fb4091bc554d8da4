/*
 * Builds a title bar in code: a centred white title, one hidden square image button at each side,
 * and an empty frame on the right for a custom view. Buttons show only once their setters run.
 * setRightLayout hides the right button and puts the given view in the frame instead.
 */
package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatec.R;

/**
 * A screen's title bar: the title in the middle, an image button at each side and, in place of
 * the right button, a view of the screen's own.
 */
public class SDSimpleTitleView extends RelativeLayout {
	private final TextView mTitle;
	private final ImageView mLeft;
	private final ImageView mRight;
	private final FrameLayout mRightLayout;

	public SDSimpleTitleView(Context context) {
		this(context, null);
	}

	public SDSimpleTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 48dp bar height in pixels, for example 96 at density 2. It is also the side of each
		// square button.
		int height = (int) (48 * getResources().getDisplayMetrics().density);
		setMinimumHeight(height);
		setBackgroundColor(getResources().getColor(R.color.main_color));
		mTitle = new TextView(context);
		mTitle.setTextColor(0xffffffff);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		center.addRule(CENTER_IN_PARENT);
		addView(mTitle, center);
		mLeft = button(context, height, ALIGN_PARENT_LEFT);
		mRight = button(context, height, ALIGN_PARENT_RIGHT);
		mRightLayout = new FrameLayout(context);
		// The frame is as tall as the bar and is added after the buttons, so it lies above the
		// right button in the same corner.
		LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		right.addRule(ALIGN_PARENT_RIGHT);
		addView(mRightLayout, right);
	}

	/**
	 * Makes an image button hidden until a setter shows it, sized size by size and pinned to the
	 * given parent side.
	 */
	private ImageView button(Context context, int size, int side) {
		ImageView button = new ImageView(context);
		button.setScaleType(ImageView.ScaleType.CENTER);
		button.setVisibility(GONE);
		LayoutParams params = new LayoutParams(size, size);
		params.addRule(side);
		addView(button, params);
		return button;
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/** The left button; -1 shows the back arrow. */
	public void setLeftButtonImage(int resId, final OnLeftButtonClickListener listener, String description) {
		// -1 is the sentinel for the default back image. Any other value is used as the resource
		// id.
		mLeft.setImageResource(resId == -1 ? R.drawable.back : resId);
		mLeft.setContentDescription(description);
		mLeft.setVisibility(VISIBLE);
		// A null listener clears any earlier click handler. Otherwise the click is forwarded with
		// the button view.
		mLeft.setOnClickListener(listener == null ? null : new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onLeftBtnClick(v);
			}
		});
	}

	public void setRightButtonImage(int resId, final OnRightButtonClickListener listener, String description) {
		mRight.setImageResource(resId);
		mRight.setContentDescription(description);
		mRight.setVisibility(VISIBLE);
		mRight.setOnClickListener(listener == null ? null : new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightBtnClick(v);
			}
		});
	}

	/** Shows the view in place of the right button; a tap on it goes to the listener. */
	public void setRightLayout(View view, OnClickListener listener) {
		// Removing the frame's old views keeps a single custom view in it.
		mRight.setVisibility(GONE);
		mRightLayout.removeAllViews();
		mRightLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
		// The frame, not the added view, receives this click listener.
		mRightLayout.setOnClickListener(listener);
	}

	public interface OnLeftButtonClickListener {
		void onLeftBtnClick(View button);
	}

	public interface OnRightButtonClickListener {
		void onRightBtnClick(View button);
	}
}
