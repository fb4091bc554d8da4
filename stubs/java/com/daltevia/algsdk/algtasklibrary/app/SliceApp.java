package com.daltevia.algsdk.algtasklibrary.app;

import android.app.Activity;

/**
 * Stand-in for the hourly-work SDK's entry (another product, not in the tree): opening it shows
 * nothing.
 */
public class SliceApp {
    private static final SliceApp INSTANCE = new SliceApp();

    public static SliceApp getInstance() {
        return INSTANCE;
    }

    public void openAlg(Activity activity, String appId, String userId, String mobile, String actionTime, String sign) {
    }
}
