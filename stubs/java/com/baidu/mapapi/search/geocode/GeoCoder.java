package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the Baidu geocoder (a search server, which can't be had here): asks the places the
 * app's stand-in server knows ({@code server_url} setting, path /geocode) for the address in the
 * city, and answers their location, or RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        new Thread(() -> {
            GeoCodeResult result = new GeoCodeResult();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(SDKInitializer.setting("server_url") + "/geocode?city="
                        + URLEncoder.encode(option.city, "UTF-8") + "&address=" + URLEncoder.encode(option.address, "UTF-8")).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    JSONObject place = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                    if (place.has("lat")) {
                        result.location = new LatLng(place.getDouble("lat"), place.getDouble("lng"));
                    } else {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    }
                }
            } catch (Exception e) {
                // Every failure ends here as NETWORK_ERROR, a malformed reply or a missing setting
                // included, while the SDK's result has more error codes.
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            });
        }).start();
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
