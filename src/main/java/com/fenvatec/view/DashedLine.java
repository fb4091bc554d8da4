/*
 * Draws a dashed line along the top edge or the left edge of the view. The color and orientation
 * come from styled attributes; the stroke is about 2dp wide and the dash pattern is fixed in
 * pixels.
 */
package com.fenvatec.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.fenvatec.Styleable;

/**
 * 虚线View
 */
public class DashedLine extends View {
	private Paint paint = null; // 画笔
	private Path path = null; // 路径
	private PathEffect pathEffect = null; // 效果
	private int orientation = 0; // 0为水平，否则为竖直
	public DashedLine(Context context) {
		this(context, null);
	}

	/**
	 * The context is cast to Activity to read display metrics, so inflating this view with any
	 * other kind of context throws ClassCastException.
	 */
	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 个性化的参数属性
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DASHED_LINE);
		// Attribute index 0 is the color, defaulting to opaque black, and index 1 is the
		// orientation, defaulting to horizontal.
		int lineColor = a.getColor(0, 0xff000000);// 默认黑色
		orientation = a.getInt(1, 0);
		a.recycle();

		paint = new Paint();
		path = new Path();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(lineColor);
		
		paint.setAntiAlias(true);
		WindowManager wm = ((Activity)context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
		
		// Converts 2dp to pixels with rounding: a density of 1.5 gives 3.0 + 0.5 = 3.5, which
		// truncates to 3.
		paint.setStrokeWidth((int) (dm.density * 2f +.5f));
		// Dashes of 4 pixels alternate with 4-pixel gaps, and the phase of 2 starts the pattern 2
		// pixels in.
		float[] pt = { 4, 4, 4, 4 };
		pathEffect = new DashPathEffect(pt, 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.moveTo(0, 0);
		// A horizontal line runs along y = 0 for the measured width; any other value draws a
		// vertical line along x = 0 for the measured height.
		if (orientation == 0) {
			path.lineTo(getMeasuredWidth(), 0);
		}else {
			path.lineTo(0, getMeasuredHeight());
		}
		paint.setPathEffect(pathEffect);
		canvas.drawPath(path, paint);
	}
}
