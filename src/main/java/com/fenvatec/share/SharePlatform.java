package com.fenvatec.share;

/**
 * Where a share goes.
 */
public enum SharePlatform {
	WECHAT, WECHAT_CIRCLE, QQ, QQZONE
}
