/*
 * An immutable question-and-answer record read once from JSON. optString turns a missing key into
 * an empty string, so no getter returns null.
 */
package com.fenvatec.bean;

import org.json.JSONObject;

/**
 * A question asked about a job and its answer.
 */
public class Consult {
	private final String name, question, answer, time;

	public Consult(JSONObject json) {
		name = json.optString("name");
		question = json.optString("question");
		answer = json.optString("answer");
		time = json.optString("time");
	}

	public final String getName() {
		return name;
	}

	public final String getQuestion() {
		return question;
	}

	public final String getAnswer() {
		return answer;
	}

	public final String getTime() {
		return time;
	}
}
