/*
 * Sends a request through one shared OkHttpClient, as a GET with a query or as a form POST built
 * from the parameters. It delivers the outcome on the main thread through exactly one of the three
 * callbacks. A network failure, a non-2xx status or a body that is not a JSON object all reach
 * onError. A JSON answer whose "state" is -100 reaches onReLogin, and any other JSON answer
 * reaches onResult.
 */
package com.alnonor.libirary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.http.request.RequestMode;
import com.alnonor.libirary.http.request.RequestParam;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests off the main thread and answers on it: the server's JSON answer to onResult,
 * onReLogin when the server says the token is no longer valid, onError when the request fails.
 */
public class HttpManager {
	/** The state the server answers when the token is no longer valid. */
	public static final int STATE_RELOGIN = -100;
	/**
	 * Created on first call and then reused, so every caller shares one client and its connection
	 * pool.
	 */
	private static HttpManager instance;
	private final OkHttpClient mClient = new OkHttpClient();
	/**
	 * Bound to the main looper so callbacks can touch views even though OkHttp answers on its own
	 * threads.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDebug;

	public static synchronized HttpManager getInstance(Context context) {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	public void getJsonObjectResponse(RequestParam param, final RequestCallBack<JSONObject> callBack) {
		Request.Builder request = new Request.Builder();
		if (param.getRequestMode() == RequestMode.GET) {
			request.url(param.spliceGetRequestUrl());
		} else {
			FormBody.Builder form = new FormBody.Builder();
			for (Map.Entry<String, String> entry : param.getParams().entrySet()) {
				form.add(entry.getKey(), entry.getValue());
			}
			request.url(param.getUrl()).post(form.build());
		}
		if (mDebug) {
			// Logs the GET form of the address with its parameters even when the request is a
			// POST.
			Log.i("HttpManager", param.spliceGetRequestUrl());
		}
		mClient.newCall(request.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				answer(callBack, null);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				JSONObject json = null;
				try {
					// A non-2xx status leaves json null, so it reaches onError.
					if (response.isSuccessful()) {
						json = new JSONObject(response.body().string());
					}
				} catch (JSONException | IOException e) {
				} finally {
					// Closing in finally releases the connection whether parsing succeeded or not.
					response.close();
				}
				answer(callBack, json);
			}
		});
	}

	private void answer(final RequestCallBack<JSONObject> callBack, final JSONObject json) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (json == null) {
					callBack.onError();
				} else if (json.optInt("state") == STATE_RELOGIN) {
					callBack.onReLogin();
				} else {
					callBack.onResult(json);
				}
			}
		});
	}
}
