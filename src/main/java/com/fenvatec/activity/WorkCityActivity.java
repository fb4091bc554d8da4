/*
 * Lets the user pick a desired work city from AppGlobal.workCities, or the nationwide option, and
 * returns the choice to the calling activity as "id" and "name" extras with RESULT_OK. CityAdapter
 * receives this activity, and onCityClick handles a tapped city.
 */
package com.fenvatec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.CityAdapter;
import com.fenvatec.info.ServiceCity;
import com.fenvatec.view.FixedListView;

public class WorkCityActivity extends BaseFragmentActivity implements View.OnClickListener
{
    private ImageView backButton; // 返回"期望工作城市"
    private TextView defaultButton;
    private FixedListView cityListView; // 城市列表
    private CityAdapter cityAdapter; // 城市列表适配器

    @Override
    protected final void initViews()
    {
        backButton = (ImageView) findViewById(R.id.workcity_iv_back);
        defaultButton = (TextView) findViewById(R.id.workcity_tv_default);
        cityListView = (FixedListView) findViewById(R.id.workcity_lv_display);
    }

    @Override
    protected final void bindListeners()
    {
        backButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);
    }

    @Override
    protected final void initData()
    {
        // The list shows AppGlobal.workCities as it stands when the screen opens.
        cityAdapter = new CityAdapter(this, AppGlobal.workCities);
        cityListView.setAdapter(cityAdapter);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 返回
        case R.id.workcity_iv_back:
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            finish();
            break;
        // 点击全国可以任意一个城市
        case R.id.workcity_tv_default:
            Intent intent = new Intent();
            // The nationwide choice uses the same extras as a city; id -1 is what tells callers it
            // apart.
            intent.putExtra("id", -1);
            intent.putExtra("name", "全国");
            setResult(Activity.RESULT_OK, intent);
            finish();
            break;
        }
    }

    /** A tapped city goes back to the caller as its id and name. */
    public void onCityClick(ServiceCity city)
    {
        Intent intent = new Intent();
        intent.putExtra("id", city.getId());
        intent.putExtra("name", city.getName());
        // setResult comes before finish, so the result is in place when the caller's
        // onActivityResult runs.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workcity);
    }
}
