/*
 * Rebuilds a ServiceCity from a Parcel one field at a time. The reads must follow the exact order
 * and types of the writes, or every later field gets misaligned data.
 */
package com.fenvatec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a ServiceCity back in the order ServiceCity.writeToParcel writes it.
 */
public class ServiceCityCreator implements Parcelable.Creator<ServiceCity> {
	@Override
	public ServiceCity createFromParcel(Parcel source) {
		ServiceCity city = new ServiceCity();
		city.setId(source.readInt());
		city.setSecondName(source.readString());
		city.setIdCount(source.readInt());
		city.setShowName(source.readString());
		city.setFirstLetter(source.readString());
		city.setCityJson(source.readString());
		// A raw list is filled here, and City's class loader is passed so its elements can be
		// unmarshalled.
		List cities = new ArrayList();
		source.readList(cities, City.class.getClassLoader());
		city.setCities(cities);
		return city;
	}

	@Override
	public ServiceCity[] newArray(int size) {
		return new ServiceCity[size];
	}
}
