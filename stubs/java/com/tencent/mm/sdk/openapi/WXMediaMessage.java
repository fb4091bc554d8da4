package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's message (libammsdk, not served): what a share would carry.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The content of a message: text or a web page. */
    public interface IMediaObject {
    }
}
