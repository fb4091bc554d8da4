/*
 * Describes a city entry keyed by its second-level id, with a display name and an uppercase
 * initial used for letter grouping. It is built from JSON, can be written to a Parcel, and is
 * mapped to the "branch_city" table through the db library's annotation.
 */
package com.fenvatec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatec.util.FormatUtil;
import com.alnonor.libirary.db.annotation.Ignore;
import com.alnonor.libirary.db.annotation.Table;
import com.alnonor.libirary.util.StringUtil;

import org.json.JSONObject;

@Table(name = "branch_city")
public class BranchCity implements Parcelable{
	private int id;
	private String secondName;
	private String showName;
	private String firstLetter;
	
	@Ignore
	public static final Creator<BranchCity> CREATOR = new BranchCityCreator();
	
	public BranchCity(){}
	/**
	 * When "secondshowname" is empty the name is derived from secondName; if both are empty the
	 * letter is "#", otherwise the first character is uppercased, e.g. "beijing" gives "B".
	 */
	public BranchCity(JSONObject jsonObject) {
		id = jsonObject.optInt("secondid");
		secondName = jsonObject.optString("secondname");
		showName = jsonObject.optString("secondshowname");
		if (StringUtil.isEmpty(showName)) {
			showName = FormatUtil.toShowName(secondName);
		}
		
		if (StringUtil.isEmpty(showName)) {
			firstLetter = "#";
		}else {
			this.firstLetter = showName.substring(0, 1).toUpperCase();
		}
	}
	
	public final String getFirstLetter() {
		return firstLetter;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setShowName(String showName) {
		this.showName = showName;
	}
	public final int getId() {
		return id;
	}
	public final void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public final String getSecondName() {
		return secondName;
	}
	public final void setSecondName(String secondName) {
		this.secondName = secondName;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Fields are written in the order id, secondName, showName, firstLetter, and must be read back
	 * in that same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(secondName);
		dest.writeString(showName);
		dest.writeString(firstLetter);
	}
}
