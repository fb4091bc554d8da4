package com.fenvatec.activity;

/**
 * The filter tabs of the job search.
 */
enum TabType {
	AREA, POST, SORT
}
