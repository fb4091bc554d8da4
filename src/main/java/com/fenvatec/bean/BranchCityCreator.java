/*
 * Rebuilds a BranchCity from a Parcel: an int id, then three strings for second name, show name
 * and first letter. Any change to this order must match the writer, or values shift between
 * fields.
 */
package com.fenvatec.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a BranchCity back in the order BranchCity.writeToParcel writes it.
 */
public class BranchCityCreator implements Parcelable.Creator<BranchCity> {
	@Override
	public BranchCity createFromParcel(Parcel source) {
		BranchCity city = new BranchCity();
		city.setId(source.readInt());
		city.setSecondName(source.readString());
		city.setShowName(source.readString());
		city.setFirstLetter(source.readString());
		return city;
	}

	@Override
	public BranchCity[] newArray(int size) {
		return new BranchCity[size];
	}
}
