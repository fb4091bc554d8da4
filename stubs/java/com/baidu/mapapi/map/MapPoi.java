package com.baidu.mapapi.map;

/** Stand-in for a named place of the Baidu map (see com.baidu.mapapi.SDKInitializer); the stand-in map shows none. */
public class MapPoi {
}
