package com.alnonor.libirary.http.request;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: its address, its parameters in order and how it is sent. A null value is left out.
 */
public class RequestParam {
	private String mUrl;
	private final Map<String, String> mParams = new LinkedHashMap<String, String>();
	private RequestMode mRequestMode = RequestMode.POST;

	public RequestParam setUrl(String url) {
		mUrl = url;
		return this;
	}

	public String getUrl() {
		return mUrl;
	}

	public RequestParam addParam(String key, Object value) {
		if (value != null) {
			mParams.put(key, String.valueOf(value));
		}
		return this;
	}

	public Map<String, String> getParams() {
		return mParams;
	}

	public void setRequestMode(RequestMode requestMode) {
		mRequestMode = requestMode;
	}

	public RequestMode getRequestMode() {
		return mRequestMode;
	}

	/** The address with the parameters as its query, as a GET sends it. */
	public String spliceGetRequestUrl() {
		StringBuilder url = new StringBuilder(mUrl);
		for (Map.Entry<String, String> param : mParams.entrySet()) {
			url.append(url.indexOf("?") < 0 ? "?" : url.charAt(url.length() - 1) == '?' ? "" : "&");
			url.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
		}
		return url.toString();
	}
}
