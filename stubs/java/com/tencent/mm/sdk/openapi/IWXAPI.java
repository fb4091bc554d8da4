package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's API handle (libammsdk, not served; WeChat is not on this
 * machine): it reports WeChat as not installed, so nothing is sent.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** The supported API level of the installed WeChat; 0 when there is none. */
    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
