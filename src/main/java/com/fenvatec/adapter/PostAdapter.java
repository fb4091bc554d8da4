/*
 * Binds each PostInfo to a job-post row showing title, salary, company, time, a sex/age/address
 * summary, HTML state text and tags. Four setters set adapter-wide flags that are read each time a
 * row is bound or clicked. Tapping the row or the enroll label opens PostDetailActivity, and the
 * isFav flag decides which id is sent. The collect label shows a LoadingDialog and calls
 * RequestManager.fav or fav_cancle. On a successful reply the item's favorite flag is updated and
 * notifyDataSetChanged redraws the list; a re-login reply clears the stored token and opens
 * LoginActivity.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.PostDetailActivity;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.info.PostInfo;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.tagview.TagListView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 职位列表页
 */
public class PostAdapter extends SuperLVAdapter<PostInfo> {
	
	/**
	 * Read only in the favorite callback: while true (the default), a successful favorite does not
	 * mark the item as favorited or redraw the list.
	 */
	private boolean canCancle = true;
	/**
	 * Defaults to true, so the bottom divider and bottom bar stay hidden unless
	 * setBottomGone(false) is called.
	 */
	private boolean bottomGone = true;
	/**
	 * When true, tapping a row also logs the "like" analytics event before it opens the detail
	 * screen.
	 */
	private boolean isReport;
	/**
	 * Adapter-wide switch, separate from each item's own isFav(): when true, the detail screen
	 * gets value_id as "postid"; otherwise it gets id.
	 */
	private boolean isFav;

	public PostAdapter(Context mContext, int mIdResource,
			ArrayList<PostInfo> mArrayList) {
		super(mContext, mIdResource, mArrayList);
	}
	
	public void setCancle(boolean canCancle){
		this.canCancle = canCancle;
	}
	
	public void setBottomGone(boolean bottomGone){
		this.bottomGone = bottomGone;
	}
	
	public void setReport(boolean isReport){
		this.isReport = isReport;
	}
	
	public void setFav(boolean isFav){
		this.isFav = isFav;
	}

	@Override
	public void initViewContent(View convertView, int position) {
		super.initViewContent(convertView, position);
		
		TextView mTvTitle = holder.get(convertView, R.id.listitem_post_tv_title);
		TextView mTvMoney = holder.get(convertView, R.id.listitem_post_tv_money);
		TextView mTvCompany = holder.get(convertView, R.id.listitem_post_tv_company);
		TextView mTvDate = holder.get(convertView, R.id.listitem_post_tv_date);
		TextView mTvContent = holder.get(convertView, R.id.listitem_post_tv_content);
		TagListView mLvTag = holder.get(convertView, R.id.listitem_post_lv_tag);
		TextView mTvEnroll = holder.get(convertView, R.id.listitem_post_tv_enroll);
		TextView mTvCollect = holder.get(convertView, R.id.listitem_post_tv_collect);
		TextView mTvState = holder.get(convertView, R.id.listitem_post_tv_state);
		
		View bottomView = holder.get(convertView, R.id.bottomlineView);
		final LinearLayout bottomlinell = holder.get(convertView, R.id.bottomlinell);
		// The listeners below capture this final item and are set again on every bind, so a
		// recycled row always acts on the item it currently shows.
		final PostInfo info = mArrayList.get(position);
		mTvTitle.setText(info.getTitle());
		// The salary is placed as-is inside a font tag, and Html.fromHtml renders it in a fixed
		// colour.
		mTvMoney.setText(Html.fromHtml("<font color='#FE5701'>" + info.getSalary() + "</font>"));
		mTvCompany.setText(info.getCompany());
		mTvDate.setText(info.getTime());
		// For example, sex "M", age 25 and address "A" give the text "M | 25岁 | A".
		mTvContent.setText(new StringBuilder().append(info.getSex()).append(" | ").append(info.getAge()).append("岁").append(" | ").append(info.getAddress()).toString());
		mTvState.setText(Html.fromHtml(info.getMstrState()));
		mLvTag.setTags(info.getTags());
		
		// The label follows each item's own favorite flag, not the adapter's isFav field.
		if(info.isFav()){
			mTvCollect.setText("取消收藏");
		} else {
			mTvCollect.setText("收  藏");
		}
		
		// Both branches set visibility explicitly because a recycled row may still carry the other
		// state.
		if(bottomGone){
			bottomView.setVisibility(View.GONE);
			bottomlinell.setVisibility(View.GONE);
		} else {
			bottomView.setVisibility(View.VISIBLE);
			bottomlinell.setVisibility(View.VISIBLE);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isReport){
					MobclickAgent.onEvent(mContext, "like");
				}
				Intent intent = new Intent(mContext, PostDetailActivity.class);
				if(isFav){
					intent.putExtra("postid", info.getValue_id());
				} else {
					intent.putExtra("postid", info.getId());
				}
				intent.putExtra("title", info.getTitle());
				intent.putExtra("huangyeid", info.getHuangyeid());
				mContext.startActivity(intent);
			}
		});
		
		mTvCollect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each click creates its own dialog, and every callback path dismisses it.
				final LoadingDialog dialog = new LoadingDialog(mContext);
				dialog.show();
				
				if(info.isFav()){
					// Both the cancel call and the favorite call send value_id with the type
					// argument 1.
					RequestManager.getInstance(mContext).fav_cancle(info.getValue_id(), 1, new RequestCallBack<JSONObject>() {

						@Override
						public void onReLogin() {
							// A re-login reply clears the saved and in-memory tokens before
							// opening the login screen.
							SharedPreferenceUtil.setSharedStringData(mContext, "sp_token", "");
							DataManager.getInstance().mToken = "";
							mContext.startActivity(new Intent(mContext,LoginActivity.class));
							dialog.dismiss();
						}

						@Override
						public void onResult(JSONObject response) {
							dialog.dismiss();
							Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
							// The server message is always shown, but only state 1 clears the flag
							// and redraws the row so its label changes.
							if(response.optInt("state") == 1){
								info.setFav(false);
								notifyDataSetChanged();
							}
						}

						@Override
						public void onError() {
							dialog.dismiss();
						}
					});
				} else {
					RequestManager.getInstance(mContext).fav(info.getValue_id(), 1, new RequestCallBack<JSONObject>() {

						@Override
						public void onReLogin() {
							SharedPreferenceUtil.setSharedStringData(mContext, "sp_token", "");
							DataManager.getInstance().mToken = "";
							mContext.startActivity(new Intent(mContext,LoginActivity.class));
							dialog.dismiss();
						}

						@Override
						public void onResult(JSONObject response) {
							dialog.dismiss();
							Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
							// On a successful favorite, the item becomes favorited only when
							// canCancle is false; otherwise only the toast is shown.
							if(response.optInt("state") == 1 && !canCancle){
								info.setFav(true);
								notifyDataSetChanged();
							}
						}

						@Override
						public void onError() {
							dialog.dismiss();
						}
					});
				}
				
			}
		});
		
		// Builds the same intent as a row tap but does not log the analytics event.
		mTvEnroll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, PostDetailActivity.class);
				if(isFav){
					intent.putExtra("postid", info.getValue_id());
				} else {
					intent.putExtra("postid", info.getId());
				}
				intent.putExtra("title", info.getTitle());
				intent.putExtra("huangyeid", info.getHuangyeid());
				mContext.startActivity(intent);
			}
		});
	}

}
