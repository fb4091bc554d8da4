package com.fenvatec.activity;

import com.fenvatec.bean.Branch;

import java.util.ArrayList;
import java.util.List;

/**
 * The branches the last branch search found, which the nearby-branch map offers.
 */
class BranchCache {
	static final List<Branch> branches = new ArrayList<Branch>();
}
