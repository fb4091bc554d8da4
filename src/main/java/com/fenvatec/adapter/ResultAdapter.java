package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.WorkDetailActivity;
import com.fenvatec.util.FormatUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of found jobs: title, pay, company, area and date; a tap opens the job's detail.
 */
public class ResultAdapter extends BaseAdapter {
	private final Context context;
	private final List<JSONObject> posts;

	public ResultAdapter(Context context, List posts) {
		this.context = context;
		this.posts = posts;
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_post, parent, false);
		final JSONObject post = posts.get(position);
		((TextView) view.findViewById(R.id.post_tv_title)).setText(post.optString("title"));
		((TextView) view.findViewById(R.id.post_tv_money)).setText(FormatUtil.formatSalary(post.optString("minsalary"), post.optString("maxsalary")));
		((TextView) view.findViewById(R.id.post_tv_company)).setText(post.optString("companyname") + "  " + post.optString("area"));
		((TextView) view.findViewById(R.id.post_tv_time)).setText(post.optString("updatetime"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, WorkDetailActivity.class).putExtra("id", post.optInt("id")));
			}
		});
		return view;
	}
}
