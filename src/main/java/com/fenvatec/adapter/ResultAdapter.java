/*
 * Binds each job, a raw JSONObject, to an item_post row. Fields are read with optString, so a
 * missing key shows as empty text instead of failing. Pay comes from FormatUtil.formatSalary over
 * the min and max salary. Company and area share one view, two spaces apart. A tap opens
 * WorkDetailActivity with the job's id.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.WorkDetailActivity;
import com.fenvatec.util.FormatUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of found jobs: title, pay, company, area and date; a tap opens the job's detail.
 */
public class ResultAdapter extends SuperLVAdapter<JSONObject> {
	public ResultAdapter(Context context, List posts) {
		super(context, R.layout.item_post, posts);
	}

	@Override
	public void initViewContent(View view, int position) {
		final JSONObject post = mArrayList.get(position);
		((TextView) view.findViewById(R.id.post_tv_title)).setText(post.optString("title"));
		((TextView) view.findViewById(R.id.post_tv_money)).setText(FormatUtil.formatSalary(post.optString("minsalary"), post.optString("maxsalary")));
		((TextView) view.findViewById(R.id.post_tv_company)).setText(post.optString("companyname") + "  " + post.optString("area"));
		((TextView) view.findViewById(R.id.post_tv_time)).setText(post.optString("updatetime"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, WorkDetailActivity.class).putExtra("id", post.optInt("id")));
			}
		});
	}
}
