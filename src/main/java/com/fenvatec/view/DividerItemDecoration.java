/*
 * Draws one-pixel light grey strips along the right and bottom edges of each visible child, inside
 * that child's own bounds.
 */
package com.fenvatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin lines on the right and bottom edge of each cell of a grid.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child spanning x 0 to 100 gets a right strip from 99 to 100; the next line draws
            // the bottom strip the same way along its lower edge.
            canvas.drawRect(child.getRight() - 1, child.getTop(), child.getRight(), child.getBottom(), paint);
            canvas.drawRect(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom(), paint);
        }
    }
}
