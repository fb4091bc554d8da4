/*
 * A job post in a list, read from JSON by getDatas, which appends one new PostInfo for each
 * element of the array found under a key the caller gives. Text fields default to empty strings
 * and tags to an empty list. fav comes from the page type or from each post's is_fav, and only fav
 * can change afterwards.
 */
package com.fenvatec.info;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A job post in a list.
 */
public class PostInfo {
	private String id;
	private String value_id;
	private String zhaopinid;
	private String huangyeid;
	private String title;
	private String company;
	private String salary;
	private String address;
	private String age;
	private String sex;
	/**
	 * Initialised here so getTags never returns null; getDatas adds into each new instance's own
	 * list.
	 */
	private List<String> tags = new ArrayList<String>();
	private String time;
	private String distance;
	private String mstrState;
	private boolean fav;

	/**
	 * Appends the posts of response's array under key to list; isFav marks them as the user's
	 * favourites (a favourites page), else each post's is_fav says.
	 */
	public void getDatas(JSONObject response, ArrayList<PostInfo> list, boolean isFav, String key) {
		// A missing key, or one that does not hold an array, gives null, so nothing is appended.
		JSONArray items = response.optJSONArray(key);
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject json = items.optJSONObject(i);
			PostInfo info = new PostInfo();
			info.id = json.optString("id");
			info.value_id = json.optString("value_id");
			info.zhaopinid = json.optString("zhaopinid");
			info.huangyeid = json.optString("huangyeid");
			info.title = json.optString("title");
			info.company = json.optString("company");
			info.salary = json.optString("salary");
			info.address = json.optString("address");
			info.age = json.optString("age");
			info.sex = json.optString("sex");
			info.time = json.optString("time");
			info.distance = json.optString("distance");
			// The JSON key state is stored as mstrState.
			info.mstrState = json.optString("state");
			JSONArray tagArray = json.optJSONArray("tags");
			// Tags are kept in array order; a missing tags array leaves the list empty.
			for (int j = 0; tagArray != null && j < tagArray.length(); j++) {
				info.tags.add(tagArray.optString(j));
			}
			// For example, isFav false with is_fav 1 gives true. A missing is_fav reads as 0, so
			// fav is false unless isFav is set.
			info.fav = isFav || json.optInt("is_fav") == 1;
			list.add(info);
		}
	}

	public String getId() {
		return id;
	}

	public String getValue_id() {
		return value_id;
	}

	public String getZhaopinid() {
		return zhaopinid;
	}

	public String getHuangyeid() {
		return huangyeid;
	}

	public String getTitle() {
		return title;
	}

	public String getCompany() {
		return company;
	}

	public String getSalary() {
		return salary;
	}

	public String getAddress() {
		return address;
	}

	public String getAge() {
		return age;
	}

	public String getSex() {
		return sex;
	}

	public List<String> getTags() {
		return tags;
	}

	public String getTime() {
		return time;
	}

	public String getDistance() {
		return distance;
	}

	public String getMstrState() {
		return mstrState;
	}

	public boolean isFav() {
		return fav;
	}

	public void setFav(boolean fav) {
		this.fav = fav;
	}
}
