/*
 * Lets the user pick an entry from a three-level position tree. One request fetches the whole tree
 * as a JSON array, and three stacked lists show the top level, the children of a chosen entry, and
 * then their children. The visible list is the only navigation state: click and back both branch
 * on it, while mParentCity and mSonCity remember the first two picks. Choosing a third-level entry
 * returns all three ids and names, plus the caller's callback string, as an OK result.
 */
package com.fenvatec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvatec.R;
import com.fenvatec.adatper.GangWeiAdapter;
import com.fenvatec.bean.GangWei;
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

public class GangweiActivity extends AppCompatActivity {

    private ListView mLvParent;
    private ListView mLvSon;
    private ListView mLvArea;
    private ImageView mIvBack;
    private GangWei mParentCity;
    private GangWei mSonCity;
    /**
     * Value from the launching intent, returned unchanged in the result.
     */
    private String callback;
    LoadingDialog mLoadingDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gangwei);
        mIvBack = findViewById(R.id.city_iv_back);
        mLvParent = findViewById(R.id.city_lv_parent);
        mLvSon = findViewById(R.id.city_lv_son);
        mLvArea = findViewById(R.id.city_lv_area);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // Read before the request starts. The tree is fetched once per screen creation.
        callback = getIntent().getStringExtra("callback");
        getGangWei();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Routes a chosen entry by the visible list: level 1 opens its children, level 2 opens theirs,
     * and level 3 finishes with the selection.
     */
    public void click(GangWei gangWei) {
        if (mLvParent.getVisibility() == View.VISIBLE) {
            LogUtil.i("gangwei","f start");
            showSons(gangWei);
        } else if (mLvSon.getVisibility() == View.VISIBLE) {
            LogUtil.i("gangwei","s start");
            showAreas(gangWei);
        } else if (mLvArea.getVisibility() == View.VISIBLE) {
            LogUtil.i("gangwei","t start");
            clickArea(gangWei);
        }
    }

    public void showSons(GangWei parentCity) {
        mParentCity = parentCity;
        // Only the child list stays visible. parentCity is kept for the final result.
        mLvSon.setAdapter(new GangWeiAdapter(this, parentCity.getSons()));
        mLvParent.setVisibility(View.GONE);
        mLvSon.setVisibility(View.VISIBLE);
        mLvArea.setVisibility(View.GONE);
    }

    public void showAreas(GangWei sonCity) {
        mSonCity = sonCity;
        mLvArea.setAdapter(new GangWeiAdapter(this, sonCity.getSons()));
        mLvParent.setVisibility(View.GONE);
        mLvSon.setVisibility(View.GONE);
        mLvArea.setVisibility(View.VISIBLE);
    }

    public void clickArea(GangWei areaCity) {
        Intent intent = new Intent();
        // Both earlier picks are set here, because the third list only appears after showSons and
        // showAreas have run.
        intent.putExtra("parent_id", mParentCity.getId());
        intent.putExtra("son_id", mSonCity.getId());
        intent.putExtra("area_id", areaCity.getId());
        intent.putExtra("fname", mParentCity.getName());
        intent.putExtra("sname", mSonCity.getName());
        intent.putExtra("tname", areaCity.getName());
        intent.putExtra("callback", callback);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Steps back one level, or closes the screen from the top level. The son check runs before the
     * area check, so going back from level 3 lands on level 2 instead of falling through to level
     * 1.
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
        if (mLvArea.getVisibility() == View.VISIBLE) {
            mLvParent.setVisibility(View.GONE);
            mLvSon.setVisibility(View.VISIBLE);
            mLvArea.setVisibility(View.GONE);
        }
    }

    private void getGangWei() {
        mLoadingDialog = new LoadingDialog(this);
        // A new client is made per call. enqueue runs the request on OkHttp's worker thread, so
        // the callbacks below run off the main thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Net.BASE_URL + "/api/common/getgangwei")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                Util.ThreadShowToast(GangweiActivity.this,"网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mLoadingDialog.dismiss();
                // On a non-2xx reply the response is closed, a toast is shown and an exception is
                // thrown, so the body is never parsed.
                if (!response.isSuccessful()) {
                    response.close();
                    Util.ThreadShowToast(GangweiActivity.this,"网络错误");
                    throw new IOException("Unexpected code " + response.code());
                }
                // Reads the whole body as one string, which also consumes it.
                String str = response.body().string();
                try {
                    JSONArray array = new JSONArray(str);
                    final List<GangWei> cities = new ArrayList<>();
                    // Array entries that are not JSON objects are skipped rather than failing the
                    // parse.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            cities.add(new GangWei(object));
                        }
                    }
                    // The adapter is set through post so that it runs on the main thread.
                    mLvParent.post(new Runnable() {
                        @Override
                        public void run() {
                            mLvParent.setAdapter(new GangWeiAdapter(GangweiActivity.this, cities));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON leaves the top list empty and shows a data error toast.
                    Util.ThreadShowToast(GangweiActivity.this,"数据错误");
                }
            }
        });
    }

}
