/*
 * Lets the user pick a city from the open-city list held by DataManager, and shows the city that
 * LocationManager last located. The picked City goes back to the caller under the "city" extra
 * with RESULT_OK. isServiceCity shares state with onClick: it sets mIsServiceCity and mPosition
 * from mLocationCity, and a tap on the city text then uses both. It runs once in initContent and
 * again after each new location fix, so a tap always uses the latest match.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.CityOpenAdapter;
import com.fenvatec.info.City;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.LocationManager;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.utils.EmptyUtil;

public class CityOpenActivity extends BaseActivity implements View.OnClickListener {
	private TextView mTvCity;
	private ListView mLvDisplay;
	private ImageView mIvLocation;

	private DataManager mDataManager;
	private LocationManager mLocationManager;
	/**
	 * Located city name with every 市 character removed, or "" when the manager has no city;
	 * isServiceCity compares it to list names with equals.
	 */
	private String mLocationCity;
	private City selectCity;

	private boolean mIsServiceCity;
	/**
	 * Index into mDataManager.mCityOpen of the located city; it is only meaningful while
	 * mIsServiceCity is true and is 0 otherwise.
	 */
	private int mPosition;

	@Override
	protected int getContentView() {
		return R.layout.activity_cityopen;
	}

	@Override
	protected void initViews() {
		mTitle.setTitle("切换城市");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		}, null);

		mTvCity = (TextView) findViewById(R.id.cityopen_tv_city);
		mLvDisplay = (ListView) findViewById(R.id.cityopen_lv_city);
		mIvLocation = (ImageView) findViewById(R.id.cityopen_iv_location);
	}

	@Override
	protected void setListener() {
		mTvCity.setOnClickListener(this);
		mIvLocation.setOnClickListener(this);
	}

	@Override
	protected void initContent() {
		// Optional current city from the caller; when it is absent the adapter is given no
		// selection.
		selectCity = (City) getIntent().getSerializableExtra("curcity");
		mDataManager = DataManager.getInstance();
		mLocationManager = LocationManager.getInstance();

		mLocationCity = EmptyUtil.isEmpty(mLocationManager.mCity) ? "" : mLocationManager.mCity.replace("市", "");
		// Must run before any click, because onClick reads mIsServiceCity and mPosition.
		mIsServiceCity = isServiceCity();
		if (EmptyUtil.isEmpty(mDataManager.mCityOpen)) {
			mTvCity.setText(mLocationCity);
		} else {
			mTvCity.setText(mLocationCity);
		}

		CityOpenAdapter adapter = new CityOpenAdapter(this, mDataManager.mCityOpen);
		if (selectCity != null) {
			adapter.setSelectCity(selectCity);
		}
		mLvDisplay.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cityopen_tv_city:
			// mPosition points at a real entry here, since isServiceCity returned true only after
			// finding a match.
			if (mIsServiceCity) {
				onCityClick(mDataManager.mCityOpen.get(mPosition));
			} else {
				Toast.makeText(this, "当前城市不是服务城市", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.cityopen_iv_location:
			// Placeholder shown until the location callback replaces the text.
			mTvCity.setText("定位中...");
			LocationManager.getInstance().location(this, new LocationManager.OnLocationListener() {

				@Override
				public void onReceiveLocation(BDLocation location) {
					// Reads the manager's mCity rather than the callback's location argument, then
					// recomputes the flag and position so a later tap on the city text picks the
					// new match.
					mLocationCity = EmptyUtil.isEmpty(mLocationManager.mCity) ? "" : mLocationManager.mCity.replace("市", "");
					mIsServiceCity = isServiceCity();
					if (EmptyUtil.isEmpty(mDataManager.mCityOpen)) {
						mTvCity.setText(mLocationCity);
					} else {
						mTvCity.setText(mLocationCity + (mIsServiceCity ? "(当前为服务城市)" : "(当前为非服务城市)"));
					}
				}
			});
			break;
		}
	}

	/**
	 * Returns the chosen city to the starting activity and closes, so the caller reads it in
	 * onActivityResult.
	 */
	public void onCityClick(City city) {// 选择
		Intent intent = new Intent();
		intent.putExtra("city", city);
		setResult(RESULT_OK, intent);
		finish();

	}

	/**
	 * Linear scan where the first exact name match wins and stores its index. mPosition is reset
	 * first, so a miss or an empty list leaves it at 0 and returns false.
	 */
	private boolean isServiceCity() {
		mPosition = 0;
		for (int i = 0; i < mDataManager.mCityOpen.size(); i++) {
			City city = mDataManager.mCityOpen.get(i);
			if (city.getName().equals(mLocationCity)) {
				mPosition = i;
				return true;
			}
		}
		return false;
	}
}
