/*
 * Binds each Branch to an item_post row. That is the same layout the job lists use, so the
 * job-named views carry branch data: the title shows the name, money the distance, company the
 * address and time the mobile. A tap starts BranchDetailActivity with the branch's id and the
 * Branch itself as extras.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.BranchDetailActivity;
import com.fenvatec.bean.Branch;

import java.util.List;

/**
 * Rows of found branches: name, distance and address; a tap opens the branch's detail.
 */
public class BranchAdapter extends SuperLVAdapter<Branch> {
	public BranchAdapter(Context context, List branches) {
		super(context, R.layout.item_post, branches);
	}

	@Override
	public void initViewContent(View view, int position) {
		// Declared final so the anonymous click listener below can capture it.
		final Branch branch = mArrayList.get(position);
		((TextView) view.findViewById(R.id.post_tv_title)).setText(branch.getName());
		((TextView) view.findViewById(R.id.post_tv_money)).setText(branch.getDistance());
		((TextView) view.findViewById(R.id.post_tv_company)).setText(branch.getAddress());
		((TextView) view.findViewById(R.id.post_tv_time)).setText(branch.getMobile());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole Branch travels as an extra next to its id; BranchCreator rebuilds it
				// on the other side.
				mContext.startActivity(new Intent(mContext, BranchDetailActivity.class)
						.putExtra("id", branch.getId()).putExtra("branch", branch));
			}
		});
	}
}
