package com.fenvatec.share;

/**
 * Told which platform the user picked in the ShareDialog.
 */
public interface ShareListener {
	void onShareSelected(SharePlatform platform);
}
