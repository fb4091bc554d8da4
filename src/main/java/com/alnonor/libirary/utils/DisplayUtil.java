package com.alnonor.libirary.utils;

/**
 * Sizes in pixels for the screen's density.
 */
public class DisplayUtil {
	public static int dip2px(int dip, float density) {
		return (int) (dip * density + 0.5f);
	}

	public static int sp2px(int sp, float scaledDensity) {
		return (int) (sp * scaledDensity + 0.5f);
	}
}
