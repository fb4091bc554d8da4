package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's web-page content (libammsdk, not served).
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
