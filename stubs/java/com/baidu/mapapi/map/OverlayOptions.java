package com.baidu.mapapi.map;

/** Stand-in for what the Baidu map draws over itself (see com.baidu.mapapi.SDKInitializer). */
public abstract class OverlayOptions {
    abstract Overlay create();
}
