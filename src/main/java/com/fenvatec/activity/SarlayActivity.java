/*
 * Fetches a list of salary options with OkHttp, shows it in a ListView and returns the chosen
 * option's name to the caller. The "callback" extra read in onCreate is sent back unchanged in the
 * result Intent. The request runs on OkHttp's background thread, where the JSON is parsed. Only
 * setting the adapter is posted to the UI thread through the list view. click forwards a selection
 * to clickArea only while the list is visible, and clickArea sets RESULT_OK and closes the screen.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvatec.R;
import com.fenvatec.adatper.SalaryAdapter;
import com.fenvatec.bean.Salary;
import com.fenvatec.dialog.LoadingDialog;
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

public class SarlayActivity extends AppCompatActivity{
    private String callback;
    /**
     * Not read or written anywhere in this class.
     */
    private Salary mParentCity;//存储上级的城市
    private ListView mLvParent;
    private ImageView mIvBack;
    /**
     * Created in getSalary and dismissed in both network callbacks.
     */
    LoadingDialog mLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sarlay);
        mIvBack = (ImageView) findViewById(R.id.city_iv_back);
        mLvParent = (ListView) findViewById(R.id.city_lv_parent);
        // 返回
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Kept only to be echoed back in the result Intent next to the chosen name.
        callback = getIntent().getStringExtra("callback");
        getSalary();
    }

    /**
     * 点击返回键监听回退
     */
    @Override
    public void onBackPressed() {
        // Back just finishes without calling setResult, so the caller gets RESULT_CANCELED.
        back();
    }

    /**
     * 点击
     */
    public void click(Salary salary){
        // Selections are ignored unless the list view is visible.
        if (mLvParent.getVisibility() == View.VISIBLE) {
            clickArea(salary);
        }
    }

    public void clickArea(Salary salary) {
        // 点了城市，setResult
        Intent city = new Intent();
        // The result carries the option's name and the unchanged "callback" extra.
        city.putExtra("name", salary.getName());
        city.putExtra("callback",callback);
        this.setResult(RESULT_OK, city);
        finish();
    }

    /**
     * 返回键回退
     */
    private void back() {
        finish();
    }

    //请求数据
    private void getSalary() {
        mLoadingDialog = new LoadingDialog(this);
        // A new client is built for each request.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(Net.BASE_URL + "/api/common/getsalary").build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                Util.ThreadShowToast(SarlayActivity.this,"网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mLoadingDialog.dismiss();
                // On a non-success status the response is closed, a toast is shown and an
                // IOException is thrown, so no parsing happens.
                if (!response.isSuccessful()) {
                    response.close();
                    Util.ThreadShowToast(SarlayActivity.this,"网络错误");
                    throw new IOException("Unexpected code " + response.code());
                }
                // The body can be read only once; the whole response text is held in res.
                String res = response.body().string();
                try {//解析数据
                    // Expects a top-level JSON array, and elements that are not objects are
                    // skipped. Example: [{...}, 5, {...}] gives 2 Salary entries.
                    JSONArray array = new JSONArray(res);
                    List<Salary> salaries = new ArrayList<>();
                    for (int i=0;i<array.length();i++){
                        JSONObject json = array.optJSONObject(i);
                        if (json != null){
                            Salary salary = new Salary(json);
                            salaries.add(salary);
                        }
                    }
                    // Views must not be touched from OkHttp's callback thread, so setting the
                    // adapter is posted to the list view's UI thread.
                    mLvParent.post(new Runnable() {
                        @Override
                        public void run() {
                            mLvParent.setAdapter(new SalaryAdapter(SarlayActivity.this, salaries));
                        }
                    });
                } catch (JSONException e) {
                    // Malformed JSON is logged and reported to the user, and the list stays without an adapter.
                    e.printStackTrace();
                    Util.ThreadShowToast(SarlayActivity.this,"数据错误");
                }

            }
        });
    }
}
