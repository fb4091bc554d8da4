package com.fenvatec.manager;

import android.app.Activity;

import com.fenvatec.bean.BranchCity;
import com.fenvatec.bean.GeoAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the screens share while the app runs: the open screens, the last start addresses, the
 * branch cities and where each first letter starts in their list.
 */
public class AppManager {
	private static AppManager instance;

	public final List<Activity> activities = new ArrayList<Activity>();
	public final List<GeoAddress> addressHistory = new ArrayList<GeoAddress>();
	public final List<BranchCity> branchCities = new ArrayList<BranchCity>();
	public final Map<String, Integer> letterPositions = new HashMap<String, Integer>();

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}
}
