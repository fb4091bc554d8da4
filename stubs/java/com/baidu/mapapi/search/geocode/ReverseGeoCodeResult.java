package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for a Baidu reverse geocoding answer (see GeoCoder); the app asks for none. */
public class ReverseGeoCodeResult extends SearchResult {
}
