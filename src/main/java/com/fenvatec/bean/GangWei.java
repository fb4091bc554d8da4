/*
 * Builds a tree of job types from JSON: each node reads its id and name, then builds one child for
 * each entry of its "sons" array, so one call on the root parses the whole tree depth first.
 */
package com.fenvatec.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A job type of the job-type tree, with the types under it.
 */
public class GangWei {
    private final int id;
    private final String name;
    private final List<GangWei> sons = new ArrayList<>();

    public GangWei(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        JSONArray items = json.optJSONArray("sons");
        // The null check sits in the loop condition, so a node without a "sons" array gets an
        // empty list and the loop body never runs.
        for (int i = 0; items != null && i < items.length(); i++) {
            sons.add(new GangWei(items.optJSONObject(i)));
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list itself, so adding or removing here changes this node's children.
     */
    public List<GangWei> getSons() {
        return sons;
    }
}
