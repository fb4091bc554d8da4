/*
 * A favourite broker read from JSON. GetDatas appends a new instance per array element, so the
 * instance it is called on is only a means to reach it. Text fields default to empty strings when
 * missing, score defaults to 0 and type to 2.
 */
package com.fenvatec.info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A favourite broker (store).
 */
public class JingjirenInfo {
	private String value_id;
	private String company;
	private String fuwucompany;
	private String level;
	private float score;
	private String phone;
	private String address;
	private String code;
	private String time;
	private int type;
	/**
	 * Starts true because the class holds favourites; setFav changes it.
	 */
	private boolean fav = true;

	/** Appends one broker per element of array to list. */
	public void GetDatas(JSONArray array, ArrayList<JingjirenInfo> list) {
		// A null array adds nothing, since the loop condition checks it on each pass.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			JingjirenInfo info = new JingjirenInfo();
			info.value_id = json.optString("value_id");
			// Several JSON keys are renamed: mendian_name becomes company, level_name becomes
			// level, mobile becomes phone, bianhao becomes code and addtime becomes time.
			info.company = json.optString("mendian_name");
			info.fuwucompany = json.optString("fuwucompany");
			info.level = json.optString("level_name");
			// point is read as a double and narrowed to float; for example, 4.5 stays 4.5 and a
			// missing key gives 0.
			info.score = (float) json.optDouble("point", 0);
			info.phone = json.optString("mobile");
			info.address = json.optString("address");
			info.code = json.optString("bianhao");
			info.time = json.optString("addtime");
			info.type = json.optInt("type", 2);
			list.add(info);
		}
	}

	public String getValue_id() {
		return value_id;
	}

	public String getCompany() {
		return company;
	}

	public String getFuwucompany() {
		return fuwucompany;
	}

	public String getLevel() {
		return level;
	}

	public float getScore() {
		return score;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getCode() {
		return code;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public boolean isFav() {
		return fav;
	}

	public void setFav(boolean fav) {
		this.fav = fav;
	}
}
