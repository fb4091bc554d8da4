/*
 * The history is kept as one JSON array string under "addresses" in the "search_history"
 * preferences, with each entry holding address, latitude and longitude. addAddress reads the
 * current list and rewrites the whole array with the new entry first. getAddresses is static and
 * reads through the singleton, so getInstance must be called before it.
 */
package com.fenvatec.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvatec.bean.GeoAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the start addresses searched for, newest first, at most five.
 */
public class SearchHistoryManager {
	private static SearchHistoryManager instance;
	private final SharedPreferences preferences;

	private SearchHistoryManager(Context context) {
		// The application context is used so that the singleton keeps no screen alive.
		preferences = context.getApplicationContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
	}

	public static synchronized SearchHistoryManager getInstance(Context context) {
		if (instance == null) {
			instance = new SearchHistoryManager(context);
		}
		return instance;
	}

	public static List<GeoAddress> getAddresses() {
		List<GeoAddress> addresses = new ArrayList<GeoAddress>();
		try {
			// A missing key gives "[]" and so an empty list. A malformed entry stops the reading,
			// and the entries read before it are still returned.
			JSONArray array = new JSONArray(instance.preferences.getString("addresses", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				GeoAddress address = new GeoAddress();
				address.setAddress(item.getString("address"));
				address.setLatitude(item.getDouble("latitude"));
				address.setLongitude(item.getDouble("longitude"));
				addresses.add(address);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addresses;
	}

	public final void addAddress(GeoAddress address) {
		List<GeoAddress> addresses = getAddresses();
		JSONArray array = new JSONArray();
		try {
			array.put(new JSONObject().put("address", address.getAddress()).put("latitude", address.getLatitude())
					.put("longitude", address.getLongitude()));
			// Older entries follow the new one until there are five. Adding C to A,B,C,D,E gives
			// C,A,B,D,E, and adding F gives F,A,B,C,D.
			for (int i = 0; i < addresses.size() && array.length() < 5; i++) {
				// Entries match by address text alone, so a repeat with other coordinates replaces
				// the old one.
				if (!addresses.get(i).getAddress().equals(address.getAddress())) {
					array.put(new JSONObject().put("address", addresses.get(i).getAddress())
							.put("latitude", addresses.get(i).getLatitude()).put("longitude", addresses.get(i).getLongitude()));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// apply writes in the background, and a read right after it already sees the new value in
		// memory.
		preferences.edit().putString("addresses", array.toString()).apply();
	}

	public final void clearAddresses() {
		preferences.edit().remove("addresses").apply();
	}
}
