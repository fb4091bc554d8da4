/*
 * Rebuilds a Branch from a Parcel in a fixed sequence. It reads an int id, nine strings from logo
 * through latitude, three int ids for first, second and third, and then their three names.
 */
package com.fenvatec.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a Branch back in the order Branch.writeToParcel writes it.
 */
public class BranchCreator implements Parcelable.Creator<Branch> {
	@Override
	public Branch createFromParcel(Parcel source) {
		Branch branch = new Branch();
		branch.setId(source.readInt());
		branch.setLogo(source.readString());
		branch.setFace(source.readString());
		branch.setTrueName(source.readString());
		branch.setAddress(source.readString());
		branch.setName(source.readString());
		branch.setMobile(source.readString());
		branch.setDistance(source.readString());
		branch.setLongitude(source.readString());
		branch.setLatitude(source.readString());
		// A Parcel carries no field names, so a reordered or added field must change here and in
		// the writer together.
		branch.setFirstId(source.readInt());
		branch.setSecondId(source.readInt());
		branch.setThirdId(source.readInt());
		branch.setFirstName(source.readString());
		branch.setSecondName(source.readString());
		branch.setThirdName(source.readString());
		return branch;
	}

	@Override
	public Branch[] newArray(int size) {
		return new Branch[size];
	}
}
