/*
 * Rebuilds a Version from a Parcel field by field. The reads must follow the write order and types
 * exactly, or later fields receive misaligned data.
 */
package com.fenvatec.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a Version back in the order Version.writeToParcel writes it.
 */
public class VersionCreator implements Parcelable.Creator<Version> {
	@Override
	public Version createFromParcel(Parcel source) {
		Version version = new Version();
		version.setAppName(source.readString());
		version.setApkName(source.readString());
		// verName is read as a double, like verCode, so both must be written with writeDouble.
		version.setVerName(source.readDouble());
		version.setVerCode(source.readDouble());
		version.setState(source.readInt());
		version.setContent(source.readString());
		version.setForceUpdate(source.readInt());
		return version;
	}

	@Override
	public Version[] newArray(int size) {
		return new Version[size];
	}
}
