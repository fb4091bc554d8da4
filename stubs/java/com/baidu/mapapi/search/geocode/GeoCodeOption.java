package com.baidu.mapapi.search.geocode;

/** Stand-in for a Baidu geocoding request (see GeoCoder). */
public class GeoCodeOption {
    String city = "", address = "";

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
