package com.fenvatec.bean;

import org.json.JSONObject;

/**
 * A branch as its detail call answers it.
 */
public class BranchInfo extends Branch {
	public BranchInfo(JSONObject json) {
		super(json);
	}
}
