package com.daltevia.algsdk.algtasklibrary.app;

import android.app.Activity;

/**
 * Stand-in for the hourly-work SDK's entry (another product, not in the tree): it keeps what the
 * app opened it with and shows nothing.
 */
public class SliceApp {
    private static final SliceApp INSTANCE = new SliceApp();
    private String[] opened;

    public static SliceApp getInstance() {
        return INSTANCE;
    }

    public void openAlg(Activity activity, String appId, String userId, String mobile, String actionTime, String sign) {
        opened = new String[]{appId, userId, mobile, actionTime, sign};
    }

    /** What the app last opened the SDK with: appId, userId, mobile, actionTime, sign. */
    public String[] getOpened() {
        return opened;
    }
}
