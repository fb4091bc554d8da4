package com.allen.library;

import android.app.Application;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Stand-in for RxHttpUtils 2.x (com.allen.android:rxhttputils, not served on Maven Central):
 * the members the app calls, handing the work to Retrofit 2 with the scalars and Gson converters
 * and the RxJava 2 adapter over OkHttp.
 */
public class RxHttpUtils {
    private static Application context;
    private static Retrofit retrofit;
    private static final OkHttpClient client = new OkHttpClient();

    public static void init(Application app, String baseUrl) {
        context = app;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Application getContext() {
        return context;
    }

    public static <T> T createApi(Class<T> api) {
        return retrofit.create(api);
    }

    /** Fetches a URL on the I/O pool; {@link com.allen.library.download.DownloadObserver} writes it to a file. */
    public static Observable<ResponseBody> downloadFile(String url) {
        return Observable.fromCallable(() -> {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new java.io.IOException("HTTP " + response.code());
            }
            return response.body();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
