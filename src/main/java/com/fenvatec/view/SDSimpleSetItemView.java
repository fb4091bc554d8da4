package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the personal centre: an icon, a text and, at the right, a count on a badge.
 */
public class SDSimpleSetItemView extends LinearLayout {
	private final ImageView mImage;
	private final TextView mText;
	private final TextView mNumber;

	public SDSimpleSetItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		mImage = new ImageView(context);
		addView(mImage);
		mText = new TextView(context);
		mText.setPadding(padding, 0, 0, 0);
		addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mNumber = new TextView(context);
		mNumber.setTextColor(0xffffffff);
		mNumber.setGravity(Gravity.CENTER);
		mNumber.setVisibility(GONE);
		addView(mNumber);
	}

	public void setTitleImage(int resId) {
		mImage.setImageResource(resId);
	}

	public void setTitleText(String text) {
		mText.setText(text);
	}

	/** Shows the count on the badge background, or no badge for a null count. */
	public void setTitleNumber(String number, int background) {
		mNumber.setText(number);
		mNumber.setBackgroundResource(background);
		mNumber.setVisibility(number == null ? GONE : VISIBLE);
	}
}
