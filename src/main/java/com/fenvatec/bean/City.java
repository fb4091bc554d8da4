/*
 * A node of the area tree, built recursively from JSON. The constructor reads id and name, then
 * turns each object in the sons array into a child City the same way.
 */
package com.fenvatec.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A place of the area tree (province, city, district) with the places under it.
 */
public class City {
    private int id;
    private String name;
    private List<City> sons = new ArrayList<>();

    /**
     * Leaves id 0, name null and an empty list of sons.
     */
    public City() {
    }

    public City(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        JSONArray items = json.optJSONArray("sons");
        // A missing sons array leaves the list empty; sons is never reassigned, so getSons never
        // returns null.
        for (int i = 0; items != null && i < items.length(); i++) {
            sons.add(new City(items.optJSONObject(i)));
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getSons() {
        return sons;
    }
}
