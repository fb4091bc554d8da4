/*
 * Picks a location from a three-level tree fetched in one getcity request. Each tap stores the
 * City for its level and shows that City's sons in the next ListView. A tap in the third list
 * returns RESULT_OK and finishes. The result carries parent_id, son_id, area_id, fname and sname,
 * the third name under tname, and the callback string passed in. The back image and the back key
 * move up one level, and from the top they finish with no result.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvatec.R;
import com.fenvatec.adatper.CityAdapter;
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

public class CityActivity extends AppCompatActivity {

    private ImageView mIvBack;
    private ListView mLvParent, mLvSon, mLvArea;
    /**
     * Choices from the first two levels, kept so clickArea can report all three levels.
     */
    private City mParentCity, mSonCity;
    LoadingDialog mLoadingDialog;
    /**
     * Passed from the launching Intent into the result unchanged.
     */
    private String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        mIvBack = (ImageView) findViewById(R.id.city_iv_back);
        mLvParent = (ListView) findViewById(R.id.city_lv_parent);
        mLvSon = (ListView) findViewById(R.id.city_lv_son);
        mLvArea = (ListView) findViewById(R.id.city_lv_area);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        callback = getIntent().getStringExtra("callback");
        getCity();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Dispatches on the visible list: parent to showSons, son to showAreas, area to clickArea.
     * showSons, showAreas and back each leave a single list visible, so only one branch runs.
     */
    public void click(City city) {
        if (mLvParent.getVisibility() == View.VISIBLE) {
            LogUtil.i("city", "f start");
            showSons(city);
        } else if (mLvSon.getVisibility() == View.VISIBLE) {
            LogUtil.i("city", "s start");
            showAreas(city);
        } else if (mLvArea.getVisibility() == View.VISIBLE) {
            LogUtil.i("city", "t start");
            clickArea(city);
        }
    }

    /**
     * mLvArea is hidden here as well, so entering the second level leaves only mLvSon shown
     * whatever the previous state.
     */
    public void showSons(City city) {
        mParentCity = city;
        mLvSon.setAdapter(new CityAdapter(this, city.getSons()));
        mLvParent.setVisibility(View.GONE);
        mLvSon.setVisibility(View.VISIBLE);
        mLvArea.setVisibility(View.GONE);
    }

    public void showAreas(City city) {
        mSonCity = city;
        // Each level gets a new adapter over the tapped City's sons, replacing whatever that list
        // showed for an earlier pick.
        mLvArea.setAdapter(new CityAdapter(this, city.getSons()));
        mLvParent.setVisibility(View.GONE);
        mLvSon.setVisibility(View.GONE);
        mLvArea.setVisibility(View.VISIBLE);
    }

    /**
     * Reached only from the area list, which showAreas shows after showSons has run, so both
     * stored cities are set.
     */
    public void clickArea(City areaCity) {
        Intent intent = new Intent();
        intent.putExtra("parent_id", mParentCity.getId());
        intent.putExtra("son_id", mSonCity.getId());
        intent.putExtra("area_id", areaCity.getId());
        intent.putExtra("fname", mParentCity.getName());
        intent.putExtra("sname", mSonCity.getName());
        // The third-level name is stored under the key tname, not aname.
        intent.putExtra("tname", areaCity.getName());
        intent.putExtra("callback",callback);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Steps up one level per call. At the top it finishes without setResult, which the caller
     * receives as RESULT_CANCELED. From the son list it returns to the parents, and from the area
     * list it returns to the son list.
     */
    private void back() {
        if (mLvParent.getVisibility() == View.VISIBLE) {
            finish();
        }
        if (mLvSon.getVisibility() == View.VISIBLE) {
            mLvParent.setVisibility(View.VISIBLE);
            mLvSon.setVisibility(View.GONE);
            mLvArea.setVisibility(View.GONE);
        }
        // 返回到二级列表
        if(mLvArea.getVisibility()==View.VISIBLE)
        {
            mLvParent.setVisibility(View.GONE);
            mLvSon.setVisibility(View.VISIBLE);
            mLvArea.setVisibility(View.GONE);
        }
    }

    private void getCity() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Net.BASE_URL + "/api/common/getcity")
                .build();
        // Callbacks run off the UI thread, so the adapter is attached through mLvParent.post.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                Util.ThreadShowToast(CityActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mLoadingDialog.dismiss();
                // Non-2xx responses close the body, show a toast and throw before any parsing.
                if (!response.isSuccessful()) {
                    response.body().close();
                    Util.ThreadShowToast(CityActivity.this, "网络错误");
                    throw new IOException("Unexpected code " + response.code());
                }
                String json = response.body().string();
                try {
                    // Expects a top-level JSON array; non-object entries are dropped by the null
                    // check after optJSONObject.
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
                            mLvParent.setAdapter(new CityAdapter(CityActivity.this, list));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.ThreadShowToast(CityActivity.this, "数据错误");
                }
            }
        });
    }
}
