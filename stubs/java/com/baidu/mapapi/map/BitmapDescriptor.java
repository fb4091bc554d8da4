package com.baidu.mapapi.map;

/** Stand-in for a Baidu map marker image (see com.baidu.mapapi.SDKInitializer): a drawable id. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}
