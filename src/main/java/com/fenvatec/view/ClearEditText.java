/*
 * Watches its own text and puts the clear drawable in the right compound slot only while the text
 * is non-empty. A lifted touch inside the right padding area, while that slot holds a drawable,
 * empties the text, which in turn hides the mark.
 */
package com.fenvatec.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fenvatec.R;

/**
 * An EditText with a clear mark at its right while it holds text; a tap on the mark empties it.
 */
public class ClearEditText extends EditText implements TextWatcher {
	private final Drawable mClear;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mClear = getResources().getDrawable(R.drawable.ic_clear);
		// Drawables given to setCompoundDrawables need bounds, otherwise they draw nothing.
		mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
		addTextChangedListener(this);
		showClear(false);
	}

	private void showClear(boolean show) {
		Drawable[] d = getCompoundDrawables();
		// Leaves the left, top and bottom slots as they are, so drawables set in the layout
		// survive.
		setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		showClear(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
