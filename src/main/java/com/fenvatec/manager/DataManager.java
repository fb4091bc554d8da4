/*
 * Holds app-wide state in one lazily created shared instance whose public fields other code reads
 * and writes directly, with no accessors and no locking around the fields. NotifyManager reloads
 * mToken from preferences before each notification and routes taps by whether it is empty. The
 * list and map fields start empty rather than null, so readers can iterate them before anything is
 * loaded.
 */
package com.fenvatec.manager;

import com.fenvatec.info.City;
import com.fenvatec.info.FuliTag;
import com.fenvatec.info.GangWei;
import com.fenvatec.info.ServiceCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
	/**
	 * Set only by getInstance and never cleared here, so one instance lives for the whole process.
	 */
	private static volatile DataManager mManager;

	private DataManager() {
	}

	/**
	 * Synchronized so that two threads calling at the same time cannot both see null and create
	 * separate instances; every later call returns the same object.
	 */
	public static synchronized DataManager getInstance() {
		if (mManager == null) {
			mManager = new DataManager();
		}
		return mManager;
	}

	// 用户Token
	public String mToken;
	// 推送用户ID
	public String mPushUserId;
	// 推送渠道ID
	public String mPushChannelId;
	// 抽奖地址
	public String mLotteryUrl = "";
	// 热门搜索词
	public List<String> mHotWords = new ArrayList<String>();

	// 定位城市->id
	public int mLocationCityId;
	// 定位城市->name
	public String mLocationCityName;
	// 定位城市->json
	public String mLocationSecondCityJson;
	// 定位城市->list
	public List<City> mLocationCitySecondCities = new ArrayList<City>();

	// 服务城市
	public ServiceCity mServiceCity;
	public List<ServiceCity> mServiceCities = new ArrayList<ServiceCity>();
	public List<String> mServiceCitySections = new ArrayList<String>();
	public Map<String, List<ServiceCity>> mServiceCityForSection = new HashMap<String, List<ServiceCity>>();
	public Map<String, Integer> mServiceCitySectionIndexers = new HashMap<String, Integer>();
	public List<Integer> mServiceCitySectionPositions = new ArrayList<Integer>();

	// 开通城市
	public List<City> mCityOpen = new ArrayList<City>();

	// 制造业岗位
	public List<GangWei> mZhizaogws = new ArrayList<GangWei>();

	// 服务业性岗位
	public List<GangWei> mFuwugws = new ArrayList<GangWei>();

	// 热门岗位
	public List<GangWei> mHotGws = new ArrayList<GangWei>();

	// 福利标签
	public List<FuliTag> mFuLiTags = new ArrayList<FuliTag>();

}
