package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.BranchDetailActivity;
import com.fenvatec.bean.Branch;

import java.util.List;

/**
 * Rows of found branches: name, distance and address; a tap opens the branch's detail.
 */
public class BranchAdapter extends BaseAdapter {
	private final Context context;
	private final List<Branch> branches;

	public BranchAdapter(Context context, List branches) {
		this.context = context;
		this.branches = branches;
	}

	@Override
	public int getCount() {
		return branches.size();
	}

	@Override
	public Object getItem(int position) {
		return branches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_post, parent, false);
		final Branch branch = branches.get(position);
		((TextView) view.findViewById(R.id.post_tv_title)).setText(branch.getName());
		((TextView) view.findViewById(R.id.post_tv_money)).setText(branch.getDistance());
		((TextView) view.findViewById(R.id.post_tv_company)).setText(branch.getAddress());
		((TextView) view.findViewById(R.id.post_tv_time)).setText(branch.getMobile());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, BranchDetailActivity.class)
						.putExtra("id", branch.getId()).putExtra("branch", branch));
			}
		});
		return view;
	}
}
