package com.fenvatec;

/**
 * The attribute sets of the app's own views, in the order their readers index them.
 */
public final class Styleable {
	/** DashedLine: 0 its colour, 1 its orientation (0 horizontal, else vertical). */
	public static final int[] DASHED_LINE = R.styleable.DashedLine;
}
