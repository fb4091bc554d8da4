package com.fenvatec.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A job's detail: its head facts, description, company, workplace photos and consultations. A
 * new bean is empty; update fills it in place, so that the parts already handed out show the
 * loaded values.
 */
public class WorkDetailBean {
	private JobInfo job = new JobInfo();
	private final PostInfo postInfo = new PostInfo();
	private String company = "";
	private final List<String> environment = new ArrayList<String>();
	private final List<Consult> consults = new ArrayList<Consult>();

	public static class PostInfo {
		private String content = "";

		public final String getContent() {
			return content;
		}
	}

	public final void update(JSONObject json) {
		job = new JobInfo(json.optJSONObject("job") == null ? new JSONObject() : json.optJSONObject("job"));
		postInfo.content = json.optString("content");
		company = json.optString("company");
		environment.clear();
		JSONArray photos = json.optJSONArray("environment");
		for (int i = 0; photos != null && i < photos.length(); i++) {
			environment.add(photos.optString(i));
		}
		consults.clear();
		JSONArray items = json.optJSONArray("consults");
		for (int i = 0; items != null && i < items.length(); i++) {
			consults.add(new Consult(items.optJSONObject(i)));
		}
	}

	public final JobInfo getJob() {
		return job;
	}

	public final PostInfo getPostInfo() {
		return postInfo;
	}

	public final String getCompany() {
		return company;
	}

	public final List<String> getEnvironment() {
		return environment;
	}

	public final List<Consult> getConsults() {
		return consults;
	}
}
