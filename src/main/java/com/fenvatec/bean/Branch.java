/*
 * Holds one branch's details for display, filled by its JSON constructor or by setters. The
 * constructor turns a raw distance into a "km" or "m" label, splits a "longitude,latitude" pair
 * and copies an optional nested block of three city-level ids and names. writeToParcel emits a
 * fixed sequence of fields, so whatever reads the parcel back must read them in the same order.
 */
package com.fenvatec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnonor.libirary.db.annotation.Ignore;
import com.alnonor.libirary.util.StringUtil;

import org.json.JSONObject;

public class Branch implements Parcelable{
	private int 	id;//分会ID
	private String 	logo;//分会LOGO
	private String 	face;//分会头像
	private String 	trueName;//分会人名
	private String 	address;//分会地址
	private String 	name;//分会名称
	private String 	mobile;//分会电话
	private String 	distance;//分会距离
	private String 	latitude;//分会纬度
	private String 	longitude;//分会经度
	
	/**
	 * Three levels of city ids and names, copied only from the "cityinfo" object; without it the
	 * ids stay 0 and the names stay null.
	 */
	private int   firstId;
	private int   secondId;
	private int   thirdId;
	private String firstName;
	private String secondName;
	private String thirdName;
	// The store page's store (mendian_info) also carries its type and pictures.
	private String usertype;
	private String pichead_url;
	private String logo_url;
	
	@Ignore
	public static final Creator<Branch> CREATOR = new BranchCreator();
	
	public Branch(){}
	
	/**
	 * Missing keys do not throw: optInt yields 0 and optString yields an empty string, so the text
	 * fields here are never null after this constructor.
	 */
	public Branch(JSONObject jsonObject) {
		id = jsonObject.optInt("id");
		logo = jsonObject.optString("logo");
		face = jsonObject.optString("face");
		trueName = jsonObject.optString("truename");
		address = jsonObject.optString("address");
		name = jsonObject.optString("name");
		mobile = jsonObject.optString("mobile");
		
		// The value is treated as meters: 1530 gives "1.53km", 850 gives "850m", and 0 or a
		// missing key leaves distance null so the label can be hidden.
		int dis = jsonObject.optInt("juli");
		if(dis == 0) {
			distance = null;
		}else if (dis >= 1000){
			distance = String.format("%.2f", dis / 1000d) + "km";
		}else {
			distance = String.valueOf(dis) + "m";
		}
		
		// Longitude is first and latitude second, e.g. "116.40,39.90"; a value with no comma
		// throws on locac[1] after longitude is set, leaving latitude null.
		String map = jsonObject.optString("map");
		if (!StringUtil.isEmpty(map)) {
			try {
				String[] locac = map.split(",");
				longitude = locac[0];
				latitude = locac[1];
			} catch (Exception e) {
			}
		}
		
		JSONObject object = jsonObject.optJSONObject("cityinfo");
		if(object != null){
			firstId = object.optInt("firstid");
			secondId = object.optInt("secondid");
			thirdId = object.optInt("thirdid");
			firstName = object.optString("firstname");
			secondName = object.optString("secondname");
			thirdName = object.optString("thirdname");
		}
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final String getLogo() {
		return logo;
	}

	public final void setFirstId(int firstId) {
		this.firstId = firstId;
	}

	public final void setFace(String face) {
		this.face = face;
	}

	public final String getTrueName() {
		return trueName;
	}

	public final void setSecondId(int secondId) {
		this.secondId = secondId;
	}

	public final void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public final String getAddress() {
		return address;
	}

	public final void setThirdId(int thirdId) {
		this.thirdId = thirdId;
	}

	public final void setAddress(String address) {
		this.address = address;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getMobile() {
		return mobile;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final String getDistance() {
		return distance;
	}

	public final void setDistance(String distance) {
		this.distance = distance;
	}

	public final String getLatitude() {
		return latitude;
	}

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public final String getLongitude() {
		return longitude;
	}

	public final void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	public final void setThirdName(String thirdName) {
		this.thirdName = thirdName;
	}

	public final void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	/**
	 * Longitude is written before latitude, the reverse of the field declarations, so a reader
	 * must follow this order and not the declaration order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(logo);
		dest.writeString(face);
		dest.writeString(trueName);
		dest.writeString(address);
		dest.writeString(name);
		dest.writeString(mobile);
		dest.writeString(distance);
		dest.writeString(longitude);
		dest.writeString(latitude);
		
		dest.writeInt(firstId);
		dest.writeInt(secondId);
		dest.writeInt(thirdId);
		dest.writeString(firstName);
		dest.writeString(secondName);
		dest.writeString(thirdName);
	}

	public String getUsertype() {
		return usertype;
	}

	public String getPichead_url() {
		return pichead_url;
	}

	public String getLogo_url() {
		return logo_url;
	}
}
