/*
 * Binds favorited-company rows: logo, company name, city, and a favorite toggle whose label
 * follows info.isFav(). The row area and the check-post button both open CompanyDetailActivity
 * with the company id. The toggle shows a LoadingDialog and then calls RequestManager's fav_cancle
 * or fav with the item's value id and type 3. On a response the dialog closes and the server's
 * "msg" is shown as a toast. The local flag is flipped and the list redrawn only when "state" is
 * 1. A re-login response clears the stored token and opens LoginActivity. Every callback path
 * dismisses the dialog.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.activity.CompanyDetailActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.info.ComInfo;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.ImageManager;
import com.fenvatec.manager.RequestManager;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @describe 企业收藏
 * 
 */
public class FavComAdapter extends SuperLVAdapter<ComInfo> {

	public FavComAdapter(Context mContext, int mIdResource,
			ArrayList<ComInfo> mArrayList) {
		super(mContext, mIdResource, mArrayList);
	}

	@Override
	public void initViewContent(View convertView, final int position) {
		super.initViewContent(convertView, position);

		TextView mTvCompany = (TextView) holder.get(convertView,
				R.id.listitem_com_tv);
		TextView mTvCity = (TextView) holder.get(convertView,
				R.id.listitem_com_tv_city);
		ImageView mIvimg = (ImageView) holder.get(convertView, R.id.imgcom);
		TextView mTvCheckPost = (TextView) holder.get(convertView,
				R.id.listitem_check_post_tv);
		TextView mTvFav = (TextView) holder.get(convertView,
				R.id.listitem_post_tv_collect);

		LinearLayout mLLCom = (LinearLayout) holder.get(convertView,
				R.id.companyLL);

		// Final so the click listeners capture this row's item as it was at bind time.
		final ComInfo info = getItem(position);

		ImageManager.getInstance(mContext).showImage(mIvimg, info.getImgurl());
		mTvCompany.setText(info.getCompanyName());
		mTvCity.setText("城市：" + info.getCity());

		// The label is rebuilt from isFav on every bind, so notifyDataSetChanged after a
		// successful toggle updates it.
		if (info.isFav()) {
			mTvFav.setText("取消收藏");
		} else {
			mTvFav.setText("收  藏");
		}

		mLLCom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						CompanyDetailActivity.class);
				intent.putExtra("id", info.getCompanyId());
				mContext.startActivity(intent);
			}
		});

		mTvCheckPost.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						CompanyDetailActivity.class);
				intent.putExtra("id", info.getCompanyId());
				mContext.startActivity(intent);
			}
		});

		mTvFav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final LoadingDialog dialog = new LoadingDialog(mContext);
				dialog.show();

				// The request is chosen from the favorite state at click time, not at bind time.
				if (info.isFav()) { // 取消收藏
					RequestManager.getInstance(mContext).fav_cancle(
							info.getValue_id(), 3,
							new RequestCallBack<JSONObject>() {

								@Override
								public void onResult(JSONObject response) {
									dialog.dismiss();
									Toast.makeText(mContext,
											response.optString("msg"),
											Toast.LENGTH_SHORT).show();
									// Any other state only shows the server message, leaving the
									// flag and the label unchanged.
									if (response.optInt("state") == 1) {
										info.setFav(false);
										notifyDataSetChanged();
									}
								}

								@Override
								public void onError() {
									// A failed request closes the dialog silently, with no toast
									// and no change to the favorite state.
									dialog.dismiss();
								}

								@Override
								public void onReLogin() {
									// 清空本地token
									SharedPreferenceUtil
											.setSharedStringData(mContext,
													"sp_token",
													"");
									// Clearing both the persisted "sp_token" and the in-memory
									// copy keeps them in agreement before login restarts.
									DataManager.getInstance().mToken = "";
									mContext.startActivity(new Intent(
											mContext, LoginActivity.class));
									dialog.dismiss();
								}
							});
				} else { // 添加收藏
					RequestManager.getInstance(mContext).fav(
							info.getValue_id(), 3,
							new RequestCallBack<JSONObject>() {

								@Override
								public void onResult(JSONObject response) {
									dialog.dismiss();
									Toast.makeText(mContext,
											response.optString("msg"),
											Toast.LENGTH_SHORT).show();

									// Mirrors the cancel branch: the item is marked as a favorite
									// only when the server reports state 1.
									if (response.optInt("state") == 1) {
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
									// 清空本地token
									SharedPreferenceUtil
											.setSharedStringData(mContext,
													"sp_token",
													"");
									DataManager.getInstance().mToken = "";
									mContext.startActivity(new Intent(
											mContext, LoginActivity.class));
									dialog.dismiss();
								}
							});
				}
			}
		});
	}

}
