/*
 * Binds PostInfo items to a recommendation row that shows the title and the salary in a fixed
 * colour. BaseListAdapter takes the layout id and a fresh ViewHolder from the two overrides, then
 * calls fillContent for each row. A row tap logs the "recommen" analytics event and opens
 * PostDetailActivity with the post's id and title.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.PostDetailActivity;
import com.fenvatec.info.PostInfo;
import com.alnonor.libirary.adapter.BaseListAdapter;
import com.alnonor.libirary.adapter.annotation.Id;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecommenPostAdapter extends BaseListAdapter<PostInfo>{

	public RecommenPostAdapter(Context context, List<PostInfo> datas) {
		super(context, datas);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.listitem_recommen;
	}

	@Override
	protected Object getViewHolder() {
		return new ViewHolder();
	}

	@Override
	protected void fillContent(ViewGroup parent, View convertView,
			Object viewholder, PostInfo entity, final int position) {
		ViewHolder holder = (ViewHolder)viewholder;
		
		// The item is read through get(position) rather than the entity parameter; the click
		// listener also looks it up by position when tapped, so it reads whatever item is at that
		// index at that moment.
		holder.mTvTitle.setText(get(position).getTitle());
		holder.mTvSalary.setText(Html.fromHtml("<font color='#FE5701'>" + get(position).getSalary() + "</font>"));
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "recommen");
				Intent intent = new Intent(mContext, PostDetailActivity.class);
				intent.putExtra("postid", get(position).getId());
				intent.putExtra("title", get(position).getTitle());
				mContext.startActivity(intent);
			}
		});
	}
	
	class ViewHolder {
		@Id(id=R.id.listitem_recommend_tv_title)
		TextView mTvTitle;
		
		@Id(id=R.id.listitem_recommend_tv_salary)
		TextView mTvSalary;
	}
}
