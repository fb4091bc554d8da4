/*
 * Runs a Baidu location request and keeps the last known latitude, longitude and city in public
 * fields and in SharedPreferences under the keys latitude, longitude and city. location fills each
 * empty field from preferences or the DEFAULT_ constants, replaces any running client with a new
 * one and starts it. The inner listener handles the first non-null fix: it falls back to the saved
 * values when the fix has no city, saves the result, reports the city to AppGlobal, calls the
 * optional OnLocationListener and then stops the client.
 */
package com.fenvatec.manager;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvatec.activity.AppGlobal;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

public class LocationManager {

	private static volatile LocationManager mManager;

	private LocationClient mLocationClient;
	private OnLocationListener mOnLocationListener;
	private MyLocationListenner mListenner = new MyLocationListenner();

	/**
	 * Fallbacks used only when preferences hold nothing under the matching key.
	 */
	public static final String DEFAULT_LATITUDE = "36.070733";
	public static final String DEFAULT_LONGITUDE = "120.386413";
	public static final String DEFAULT_CITY = "青岛";

	public String mLatitude;
	public String mLongitude;
	public String mCity;

	private Context mContext;

	private LocationManager() {
	}

	public static synchronized LocationManager getInstance() {
		if (mManager == null) {
			mManager = new LocationManager();
		}
		return mManager;
	}

	public void location(Context context) {
		location(context, null);
	}

	public void stop() {
		mOnLocationListener = null;
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
	}

	/**
	 * The context is kept in mContext because the listener reads and writes preferences with it
	 * later, on the callback.
	 */
	public void location(Context context, OnLocationListener onLocationListener) {
		mContext = context;
		if (EmptyUtil.isEmpty(mLatitude)) {
			mLatitude = SharedPreferenceUtil.getSharedStringData(context,
					"latitude", DEFAULT_LATITUDE);
		}
		if (EmptyUtil.isEmpty(mLongitude)) {
			mLongitude = SharedPreferenceUtil.getSharedStringData(context,
					"longitude", DEFAULT_LONGITUDE);
		}
		if (EmptyUtil.isEmpty(mCity)) {
			mCity = SharedPreferenceUtil.getSharedStringData(context, "city",
					DEFAULT_CITY);
		}
		this.mOnLocationListener = onLocationListener;

		// A client left running by an earlier call is stopped before being replaced, so two
		// clients never deliver fixes to the same listener.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(mListenner);

		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// Only the first non-null result is used, because the listener calls stop after handling
		// it.
		locationOption.setScanSpan(60 * 1000);// 设置发起定位请求的间隔时间为60000ms
		locationOption.setAddrType("all");// 返回的定位结果包含地址信息
		mLocationClient.setLocOption(locationOption);
		mLocationClient.start();
	}

	public void setOnLocationListener(OnLocationListener onLocationListener) {
		this.mOnLocationListener = onLocationListener;
	}

	private class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				mLatitude = location.getLatitude() + "";
				mLongitude = location.getLongitude() + "";
				mCity = location.getCity();

				// 未取到城市时使用上次保存的位置
				if (EmptyUtil.isEmpty(mCity)) {
					// All three values are reloaded together, so the coordinates from this fix are
					// discarded and the saved triple stays consistent.
					mLatitude = SharedPreferenceUtil.getSharedStringData(
							mContext, "latitude", DEFAULT_LATITUDE);
					mLongitude = SharedPreferenceUtil.getSharedStringData(
							mContext, "longitude", DEFAULT_LONGITUDE);
					mCity = SharedPreferenceUtil.getSharedStringData(mContext,
							"city", DEFAULT_CITY);
				}
				// replace removes every 市 in the name, not only a trailing one, e.g. 青岛市 becomes
				// 青岛. An empty city is left as it is.
				mCity = EmptyUtil.isEmpty(mCity) ? mCity : mCity.replace("市",
						"");
				SharedPreferenceUtil.setSharedStringData(mContext, "latitude",
						mLatitude);
				SharedPreferenceUtil.setSharedStringData(mContext, "longitude",
						mLongitude);
				SharedPreferenceUtil
						.setSharedStringData(mContext, "city", mCity);
				AppGlobal.locate(mCity);

				// The callback must run before stop, because stop sets mOnLocationListener to
				// null.
				if (mOnLocationListener != null) {
					mOnLocationListener.onReceiveLocation(location);
				}
				stop();
			}
		}

		public void onReceivePoi(BDLocation location) {
		}
	}

	public interface OnLocationListener {
		public void onReceiveLocation(BDLocation location);
	}

}
