package com.fenvatec.units;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Client of the ID-card reading service: posts a card photo request and hands the answer to the
 * callback.
 */
public class AsyncApiClient {
    private final OkHttpClient client = new OkHttpClient();

    public void postIDCARD(byte[] body, Callback callback) {
        Request request = new Request.Builder()
                .url(Net.BASE_URL + "/rest/160601/ocr/ocr_idcard.json")
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body))
                .build();
        client.newCall(request).enqueue(callback);
    }
}
