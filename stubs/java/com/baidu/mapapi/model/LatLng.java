package com.baidu.mapapi.model;

/** Stand-in for the Baidu map SDK's coordinate (see SDKInitializer). */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Straight-line distance in metres. */
    public double distanceTo(LatLng other) {
        double rad = Math.PI / 180, a = Math.sin((other.latitude - latitude) * rad / 2), b = Math.sin((other.longitude - longitude) * rad / 2);
        double h = a * a + Math.cos(latitude * rad) * Math.cos(other.latitude * rad) * b * b;
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
