package com.fenvatec.activity;

/**
 * The tabs of a job's detail, in the order of their fragments.
 */
enum Tab {
	POST, COMPANY, ENVIRONMENT, CONSULT;

	int getIndex() {
		return ordinal();
	}
}
