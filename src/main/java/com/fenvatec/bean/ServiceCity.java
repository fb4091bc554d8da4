/*
 * Models a second-level city and its list of third-level City entries. parseJson keeps the
 * "thirdcitys" array twice: as raw text in cityJson, mapped to the "secondcity" column, and parsed
 * into cities. The cities list is marked @Ignore, so an instance filled from stored data has only
 * cityJson until loadCities parses it back into the list.
 */
package com.fenvatec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatec.util.FormatUtil;
import com.alnonor.libirary.db.annotation.Column;
import com.alnonor.libirary.db.annotation.Ignore;
import com.alnonor.libirary.db.annotation.Table;
import com.alnonor.libirary.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "service_city")
public class ServiceCity implements Parcelable {

	@Ignore
	public static final Creator<ServiceCity>	CREATOR	= new ServiceCityCreator();
	
	private int									id;
	private String								secondName;
	private int									idCount;
	private String								showName;
	private String								firstLetter;
	@Column(name = "secondcity")
	private String								cityJson;

	@Ignore
	private List								cities	= new ArrayList();

	public ServiceCity() {
	}

	public ServiceCity(JSONObject object) {
		parseJson(object);
	}

	/**
	 * Show name and first letter follow the same fallback as BranchCity: an empty "secondshowname"
	 * is derived from secondName, and "#" is used when it is still empty.
	 */
	private void parseJson(JSONObject object) {
		id = object.optInt("secondid");
		secondName = object.optString("secondname");
		showName = object.optString("secondshowname");
		
		if (StringUtil.isEmpty(showName)) {
			showName = FormatUtil.toShowName(secondName);
		}
		
		if (StringUtil.isEmpty(showName)) {
			firstLetter = "#";
		}else {
			this.firstLetter = showName.substring(0, 1).toUpperCase();
		}
		
		idCount = object.optInt("id_count");
		
		// Without "thirdcitys" cityJson stays null and cities stays empty; array items that are
		// not objects are skipped.
		JSONArray array = object.optJSONArray("thirdcitys");
		if(array != null){
			cityJson = array.toString();
			
			for (int i = 0; i < array.length(); i++) {
				JSONObject itemObject = array.optJSONObject(i);
				if(itemObject != null){
					City city = new City(itemObject);
					cities.add(city);
				}
			}
		}
	}
	
	public final int getId() {
		return id;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setCityJson(String cityJson) {
		this.cityJson = cityJson;
	}
	public final void setCities(List cities) {
		this.cities = cities;
	}
	public final String getCityJson() {
		return cityJson;
	}
	public final void setIdCount(int idCount) {
		this.idCount = idCount;
	}
	public final void setSecondName(String secondName) {
		this.secondName = secondName;
	}
	public final String getSecondName() {
		return secondName;
	}
	public final void setShowName(String showName) {
		this.showName = showName;
	}
	public final String getFirstLetter() {
		return firstLetter;
	}
	public final void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public final List getCities() {
		return cities;
	}

	/**
	 * Items are appended rather than replacing the list, so calling this twice, or after the JSON
	 * constructor, leaves each city in the list twice. Malformed text fails in the JSONArray
	 * constructor, before anything is added, so the list is left unchanged.
	 */
	public final void loadCities() {
		if(!StringUtil.isEmpty(cityJson)) {
			try {
				JSONArray array = new JSONArray(cityJson);
				
				for (int i = 0; i < array.length(); i++) {
					JSONObject itemObject = array.optJSONObject(i);
					if(itemObject != null){
						City city = new City(itemObject);
						cities.add(city);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Both the raw JSON text and the parsed list are written, in the order shown, and must be read
	 * back in that same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(secondName);
		dest.writeInt(idCount);
		dest.writeString(showName);
		dest.writeString(firstLetter);
		dest.writeString(cityJson);
		dest.writeList(cities);
	}
}
