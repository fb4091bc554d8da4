/*
 * Binds message-center rows whose layout holds four alternative panels, and picks one by the
 * item's msg_type. All views are looked up and filled with the item's job, other-content, time,
 * title, level and phone text whatever the type, so hidden panels still hold this item's values.
 * Type 0 shows messagecenter_LL1, type 1 messagecenter_LL2, type 2 the yijianqiuzhi panel and type
 * 3 the baominglink panel. The rating bar and score label are set only when the score string is
 * not empty.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.info.MessageCenterInfo;
import com.alnonor.libirary.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends SuperLVAdapter<MessageCenterInfo> {

	/**
	 * Holds the list reference passed to the constructor; initViewContent reads rows from it by
	 * position.
	 */
	private List<MessageCenterInfo> list;
	private Context context;

	public MessageCenterAdapter(Context mContext, int mIdResource,
			ArrayList<MessageCenterInfo> mArrayList) {
		super(mContext, mIdResource, mArrayList);
		list = mArrayList;
		context =mContext;
	}

	@Override
	public void initViewContent(View convertView, final int position) {
		super.initViewContent(convertView, position);
		final MessageCenterInfo info = list.get(position);
		final LinearLayout mLlMendianLL ;
		final TextView mTvTime ;
		final TextView mTvTitle ;
		final TextView mTvUserName ;
		final TextView mTvPingJiaBtn ;
		final TextView mTvPhone;
		TextView mTvotherInfo;
		final TextView mTvTitleTop ;
		final TextView mTvjobType;
		TextView mTvCity;
		final TextView mTvCompany ;
		final LinearLayout mLlOtherLl;
		final LinearLayout mLlOtherBaoming;
		final TextView mTvotherBaoming;
		final LinearLayout mLlYijianQiuZhiLl ;
		final RatingBar mRbar;
		final TextView mTvSore;
		// For a null entry no view is touched, so the row keeps whatever the recycled view last
		// showed.
		if (info != null) {
			mLlMendianLL = holder.get(convertView,
					R.id.messagecenter_LL1);

			mTvTime = holder.get(convertView, R.id.indextv);
			mTvTitle = holder.get(convertView, R.id.messagecenter_title);
			mTvUserName = holder.get(convertView,
					R.id.messagecenter_userName);
			mTvPingJiaBtn = holder.get(convertView,
					R.id.messagecenter_pingjia); // 评价按钮
			mTvPingJiaBtn.setVisibility(View.GONE); // 隐藏评价按钮
			mRbar = holder.get(convertView,
					R.id.evaluate_dingdanBar);
			mTvSore = holder.get(convertView, R.id.bar_fen); // 评价分数
			mTvPhone = holder.get(convertView,
					R.id.messagecenter_phone);


			mLlOtherLl = holder.get(convertView, R.id.messagecenter_LL2);
			mTvotherInfo = holder.get(convertView,
					R.id.messagecenter_tv);
			mLlOtherBaoming = holder.get(convertView,R.id.messagecenter_baominglink);
			mTvotherBaoming=holder.get(convertView, R.id.messagecenter_baoming_link);
			mLlYijianQiuZhiLl=holder.get(convertView, R.id.messagecenter_yijianqiuzhi);
			mTvTitleTop=holder.get(convertView,R.id.messagecenter_yijianjob_title);
			mTvjobType=holder.get(convertView, R.id.messagecenter_gongzong);
			mTvCity=holder.get(convertView, R.id.messagecenter_city);
			mTvCompany=holder.get(convertView, R.id.messagecenter_yijianjob_Company); 

			mTvTitleTop.setText(info.getYijianJob_fuwutitle());
			mTvjobType.setText(info.getYijianJob_gongtype());
			mTvCity.setText(info.getYijianJob_city());
			mTvCompany.setText(info.getYijianJob_company());

			// The same other-content string fills both the plain panel and the sign-up link panel,
			// and at most one of them is made visible below.
			mTvotherInfo.setText(info.getOtherContent());
			mTvotherBaoming.setText(info.getOtherContent());
			// Each case sets all four panels, because a recycled row may have come from another
			// type. The default case changes none of them, so an unknown type keeps the previous
			// row's visibility.
			switch (info.getMsg_type()) {
			case 0://门店消息

				mLlOtherLl.setVisibility(View.GONE);
				mLlYijianQiuZhiLl.setVisibility(View.GONE);
				mLlMendianLL.setVisibility(View.VISIBLE);
				mLlOtherBaoming.setVisibility(View.GONE);
				
				break;
			case 1:
				mLlOtherLl.setVisibility(View.VISIBLE);
				mLlYijianQiuZhiLl.setVisibility(View.GONE);
				mLlMendianLL.setVisibility(View.GONE);
				mLlOtherBaoming.setVisibility(View.GONE);
				
				break;
			case 2://一键求职
				mLlOtherLl.setVisibility(View.GONE);
				mLlYijianQiuZhiLl.setVisibility(View.VISIBLE);
				mLlMendianLL.setVisibility(View.GONE);
				mLlOtherBaoming.setVisibility(View.GONE);
				break;
			case 3://报名

				mLlOtherBaoming.setVisibility(View.VISIBLE);
				mLlOtherLl.setVisibility(View.GONE);
				mLlYijianQiuZhiLl.setVisibility(View.GONE);
				mLlMendianLL.setVisibility(View.GONE);
				
				break;
			default:
				break;
			}

			mTvTime.setText(info.getTime());
			mTvTitle.setText(info.getTitle());
			mTvUserName
					.setText(info.getLevel_name() + " " + info.getLevel_nameNum());
			mTvPhone.setText("联系电话:" + info.getPhone());
			// An empty score skips both the bar and the label. For a score of "4.5", the bar gets
			// 4.5f and the label reads 4.5分.
			if(!StringUtil.isEmpty( info.getScore())){
				mRbar.setRating(Float.parseFloat(info.getScore()));
				mTvSore.setText(info.getScore() + "分");
			}
			
		}
	}

}
