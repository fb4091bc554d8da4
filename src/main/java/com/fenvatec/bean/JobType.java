package com.fenvatec.bean;

import org.json.JSONObject;

/**
 * A kind of job that a search can be narrowed to.
 */
public class JobType {
	private int id;
	private String name;

	public JobType() {
	}

	public JobType(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
	}

	/** Clears the type to "any": id 0, no name. */
	public final void init() {
		id = 0;
		name = "";
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
