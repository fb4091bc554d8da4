package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the old WeChat SDK's factory (libammsdk, not served): its handle answers as if
 * WeChat were not installed.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                return false;
            }
        };
    }
}
