/*
 * Fetches lookup lists from the server through RequestManager and caches them for later use. Each
 * callback saves the raw "items" JSON array as a string in shared preferences. Positions and
 * cities are also parsed into the DataManager singleton's lists. Error and re-login callbacks do
 * nothing, so after a failed request the previous cached data stays in place. The context passed
 * to the constructor is used for every preference write.
 */
package com.fenvatec.util;

import android.content.Context;

import com.fenvatec.info.City;
import com.fenvatec.info.GangWei;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.RequestManager;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取系统所用变量的一些数据
 */
public class GetDatas {
	Context context;
	public GetDatas(Context context) {
		this.context = context;
	}
	public void getSalary(RequestManager mRequestManager) {
		mRequestManager.getSalary(new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				// Only the "items" array is stored, serialized to a string under the key
				// "salaryArray".
				SharedPreferenceUtil.setSharedStringData(context,
						"salaryArray", response.optJSONArray("items")
						.toString());
			}
			@Override
			public void onReLogin() {
				
			}

			@Override
			public void onError() {
				
			}
			
		});
	}
	public void getPosition(RequestManager mRequestManager) {
		mRequestManager.getPosition(new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				SharedPreferenceUtil.setSharedStringData(context,
						"postArray", response.optJSONArray("items")
								.toString());
				// 制造业、服务业和热门岗位
				DataManager data = DataManager.getInstance();
				// The three lists are cleared before each refill, so repeated calls replace their
				// contents instead of adding duplicates.
				data.mZhizaogws.clear();
				data.mFuwugws.clear();
				data.mHotGws.clear();
				JSONArray items = response.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					GangWei gangWei = new GangWei(items.optJSONObject(i));
					// Each post goes into exactly one of the two sector lists: type "zhizao" goes
					// to the manufacturing list, and any other type, including a missing one, goes
					// to the service list.
					if ("zhizao".equals(items.optJSONObject(i).optString("type"))) {
						data.mZhizaogws.add(gangWei);
					} else {
						data.mFuwugws.add(gangWei);
					}
					// Hot items are added to a third list as well as their sector list. For
					// example, a "zhizao" item with hot=1 ends up in both mZhizaogws and mHotGws.
					if (items.optJSONObject(i).optInt("hot") == 1) {
						data.mHotGws.add(gangWei);
					}
				}
			}
			
			@Override
			public void onReLogin() {
				
			}
			
			@Override
			public void onError() {
				
			}
			
		});
		
	}
	public void getAllCity(RequestManager mRequestManager) {
		mRequestManager.getAllCity(new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				SharedPreferenceUtil.setSharedStringData(context,
						"allCityArray", response.optJSONArray("items")
										.toString());
				// 开通城市
				DataManager.getInstance().mCityOpen.clear();
				// The response nests cities inside provinces, each under its own "items" key. Only
				// cities with isopen equal to 1 are collected into mCityOpen.
				JSONArray provinces = response.optJSONArray("items");
				for (int i = 0; i < provinces.length(); i++) {
					JSONArray cities = provinces.optJSONObject(i).optJSONArray("items");
					for (int j = 0; j < cities.length(); j++) {
						if (cities.optJSONObject(j).optInt("isopen") == 1) {
							DataManager.getInstance().mCityOpen.add(new City(cities.optJSONObject(j)));
						}
					}
				}
				// Only the day of the month (1–31) of the fetch is recorded, under a key separate
				// from the wanted-city one.
				int	dataisToday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
				SharedPreferenceUtil.setSharedIntData(context, "dataisTodayAllcity", dataisToday);
			}
			
			@Override
			public void onReLogin() {
				
			}
			
			@Override
			public void onError() {
				
			}
		});
	}
	public void getWantedCity(RequestManager mRequestManager){
		mRequestManager.getWantedCity(new RequestCallBack<JSONObject>() {
			
			@Override
			public void onResult(JSONObject response) {
				SharedPreferenceUtil.setSharedStringData(context,
						"wantedCityArray", response.optJSONArray("items").toString());
				int	dataisToday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
				SharedPreferenceUtil.setSharedIntData(context, "dataisTodayWantedCity", dataisToday);
			}
			@Override
			public void onReLogin() {
				
			}
			
			@Override
			public void onError() {
				
			}
		});
	}
	public void getApp(RequestManager mRequestManager) {
		mRequestManager.getapptongji(context,
				new RequestCallBack<JSONObject>() {
					@Override
					public void onResult(JSONObject response) {
						// Unlike the other fetches, this one stores a single string field, "clvw",
						// not an items array.
						SharedPreferenceUtil.setSharedStringData(context,
								"clvw", response.optString("clvw"));
					}

					@Override
					public void onReLogin() {

					}

					@Override
					public void onError() {

					}

				});
	}
}
