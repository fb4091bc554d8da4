package com.fenvatec.activity;

import android.content.Context;

import com.fenvatec.R;
import com.fenvatec.bean.BranchCity;
import com.fenvatec.bean.GeoAddress;
import com.fenvatec.bean.JobType;
import com.fenvatec.info.ServiceCity;
import com.fenvatec.manager.AppManager;
import com.fenvatec.manager.DataManager;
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
 * (res/raw/cities.json): the work cities by first letter (DataManager's service cities and their
 * sections), the city searched in (the first) with its areas, the job types, and the branch cities
 * by first letter, and where the device is (the location manager's city, with its branch city's id).
 */
public class AppGlobal {
	public static com.fenvatec.bean.ServiceCity currentCity;
	public static final GeoAddress currentLocation = new GeoAddress();
	public static final List<ServiceCity> workCities = DataManager.getInstance().mServiceCities;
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
				JSONObject city = cities.getJSONObject(i);
				workCities.add(new ServiceCity(new JSONObject().put("id", city.getInt("secondid")).put("name", city.getString("secondname"))));
			}
			Collections.sort(workCities, new Comparator<ServiceCity>() {
				@Override
				public int compare(ServiceCity a, ServiceCity b) {
					return a.getFirstPinYin().compareTo(b.getFirstPinYin());
				}
			});
			DataManager data = DataManager.getInstance();
			for (int i = 0; i < workCities.size(); i++) {
				String letter = workCities.get(i).getFirstPinYin();
				if (!data.mServiceCityForSection.containsKey(letter)) {
					data.mServiceCitySections.add(letter);
					data.mServiceCitySectionPositions.add(i);
					data.mServiceCityForSection.put(letter, new ArrayList<ServiceCity>());
				}
				data.mServiceCityForSection.get(letter).add(workCities.get(i));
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
			currentCity = new com.fenvatec.bean.ServiceCity(cities.getJSONObject(0));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
		locate(LocationManager.getInstance().mCity);
	}

	/** Fills currentLocation with the located city (a name without 市): its branch city's id, else 0. */
	public static void locate(String city) {
		currentLocation.setAddress(city);
		currentLocation.setCityId(0);
		for (BranchCity branchCity : AppManager.getInstance().branchCities) {
			if (branchCity.getSecondName().replace("市", "").equals(city)) {
				currentLocation.setCityId(branchCity.getId());
			}
		}
	}
}
