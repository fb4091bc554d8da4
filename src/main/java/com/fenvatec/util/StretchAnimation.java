package com.fenvatec.util;

import android.view.View;

/**
 * Stretching a view open or shut.
 */
public class StretchAnimation {
	/** Told when a view's stretch has ended. */
	public interface AnimationListener {
		void animationEnd(View v);
	}
}
