package com.alnonor.libirary.util;

/**
 * Told when a screen's input focus comes or goes.
 */
public interface FocusChangeListener {
	void onFocusChanged(boolean hasFocus);
}
