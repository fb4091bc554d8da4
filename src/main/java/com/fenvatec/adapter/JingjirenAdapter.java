/*
 * Fills one list row per JingjirenInfo with its date, phone, service code, factory, address,
 * level, score and company, and wires three taps on the row. The field selectPos names the one row
 * whose hidden panel is open. The arrow tap changes it and redraws the list, so each row reads it
 * again when bound. The favourite tap sends an add or cancel request through RequestManager,
 * chosen by the item's current flag, and flips that flag only when the response state is 1. The
 * service tap opens the dialer with the item's phone number.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.info.JingjirenInfo;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.RequestManager;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class JingjirenAdapter extends SuperLVAdapter<JingjirenInfo> {
	/**
	 * Position of the one expanded row, or -1 when none is open; only the arrow click listener
	 * changes it.
	 */
	private int selectPos = -1;

	public JingjirenAdapter(Context mContext, int mIdResource,
			ArrayList<JingjirenInfo> mArrayList) {
		super(mContext, mIdResource, mArrayList);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void initViewContent(View convertView, final int position) {
		super.initViewContent(convertView, position);
		final ImageView mIvDown = holder.get(convertView, R.id.imgdown);
		final LinearLayout mLLHide = holder.get(convertView, R.id.hidell);
		final TextView mTvFav = holder.get(convertView,
				R.id.listitem_post_tv_collect);
		final TextView mTvService = holder.get(convertView,
				R.id.listitem_jingjiren_service_tv);
		final TextView mTvgongchang = holder.get(convertView, R.id.gongchang);
		final TextView mTvAddress = holder.get(convertView, R.id.address);
		final TextView mTvPhone = holder.get(convertView, R.id.phone);
		final TextView mTvCode = holder.get(convertView, R.id.code);
		TextView mTvlevel = holder.get(convertView, R.id.listitem_com_tv_level);
		RatingBar mRatingBar = holder.get(convertView,
				R.id.evaluate_dingdanBar);
		TextView mTvbar_fen = holder.get(convertView, R.id.bar_fen);
		TextView mTvCompany = holder.get(convertView, R.id.listitem_com_tv);
		TextView mTvDate = holder.get(convertView, R.id.listitem_post_tv_date);
		// The click listeners below capture this entry and position as finals, so each click acts
		// on the row the view was bound for.
		final JingjirenInfo info = getItem(position);
		mTvDate.setText(info.getTime());
		mTvPhone.setText("联系电话：" + info.getPhone());
		mTvCode.setText("服务编号：" + info.getCode());
		// TextUtils.isEmpty is true for null and for "", so either one hides the line instead of
		// showing the bare label. The VISIBLE call is needed because a recycled view may have been
		// hidden by an earlier row.
		if (!TextUtils.isEmpty(info.getFuwucompany())) {
			mTvgongchang.setText("服务工厂：" + info.getFuwucompany());
			mTvgongchang.setVisibility(View.VISIBLE);
		} else {
			mTvgongchang.setVisibility(View.GONE);
		}
		mTvAddress.setText("网点地址：" + info.getAddress());
		mTvlevel.setText(info.getLevel());
		mRatingBar.setRating(info.getScore());
		// The same score drives both the star bar and its numeric label, so the two always agree.
		mTvbar_fen.setText(String.valueOf(info.getScore()));
		mTvCompany.setText(info.getCompany());
		// Both branches set the label because a recycled row would otherwise keep the previous
		// item's text.
		if (info.isFav()) {
			mTvFav.setText("取消收藏");
		} else {
			mTvFav.setText("收  藏");
		}
		// Only the selected row shows its panel; a rebind keeps it as it is.
		if (selectPos == position) {
			mLLHide.setVisibility(View.VISIBLE);
			mIvDown.setImageResource(R.drawable.ic_arrow_gray_up);
		} else {
			mIvDown.setImageResource(R.drawable.ic_arrow_gray_down);
			mLLHide.setVisibility(View.GONE);
		}
		// A new listener replaces the old one on every bind, so the position it captures always
		// belongs to the row now shown.
		mIvDown.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the open row's arrow closes it. The whole list is redrawn so that the
				// previously selected row collapses.
				selectPos = selectPos == position ? -1 : position;
				notifyDataSetChanged();
			}
		});
		mTvFav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh loading dialog is made on each tap, and every callback path (result,
				// error, relogin) dismisses it.
				final LoadingDialog dialog = new LoadingDialog(mContext);
				dialog.show();
				// The current flag picks the request: a favourited item is cancelled, any other is
				// added. Both calls send the item's value id and type.
				if (info.isFav()) {
					RequestManager.getInstance(mContext).fav_cancle(
							info.getValue_id(), info.getType(),
							new RequestCallBack<JSONObject>() {

								@Override
								public void onResult(JSONObject response) {
									dialog.dismiss();
									Toast.makeText(mContext,
											response.optString("msg"),
											Toast.LENGTH_SHORT).show();
									// Only state 1 counts as success. The server message is shown
									// either way, and for any other state the flag and label stay
									// unchanged.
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
									// On relogin the token is emptied both in SharedPreferences
									// and in DataManager before the login screen opens, so later
									// requests do not reuse it.
									SharedPreferenceUtil
											.setSharedStringData(mContext,
													"sp_token", "");
									DataManager.getInstance().mToken = "";
									mContext.startActivity(new Intent(mContext,
											LoginActivity.class));
									dialog.dismiss();
								}
							});
				} else {
					RequestManager.getInstance(mContext).fav(info.getValue_id(),
							info.getType(), new RequestCallBack<JSONObject>() {

								@Override
								public void onResult(JSONObject response) {
									dialog.dismiss();
									Toast.makeText(mContext,
											response.optString("msg"),
											Toast.LENGTH_SHORT).show();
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
									SharedPreferenceUtil
											.setSharedStringData(mContext,
													"sp_token", "");
									DataManager.getInstance().mToken = "";
									mContext.startActivity(new Intent(mContext,
											LoginActivity.class));
									dialog.dismiss();
								}
							});
				}
			}
		});
		mTvService.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ACTION_DIAL opens the dialer with the number, which needs no permission.
				intent.setAction(Intent.ACTION_DIAL);
				// The phone string is appended unchanged after the tel: scheme.
				intent.setData(Uri.parse("tel:" + info.getPhone()));
				mContext.startActivity(intent);
			}
		});
	}

}
