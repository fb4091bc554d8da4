/*
 * Shows route steps numbered from 1, so step 0 reads "1. ...". No row is marked, because -1
 * matches no position, and a tap does nothing.
 */
package com.fenvatec.adapter;

import android.content.Context;

import java.util.List;

/**
 * The steps of a planned route, numbered.
 */
public class StepAdapter extends TextListAdapter<String> {
	public StepAdapter(Context context, List<String> steps) {
		super(context, steps, -1);
	}

	@Override
	String label(int position, String step) {
		return (position + 1) + ". " + step;
	}

	@Override
	void pick(int position, String step) {
	}
}
