package com.fenvatec.info;

import org.json.JSONObject;

/**
 * A hot tag of job posts (a welfare such as meals or housing), with its icon.
 */
public class FuliTag {
	private String name;
	private String iconUrl;

	public FuliTag() {
	}

	public FuliTag(JSONObject json) {
		name = json.optString("name");
		iconUrl = json.optString("icon");
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
