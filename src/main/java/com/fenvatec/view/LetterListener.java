package com.fenvatec.view;

/**
 * Told which letter of a MyLetterListView the finger is on.
 */
public interface LetterListener {
	void onLetterChanged(String letter);
}
