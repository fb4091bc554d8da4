/*
 * A job type read from JSON; id defaults to 0 and name to an empty string when missing.
 */
package com.fenvatec.info;

import org.json.JSONObject;

/**
 * A job type.
 */
public class GangWei {
	private final int id;
	private final String name;

	public GangWei(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
