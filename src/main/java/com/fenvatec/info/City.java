package com.fenvatec.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A city of the job-seeker app: id, name and whether the service is open there.
 */
public class City implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private boolean open;

	public City(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public City(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		open = json.optInt("isopen", 1) == 1;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isOpen() {
		return open;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(open ? 1 : 0);
	}

	public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
		@Override
		public City createFromParcel(Parcel source) {
			City city = new City(source.readInt(), source.readString());
			city.open = source.readInt() == 1;
			return city;
		}

		@Override
		public City[] newArray(int size) {
			return new City[size];
		}
	};
}
