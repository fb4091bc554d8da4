/*
 * Picks a location from a three-level tree loaded in one request. The top list shows parents; a
 * tap shows that entry's sons, and a tap there shows those sons' sons in the area list. Which of
 * the three ListViews is visible acts as the current level, so click and back both branch on
 * visibility. Choosing an area returns RESULT_OK with the ids and names of all three levels plus
 * the incoming callback string. The back image and the back key step up one level, and from the
 * top they finish without a result.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvatec.R;
import com.fenvatec.adatper.City2Adapter;
import com.fenvatec.bean.City;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.units.LogUtil;
import com.fenvatec.units.Net;
import com.fenvatec.units.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class City2Activity extends AppCompatActivity {

    private ImageView mIvBack;
    private ListView mLvParent, mLvSon;
    /**
     * mParentCity and mSonCity hold the first two taps so showAreas can put their ids and names in
     * the result.
     */
    private City mParentCity, mSonCity, mArea;
    LoadingDialog mLoadingDialog;
    private ListView mListArea;
    /**
     * Value from the launching Intent, handed back unchanged in the result.
     */
    private String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city2);
        mIvBack = (ImageView) findViewById(R.id.city_iv_back);
        mLvParent = (ListView) findViewById(R.id.city_lv_parent);
        mLvSon = (ListView) findViewById(R.id.city_lv_son);
        mListArea = (ListView) findViewById(R.id.lv_area);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        callback = getIntent().getStringExtra("callback");
        // The parent list is filled asynchronously; until the request finishes it has no adapter.
        getCity();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Entry point for item taps; the visible list decides the level. For example, a tap while
     * mLvSon is visible opens the area list, and a tap in the area list finishes the picker.
     */
    public void click(City city) {
        if (mLvParent.getVisibility() == View.VISIBLE) {
            LogUtil.i("city", "f start");
            // A top-level tap is stored in mParentCity and a second-level tap in mSonCity.
            showSons(city, false);
        } else if (mLvSon.getVisibility() == View.VISIBLE) {
            LogUtil.i("city", "s start");
            showSons(city, true);
        } else if (mListArea.getVisibility() == View.VISIBLE) {
            showAreas(city);
        }
    }

    /**
     * With isArea false, it stores the top-level choice and shows its sons in mLvSon. With isArea
     * true, it stores the second-level choice and moves its sons into mListArea. Each call builds
     * a fresh adapter over the chosen City's sons.
     */
    public void showSons(City city, boolean isArea) {

        if (isArea) {
            mSonCity = city;
            mListArea.setAdapter(new City2Adapter(this,city.getSons()));
            mLvParent.setVisibility(View.GONE);
            mLvSon.setVisibility(View.GONE);
            mListArea.setVisibility(View.VISIBLE);
        } else {
            mParentCity = city;
            mLvSon.setAdapter(new City2Adapter(this, city.getSons()));
            mLvParent.setVisibility(View.GONE);
            mLvSon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the picker with the tapped area. mParentCity and mSonCity are set at this point because
     * the area list only becomes visible after both showSons calls.
     */
    public void showAreas(City city) {
        Intent intent = new Intent();
        intent.putExtra("parent_id", mParentCity.getId());
        intent.putExtra("son_id", mSonCity.getId());
        intent.putExtra("area_id", city.getId());
        intent.putExtra("fname", mParentCity.getName());
        intent.putExtra("sname", mSonCity.getName());
        intent.putExtra("aname", city.getName());
        intent.putExtra("callback",callback);
        // CertificationActivity reads fname, sname, aname and area_id from this result.
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * Checks run in order against the visibility at that moment, so one call moves up one level.
     * The area list goes back to the son list and the son list goes back to the parent list. At
     * the parent list it finishes with no result set, which the caller receives as
     * RESULT_CANCELED.
     */
    private void back() {
        if (mLvParent.getVisibility() == View.VISIBLE) {
            finish();
        }
        if (mLvSon.getVisibility() == View.VISIBLE) {
            mLvParent.setVisibility(View.VISIBLE);
            mLvSon.setVisibility(View.GONE);
        }
        // 返回到二级列表
        if(mListArea.getVisibility()==View.VISIBLE)
        {
            mLvParent.setVisibility(View.GONE);
            mLvSon.setVisibility(View.VISIBLE);
            mListArea.setVisibility(View.GONE);
        }
    }

    private void getCity() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Net.BASE_URL + "/api/common/getcity")
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, so the adapter is attached
        // through mLvParent.post on the UI thread, and messages go through Util.ThreadShowToast.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                Util.ThreadShowToast(City2Activity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mLoadingDialog.dismiss();
                // A non-2xx status closes the body, shows the error toast and throws, so no
                // parsing happens.
                if (!response.isSuccessful()) {
                    response.body().close();
                    Util.ThreadShowToast(City2Activity.this, "网络错误");
                    throw new IOException("Unexpected code " + response.code());
                }
                String json = response.body().string();
                try {
                    // The body must be a JSON array of city objects, and entries that are not
                    // objects are skipped. For example, [{…}, 5, {…}] yields two cities. Each City
                    // is built from its object and supplies the sons used by the lower levels.
                    JSONArray items = new JSONArray(json);
                    final List<City> list = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject obj = items.optJSONObject(i);
                        if (obj != null) {
                            list.add(new City(obj));
                        }
                    }
                    mLvParent.post(new Runnable() {
                        @Override
                        public void run() {
                            mLvParent.setAdapter(new City2Adapter(City2Activity.this, list));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.ThreadShowToast(City2Activity.this, "网络错误");
                }
            }
        });
    }
}
