/*
 * Wraps a JSONObject and reads each job fact from it afresh on every getter call, without copying
 * anything into fields. The opt methods never throw on a missing key: strings fall back to "" and
 * ints to 0, except for the enroll type.
 */
package com.fenvatec.bean;

import org.json.JSONObject;

/**
 * A job's head facts, as its detail shows them.
 */
public class JobInfo {
	/**
	 * Holds the object passed in by reference, so later changes to it show up in every getter.
	 */
	private final JSONObject json;

	/**
	 * Backs the job with an empty object, so every getter returns "" or 0, and getEnrollType
	 * returns 1.
	 */
	public JobInfo() {
		this(new JSONObject());
	}

	public JobInfo(JSONObject json) {
		this.json = json;
	}

	public final int getJobId() {
		return json.optInt("id");
	}

	public final String getTitle() {
		return json.optString("title");
	}

	public final String getCompanyName() {
		return json.optString("companyname");
	}

	public final String getPic() {
		return json.optString("pic");
	}

	public final String getProvince() {
		return json.optString("province");
	}

	public final String getCity() {
		return json.optString("city");
	}

	public final String getEducation() {
		return json.optString("education");
	}

	public final String getGender() {
		return json.optString("gender");
	}

	/**
	 * optString returns a number's text, e.g. an age stored as 18 comes back as "18", so ages,
	 * salaries and counts need parsing for any arithmetic.
	 */
	public final String getMinAge() {
		return json.optString("minage");
	}

	public final String getMaxAge() {
		return json.optString("maxage");
	}

	public final String getMinSalary() {
		return json.optString("minsalary");
	}

	public final String getMaxSalary() {
		return json.optString("maxsalary");
	}

	public final String getNeedCount() {
		return json.optString("needcount");
	}

	public final String getEnrollCount() {
		return json.optString("enrollcount");
	}

	/** How the job takes sign-ups (1 when the server names none). */
	public final int getEnrollType() {
		return json.optInt("enroll_type", 1);
	}

	public final String getUpdateTime() {
		return json.optString("updatetime");
	}
}
