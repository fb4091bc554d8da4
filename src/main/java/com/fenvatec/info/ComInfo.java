/*
 * A favourite company read from JSON. GetDatas creates a new instance for each array element, so
 * the instance it is called on is only a means to reach it. Missing keys give empty strings.
 */
package com.fenvatec.info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A favourite company.
 */
public class ComInfo {
	private String value_id;
	private String companyId;
	private String companyName;
	private String city;
	private String imgurl;
	/**
	 * Starts true because these entries are favourites; setFav lets it be turned off and on again.
	 */
	private boolean fav = true;

	/** Appends one company per element of array to list. */
	public void GetDatas(JSONArray array, ArrayList<ComInfo> list) {
		// A null array adds nothing, since the loop condition checks it on each pass.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			ComInfo info = new ComInfo();
			info.value_id = json.optString("value_id");
			// The JSON id becomes companyId, while value_id is kept separately as read.
			info.companyId = json.optString("id");
			info.companyName = json.optString("companyname");
			info.city = json.optString("city");
			info.imgurl = json.optString("logo");
			list.add(info);
		}
	}

	public String getValue_id() {
		return value_id;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCity() {
		return city;
	}

	public String getImgurl() {
		return imgurl;
	}

	public boolean isFav() {
		return fav;
	}

	public void setFav(boolean fav) {
		this.fav = fav;
	}
}
