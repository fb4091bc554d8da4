/*
 * Binds job-post rows from PostInfo: title, salary coloured through an HTML font tag, company,
 * distance, date, a sex | age | address line and a tag list. Tapping the row or its enroll label
 * opens PostDetailActivity with the post id and title. The collect label sends a cancel request
 * with the post id, or an add request with the zhaopin id, both with type 1. When the state is 1
 * it flips the item's favourite flag and redraws. canCancle, set by setCancle, stops the add path
 * from flipping the flag.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class NearPostAdapter extends SuperLVAdapter<PostInfo> {
	/**
	 * When true, a successful add neither marks the item favourited nor redraws; the cancel path
	 * ignores this field.
	 */
	private boolean canCancle;

	public NearPostAdapter(Context mContext, int mIdResource,
			ArrayList<PostInfo> mArrayList) {
		super(mContext, mIdResource, mArrayList);
	}

	public void setCancle(boolean isAllCancle) {
		this.canCancle = isAllCancle;
	}

	@Override
	public void initViewContent(View convertView, final int position) {
		super.initViewContent(convertView, position);
		TextView mTvTitle = (TextView) holder.get(convertView,
				R.id.listitem_nearpost_tv_title);
		TextView mTvMoney = (TextView) holder.get(convertView,
				R.id.listitem_nearpost_tv_money);
		TextView mTvCompany = (TextView) holder.get(convertView,
				R.id.listitem_nearpost_tv_company);
		TextView mTvDate = (TextView) holder.get(convertView,
				R.id.listitem_nearpost_tv_date);
		TextView mTvContent = (TextView) holder.get(convertView,
				R.id.listitem_nearpost_tv_content);
		TagListView mLvTag = (TagListView) holder.get(convertView,
				R.id.listitem_nearpost_lv_tag);
		TextView mTvEnroll = (TextView) holder.get(convertView,
				R.id.listitem_nearpost_tv_enroll);
		final TextView mTvCollect = (TextView) holder.get(convertView,
				R.id.listitem_nearpost_tv_collect);
		TextView mTvDistance = (TextView) holder.get(convertView,
				R.id.listitem_nearpost_tv_distance);
		// The row is read straight from the inherited mArrayList by position.
		final PostInfo info = mArrayList.get(position);
		mTvTitle.setText(info.getTitle());
		// Html.fromHtml turns the font tag into a colour span; for example, a salary of "3000"
		// shows as 3000 in #FE5701.
		mTvMoney.setText(Html.fromHtml("<font color='#FE5701'>"
				+ info.getSalary() + "</font>"));
		mTvCompany.setText(info.getCompany());
		// The distance view's parent is shown or hidden as a whole, and the cast requires that
		// parent to be a LinearLayout. Both branches are needed because rows are recycled.
		if (EmptyUtil.isEmpty(info.getDistance())) {
			((LinearLayout) mTvDistance.getParent()).setVisibility(View.GONE);
		} else {
			((LinearLayout) mTvDistance.getParent())
					.setVisibility(View.VISIBLE);
		}
		mTvDistance.setText(Html.fromHtml("距离<font color='#7F7F7F'>"
				+ info.getDistance() + "</font>"));
		mTvDate.setText(info.getTime());
		// For example, sex "male", age 25 and address "Shanghai" give "male | 25岁 | Shanghai".
		mTvContent.setText(info.getSex() + " | " + info.getAge() + "岁" + " | "
				+ info.getAddress());
		mLvTag.setTags(info.getTags());
		if (info.isFav()) {
			mTvCollect.setText("取消收藏");
		} else {
			mTvCollect.setText("收  藏");
		}
		// A tap on the whole row and a tap on the enroll label start the same detail screen with
		// the same two extras.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PostDetailActivity.class);
				intent.putExtra("postid", info.getId());
				intent.putExtra("title", info.getTitle());
				mContext.startActivity(intent);
			}
		});
		mTvCollect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Every callback path below dismisses this dialog: result, error and relogin.
				final LoadingDialog dialog = new LoadingDialog(mContext);
				dialog.show();
				// Cancel sends getId(), while add below sends getZhaopinid(); both use type 1.
				if (info.isFav()) {
					RequestManager.getInstance(mContext).fav_cancle(
							info.getId(), 1, new RequestCallBack<JSONObject>() {

								@Override
								public void onResult(JSONObject response) {
									dialog.dismiss();
									Toast.makeText(mContext,
											response.optString("msg"),
											Toast.LENGTH_SHORT).show();
									// Only state 1 clears the flag. The server message is shown
									// whatever the state.
									if (response.optInt("state") == 1) {
										info.setFav(false);
										notifyDataSetChanged();
									}
								}

								@Override
								public void onError() {
									dialog.dismiss();
								}

								@Override
								public void onReLogin() {
									// On relogin the stored sp_token and DataManager's in-memory
									// token are both emptied before LoginActivity starts.
									SharedPreferenceUtil
											.setSharedStringData(mContext, "sp_token",
													"");
									DataManager.getInstance().mToken = "";
									mContext.startActivity(new Intent(mContext,
											LoginActivity.class));
									dialog.dismiss();
								}
							});
				} else {
					RequestManager.getInstance(mContext).fav(
							info.getZhaopinid(), 1,
							new RequestCallBack<JSONObject>() {

								@Override
								public void onResult(JSONObject response) {
									dialog.dismiss();
									Toast.makeText(mContext,
											response.optString("msg"),
											Toast.LENGTH_SHORT).show();
									// With canCancle true, a successful add still shows the
									// message but leaves isFav false, so the label keeps reading 收
									// 藏.
									if (response.optInt("state") == 1
											&& !canCancle) {
										info.setFav(true);
										notifyDataSetChanged();
									}
								}

								@Override
								public void onError() {
									dialog.dismiss();
								}

								@Override
								public void onReLogin() {
									SharedPreferenceUtil
											.setSharedStringData(mContext, "sp_token",
													"");
									DataManager.getInstance().mToken = "";
									mContext.startActivity(new Intent(mContext,
											LoginActivity.class));
									dialog.dismiss();
								}
							});
				}
			}
		});
		// Enroll sends no request here; it opens the same detail screen as a row tap.
		mTvEnroll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, PostDetailActivity.class);
				intent.putExtra("postid", info.getId());
				intent.putExtra("title", info.getTitle());
				mContext.startActivity(intent);
			}
		});
	}

}
