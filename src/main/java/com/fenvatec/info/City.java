package com.fenvatec.info;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A city of the job-seeker app: id, name and whether the service is open there.
 */
public class City implements Serializable {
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
}
