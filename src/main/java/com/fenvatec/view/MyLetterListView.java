/*
 * Draws the letters in equal slots down the view and maps a touch's y position to the slot under
 * it. It calls the listener only when that slot changes, and current holds the last reported slot
 * until the finger lifts.
 */
package com.fenvatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of the letters A to Z beside a list; touching or sliding over it tells the listener
 * the letter under the finger.
 */
public class MyLetterListView extends View {
	private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LetterListener letterListener;
	private int current = -1;

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public final void setLetterListener(LetterListener letterListener) {
		this.letterListener = letterListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline sits a quarter slot above each slot's bottom: with slots 20px high, the
			// first letter's baseline is at 15.
			canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - height / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The touch's fraction of the height times the letter count. A y equal to the full height
		// gives LETTERS.length, which the range check below rejects.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Resetting on up or cancel lets the next touch on the same letter report it again.
			current = -1;
		} else if (index >= 0 && index < LETTERS.length && index != current) {
			current = index;
			if (letterListener != null) {
				letterListener.onLetterChanged(LETTERS[index]);
			}
		}
		// Consuming every event keeps the moves and the up of a gesture coming to this view.
		return true;
	}
}
