/*
 * Represents a service-network city that is mapped to the service_city table through the library's
 * Table and Column annotations, and can also be built from a JSON object. toObject fills id and
 * name, derives a pinyin string from the name, and keeps its uppercased first letter as
 * firstPinYin, or "#" when no pinyin is available. A Parcel writer and a matching CREATOR move id,
 * name, count, pinyin, firstPinYin, the second-city JSON and the secondCities list in one fixed
 * order.
 */
package com.fenvatec.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatec.util.Util;
import com.alnonor.libirary.db.annotation.Column;
import com.alnonor.libirary.db.annotation.Ignore;
import com.alnonor.libirary.db.annotation.Table;
import com.alnonor.libirary.utils.EmptyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Table(name = "service_city")
public class ServiceCity implements Serializable {
	/**
	 * Fixed explicitly so Java serialization does not derive the ID from the class's shape.
	 */
	private static final long serialVersionUID = 20150731L;
	private int id;
	/** 服务网络城市 */
	@Column(name = "secondcity")
	private String secondCityJson;
	private String name;
	private int count;
	private String pinyin;
	private String firstPinYin;
	
	@Ignore
	public static final Parcelable.Creator<ServiceCity> CREATOR = new Parcelable.Creator<ServiceCity>() {

		@Override
		public ServiceCity createFromParcel(Parcel source) {
			ServiceCity c = new ServiceCity();
			c.setId(source.readInt());
			c.setName(source.readString());
			c.setCount(source.readInt());
			c.setPinyin(source.readString());
			c.setFirstPinYin(source.readString());
			c.setSecondCityJson(source.readString());
			// The list is read last, matching the final writeList call in writeToParcel.
			c.setSecondCities(source.readArrayList(ServiceCity.class.getClassLoader()));
			return c;
		}

		@Override
		public ServiceCity[] newArray(int size) {
			return new ServiceCity[size];
		}

	};
	private String firstname;
	private String showname;
	private int idcard;
	private int level;
	private int firstid;
	private String firstshowname;
	private int secondid;
	private String secondname;
	private String secondshowname;
	private String isopen = "";
	private int thirdid;
	private String thirdname;
	private String thirdshowname;
	private int parentid;
	
	/**
	 * Carries the library's Ignore annotation, as CREATOR does, unlike the column-mapped fields.
	 */
	@Ignore
	private List<City> secondCities = new ArrayList<City>();

	public ServiceCity() {
	}

	public ServiceCity(JSONObject json) {
		toObject(json);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSecondCityJson() {
		return secondCityJson;
	}

	public void setSecondCityJson(String secondCityJson) {
		this.secondCityJson = secondCityJson;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getFirstPinYin() {
		return firstPinYin;
	}

	public void setFirstPinYin(String firstPinYin) {
		this.firstPinYin = firstPinYin;
	}

	public List<City> getSecondCities() {
		return secondCities;
	}

	public void setSecondCities(List<City> secondCities) {
		this.secondCities = secondCities;
	}

	public void toObject(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		// pinyin is derived only while it is still empty, so a value set before toObject is kept.
		// A fresh instance made by the JSON constructor always derives it.
		if (EmptyUtil.isEmpty(pinyin))
			pinyin = Util.getStringPinYin(name);
		// For example, pinyin "beijing" gives firstPinYin "B", while an empty or null pinyin gives
		// "#".
		if (EmptyUtil.isEmpty(pinyin))
			firstPinYin = "#";
		else
			firstPinYin = pinyin.substring(0, 1).toUpperCase();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// The order must match createFromParcel: an int, a string, an int, three strings, then the
		// list.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(count);
		dest.writeString(pinyin);
		dest.writeString(firstPinYin);
		dest.writeString(secondCityJson);
		dest.writeList(secondCities);
	}

}
