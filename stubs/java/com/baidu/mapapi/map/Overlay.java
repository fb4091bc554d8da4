package com.baidu.mapapi.map;

import android.os.Bundle;

/** Stand-in for a thing drawn on the Baidu map (see com.baidu.mapapi.SDKInitializer). */
public class Overlay {
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
