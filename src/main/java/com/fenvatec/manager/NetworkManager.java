/*
 * Every public request method names a server path and a flat list of alternating field names and
 * values, and post turns that list into a form body and sends it asynchronously through one shared
 * OkHttp client. The answer text is parsed as JSON, and answer then moves to the main thread to
 * choose onSuccess or onFailure. There is a single instance for the process, and its base address
 * is read once, from the context of the first getInstance call. Requests that pass no callback are
 * sent, but nothing is told of their result.
 */
package com.fenvatec.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvatec.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The branch and job client: posts each call to the server of the {@code server_url} setting and
 * hands the answer ({state, msg, ...}) to the callback on the main thread; state 1 is success.
 */
public class NetworkManager {
	private static NetworkManager instance;
	private final String baseUrl;
	/**
	 * One client serves every request, so all calls share its connection pool and threads.
	 */
	private final OkHttpClient client = new OkHttpClient();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface Callback {
		void onSuccess(JSONObject data);

		void onFailure(String message);
	}

	private NetworkManager(Context context) {
		// Later getInstance calls ignore their context, so the address cannot change after the
		// first call.
		baseUrl = context.getString(R.string.server_url);
	}

	public static synchronized NetworkManager getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkManager(context);
		}
		return instance;
	}

	public final void getWorkDetail(int jobId, Callback callback) {
		post("/v0/job/detail", callback, "id", jobId);
	}

	public final void getConsultList(int typeId, int page, Callback callback) {
		post("/v0/job/consults", callback, "typeid", typeId, "page", page);
	}

	public final void enroll(int jobId, String name, String phone, String idCard, String imei, String channel,
			int sourceType, int enrollType, String special, Callback callback) {
		post("/v0/job/enroll", callback, "jobid", jobId, "truename", name, "mobile", phone, "idcard", idCard,
				"imei", imei, "channel", channel, "source_type", sourceType, "enroll_type", enrollType, "special", special);
	}

	public final void loadBranchDetail(int branchId, Callback callback) {
		post("/v0/branch/detail", callback, "id", branchId);
	}

	public final void loadBranchPosts(int branchId, int page, Callback callback) {
		post("/v0/branch/posts", callback, "id", branchId, "page", page);
	}

	public final void searchBranches(int cityId, String latitude, String longitude, String keyword, int page, Callback callback) {
		post("/v0/branch/search", callback, "cityid", cityId, "lat", latitude, "lng", longitude, "keyword", keyword, "page", page);
	}

	/** Tells the server the device that uses the map; its answer is not awaited. */
	public final void reportDevice(String deviceId) {
		// The null callback reaches answer, which returns without calling anything.
		post("/v0/device/report", null, "deviceid", deviceId);
	}

	public final void searchPosts(int cityId, String keyword, int areaId, int postId, int sortOrder, int page, Callback callback) {
		post("/v0/post/search", callback, "cityid", cityId, "keyword", keyword, "areaid", areaId, "postid", postId,
				"order", sortOrder, "page", page);
	}

	public final void submitSuggestion(String content, String mobile, Callback callback) {
		post("/v0/suggest", callback, "content", content, "mobile", mobile);
	}

	/** Posts the name/value pairs; a null value is left out. */
	private void post(String path, final Callback callback, Object... params) {
		FormBody.Builder body = new FormBody.Builder();
		// The arguments must come in pairs: a String name at each even index and its value just
		// after it.
		for (int i = 0; i < params.length; i += 2) {
			if (params[i + 1] != null) {
				// String.valueOf writes an int as decimal text, so page 2 is sent as "2".
				body.add((String) params[i], String.valueOf(params[i + 1]));
			}
		}
		client.newCall(new Request.Builder().url(baseUrl + path).post(body.build()).build()).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A connection failure always reports the same fixed message and gives no server
				// text.
				answer(callback, null, "网络连接失败，请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					// Any reply that has a JSON body is parsed, whatever its HTTP status.
					JSONObject data = new JSONObject(response.body().string());
					// A missing state reads as 0 and counts as failure. For example,
					// {"state":0,"msg":"x"} reaches onFailure("x"), and a reply with no msg gives
					// an empty message.
					answer(callback, data.optInt("state") == 1 ? data : null, data.optString("msg"));
				} catch (JSONException e) {
					// A body that is not JSON ends in a fixed message instead.
					answer(callback, null, "数据错误");
				}
			}
		});
	}

	private void answer(final Callback callback, final JSONObject data, final String message) {
		// OkHttp calls back on its own thread, so posting to the main looper lets callbacks touch
		// views.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				} else if (data != null) {
					callback.onSuccess(data);
				} else {
					callback.onFailure(message);
				}
			}
		});
	}
}
