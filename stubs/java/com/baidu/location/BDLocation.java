package com.baidu.location;

/** Stand-in for the Baidu location SDK's fix: where the device is and how the fix was made. */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final int locType;

    BDLocation(double latitude, double longitude, String coorType, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city of the fix (the {@code location_city} setting), or null. */
    String city;

    public String getCity() {
        return city;
    }

    public String getCoorType() {
        return coorType;
    }

    public float getRadius() {
        return 0f;
    }

    /** 61 is a GPS fix, 161 a network fix, 63 no network. */
    public int getLocType() {
        return locType;
    }
}
