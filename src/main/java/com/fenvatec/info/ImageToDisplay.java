package com.fenvatec.info;

import org.json.JSONObject;

/**
 * A banner of the home page: its picture, the page it opens and its title.
 */
public class ImageToDisplay {
	private final String imgUrl;
	private final String url;
	private final String title;

	public ImageToDisplay(JSONObject json) {
		imgUrl = json.optString("img");
		url = json.optString("url");
		title = json.optString("title");
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
