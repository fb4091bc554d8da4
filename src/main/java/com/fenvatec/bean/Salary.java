package com.fenvatec.bean;

import org.json.JSONObject;

/**
 * A salary range of the salary list; sons holds what lies under it, if anything.
 */
public class Salary {
    private final String name;
    private final String sons;

    public Salary(JSONObject json) {
        name = json.optString("name");
        sons = json.optString("sons");
    }

    public String getName() {
        return name;
    }

    public String getSons() {
        return sons;
    }
}
