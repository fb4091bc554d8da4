package com.fenvatec.activity;

import android.content.Context;

import com.fenvatec.R;
import com.fenvatec.bean.BranchCity;
import com.fenvatec.bean.JobType;
import com.fenvatec.bean.ServiceCity;
import com.fenvatec.manager.AppManager;
import com.fenvatec.manager.LocationManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The places and job types the screens offer, read once from the list the app ships
 * (res/raw/cities.json): the work cities with their areas, the city searched in (the first), the
 * job types, and the branch cities by first letter.
 */
public class AppGlobal {
	public static ServiceCity currentCity;
	public static final List<ServiceCity> workCities = new ArrayList<ServiceCity>();
	public static final List<JobType> jobTypes = new ArrayList<JobType>();

	public static synchronized void load(Context context) {
		if (currentCity != null) {
			return;
		}
		// Locating starts with the app, so that the maps have a place (the last or the default
		// one) from their first screen.
		LocationManager.getInstance().location(context);
		try (InputStream in = context.getResources().openRawResource(R.raw.cities)) {
			JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			JSONArray cities = json.getJSONArray("workcities");
			for (int i = 0; i < cities.length(); i++) {
				workCities.add(new ServiceCity(cities.getJSONObject(i)));
			}
			JSONArray types = json.getJSONArray("jobtypes");
			for (int i = 0; i < types.length(); i++) {
				jobTypes.add(new JobType(types.getJSONObject(i)));
			}
			List<BranchCity> branchCities = AppManager.getInstance().branchCities;
			JSONArray branches = json.getJSONArray("branchcities");
			for (int i = 0; i < branches.length(); i++) {
				branchCities.add(new BranchCity(branches.getJSONObject(i)));
			}
			Collections.sort(branchCities, new Comparator<BranchCity>() {
				@Override
				public int compare(BranchCity a, BranchCity b) {
					return a.getFirstLetter().compareTo(b.getFirstLetter());
				}
			});
			for (int i = branchCities.size() - 1; i >= 0; i--) {
				AppManager.getInstance().letterPositions.put(branchCities.get(i).getFirstLetter(), i);
			}
			currentCity = workCities.get(0);
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
