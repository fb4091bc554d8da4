package com.fenvatec.activity;

/**
 * How the branch search shows its results.
 */
enum ViewMode {
	LIST, MAP
}
