/*
 * Holds a place as a mutable value: an address string, latitude and longitude as doubles, and an
 * integer city id, each read and written by its own final accessor. Until a setter runs, the
 * address is null and the three numbers are 0.
 */
package com.fenvatec.bean;

/**
 * A named place: an address with its coordinates, and the id of its city.
 */
public class GeoAddress {
	private String address;
	private double latitude;
	private double longitude;
	private int cityId;

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final int getCityId() {
		return cityId;
	}

	public final void setCityId(int cityId) {
		this.cityId = cityId;
	}
}
