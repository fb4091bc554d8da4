package com.baidu.location;

/** Stand-in for the Baidu location SDK's listener (the SDK is native; the machine has no GPS). */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
