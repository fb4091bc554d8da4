/*
 * Draws a thick reached line, the percentage label right after its end, and a thinner unreached
 * line after the label. The setters clamp or store the state and call invalidate, so the next
 * onDraw picks it up.
 */
package com.fenvatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with its percentage written at the reached end.
 */
public class NumberProgressBar extends View {
    public enum ProgressTextVisibility {
        Visible, Invisible
    }

    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean textVisible = true;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reached.setColor(0xFF1E88E5);
        unreached.setColor(0xFFCCCCCC);
        text.setColor(0xFF1E88E5);
        text.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 draws as 100% and -5 as 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressTextVisibility(ProgressTextVisibility visibility) {
        textVisible = visibility == ProgressTextVisibility.Visible;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 1.6 times the text size, whatever the height spec asks.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (text.getTextSize() * 1.6f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = progress + "%";
        // The label gets 8px extra, giving 4px of space on each side of the text, since it is
        // drawn at end + 4.
        float labelWidth = textVisible ? text.measureText(label) + 8 : 0;
        // The bar scales over the width minus the label, so the label still fits at 100%. With a
        // width of 400, a labelWidth of 68 and progress 50, end is 166.
        float end = (getWidth() - labelWidth) * progress / 100f;
        float middle = getHeight() / 2f;
        canvas.drawRect(0, middle - 2, end, middle + 2, reached);
        if (textVisible) {
            // Subtracting half of descent + ascent centres the text vertically on the bar's
            // middle.
            canvas.drawText(label, end + 4, middle - (text.descent() + text.ascent()) / 2, text);
        }
        canvas.drawRect(end + labelWidth, middle - 1, getWidth(), middle + 1, unreached);
    }
}
