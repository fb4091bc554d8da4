/*
 * Binds each job-application record to a row with post, company, city, a trimmed time shown in two
 * date views, and an optional agent or adviser contact block. The record's state decides whether
 * the "入职成功" label is enabled and which badge is shown. The application type decides which of two
 * content layouts is visible. Tapping the enabled label opens a confirm dialog. Confirming calls
 * RequestManager.employRuzhi behind the shared LoadingDialog, and on success sets the record's
 * state to 4 and redraws. Tapping the phone number opens a confirm dialog that then opens the
 * dialer.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.dialog.DialogOnTextView;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.info.QiuzhiRecordInfo;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.RequestManager;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 求职记录适配器
 */
public class QiuzhiRecordAdapter extends SuperLVAdapter<QiuzhiRecordInfo>{
	
	/**
	 * One dialog is created in the constructor and shared by every row's confirm request; each
	 * callback path dismisses it.
	 */
	private LoadingDialog mLoadingDialog;

	public QiuzhiRecordAdapter(Context mContext, int mIdResource,
			ArrayList<QiuzhiRecordInfo> mArrayList) {
		super(mContext, mIdResource, mArrayList);
		mLoadingDialog = new LoadingDialog(mContext);
	}

	@Override
	public void initViewContent(View convertView, int position) {
		super.initViewContent(convertView, position);
		TextView mTvTitle = holder.get(convertView, R.id.listitem_post_tv_title);
		TextView mTvCompany = holder.get(convertView, R.id.listitem_post_tv_company);
		TextView mTvDate = holder.get(convertView, R.id.listitem_post_tv_date);
		TextView mTvDate2 = holder.get(convertView, R.id.listitem_post_tv_date2);
		TextView mTvContent = holder.get(convertView, R.id.listitem_post_tv_content);
		TextView mTvJingjiren = holder.get(convertView, R.id.jingjiren);
		LinearLayout mLlJingjiren = holder.get(convertView, R.id.jingjirenll);
		TextView mTvjiphone = holder.get(convertView, R.id.jiphone);
		TextView mTvJobName = holder.get(convertView, R.id.zhiyeName);
		TextView mTvruzhi_lizhi = holder.get(convertView, R.id.ruzhi_lizhi);
		ImageView mIvInterview = holder.get(convertView, R.id.interviewFlag);
		ImageView mIvInterview2 = holder.get(convertView, R.id.interviewFlag2);
		RelativeLayout mRlcontentRl = holder.get(convertView, R.id.contentRl);
		RelativeLayout mRlcontentYijianRl = holder.get(convertView, R.id.contentyijianRl);
		
		final QiuzhiRecordInfo info = mArrayList.get(position);
		
		mTvTitle.setText(info.getPost());
		mTvCompany.setText(info.getCompany());
		// A non-empty time must have at least 11 characters, otherwise subSequence throws; only
		// the characters at indexes 5 to 10 are shown.
		mTvDate.setText(TextUtils.isEmpty(info.getTime()) ? "" : info.getTime().subSequence(5, 11));
		mTvContent.setText(info.getCity());
		// The contact block is hidden only when the agent, phone and contacter are all empty; if
		// any one is present, the block is shown.
		if (TextUtils.isEmpty(info.getJingjiren()) && TextUtils.isEmpty(info.getPhone()) && TextUtils.isEmpty(info.getContacter())) {
			mLlJingjiren.setVisibility(View.GONE);
		} else {
			mLlJingjiren.setVisibility(View.VISIBLE);
			
			// For type 3 the role text is "经纪人" and the agent name is shown; for type 1 it is
			// "就业顾问" and the contacter is shown; for any other type neither text is set here.
			if(info.getBaoming_type() == 3){
				if(TextUtils.isEmpty(info.getJingjiren())){
					mTvJobName.setText("经纪人");
					mTvJingjiren.setVisibility(View.GONE);
				} else {
					mTvJingjiren.setVisibility(View.VISIBLE);
					mTvJingjiren.setText(info.getJingjiren());
					mTvJobName.setText("经纪人");
				}
			} else if(info.getBaoming_type() == 1){
				if(TextUtils.isEmpty(info.getContacter())) {
					mTvJobName.setText("就业顾问");
					mTvJingjiren.setVisibility(View.GONE);
				} else {
					mTvJobName.setText("就业顾问");
					mTvJingjiren.setVisibility(View.VISIBLE);
					mTvJingjiren.setText(info.getContacter());
				}
			}
			
			// The phone view is hidden when the number is empty, and its click listener checks for
			// an empty number again.
			if (TextUtils.isEmpty(info.getPhone())) {
				mTvjiphone.setVisibility(View.GONE);
			} else {
				mTvjiphone.setVisibility(View.VISIBLE);
				mTvjiphone.setText(info.getPhone());
			}
		}
		
		
		// The second date view gets the same trimmed time, because only one of the two layouts
		// below is visible.
		mTvDate2.setText(TextUtils.isEmpty(info.getTime()) ? "" : info.getTime().subSequence(5, 11));
		
		// The label text never changes; only whether it is enabled and its colour depend on the
		// state.
		mTvruzhi_lizhi.setText("入职成功");
		
		// Enabled only for states 0, 2, 3 and 7; for example, after a confirmed hire the state is
		// 4, so the label becomes disabled and grey.
		if(info.getState() != 0 && info.getState() != 2 && info.getState() != 3 && info.getState() != 7){
			
			mTvruzhi_lizhi.setEnabled(false);
			mTvruzhi_lizhi.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
		} else {
			mTvruzhi_lizhi.setEnabled(true);
			mTvruzhi_lizhi.setTextColor(mContext.getResources().getColor(R.color.color_7F7F7F));
		}
		
		// State 7 shows the interview badge and state 4 shows the in-job badge; both image views
		// are set the same way so whichever layout is visible shows it.
		if(info.getState() == 7 || info.getState() == 4){
			mIvInterview.setVisibility(View.VISIBLE);
			mIvInterview2.setVisibility(View.VISIBLE);
			if(info.getState() == 7){
				mIvInterview.setImageResource(R.drawable.interview_already);
				mIvInterview2.setImageResource(R.drawable.interview_already);
			} else {
				mIvInterview.setImageResource(R.drawable.ic_injob);
				mIvInterview2.setImageResource(R.drawable.ic_injob);
			}
		} else {
			mIvInterview.setVisibility(View.GONE);
			mIvInterview2.setVisibility(View.GONE);
		}
		
		// Type 3 uses the contentyijian layout and every other type uses the regular one.
		if(info.getBaoming_type() == 3){
			mRlcontentRl.setVisibility(View.GONE);
			mRlcontentYijianRl.setVisibility(View.VISIBLE);
		} else {
			mRlcontentRl.setVisibility(View.VISIBLE);
			mRlcontentYijianRl.setVisibility(View.GONE);
		}
		
		mTvruzhi_lizhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				final DialogOnTextView textView = new DialogOnTextView(mContext, true);
				textView.setDialogMsg("确认入职？");
				textView.setRightBtn(0, "确认", new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// The confirm dialog is closed before the shared loading dialog appears.
						textView.dismiss();
						
						mLoadingDialog.show();
						RequestManager.getInstance(mContext).employRuzhi(info.getBaomingid(), new RequestCallBack<JSONObject>() {

							@Override
							public void onReLogin() {
								SharedPreferenceUtil.setSharedStringData(mContext, "sp_token", "");
								DataManager.getInstance().mToken = "";
								mContext.startActivity(new Intent(mContext,LoginActivity.class));
								mLoadingDialog.dismiss();
							}

							@Override
							public void onResult(JSONObject response) {
								mLoadingDialog.dismiss();
								// Setting the state to 4 locally lets the redraw disable the label
								// and show the in-job badge without reloading the list.
								if(response.optInt("state") == 1){
									info.setState(4);
									notifyDataSetChanged();
								}
								// The server message is shown whether or not the request
								// succeeded.
								Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onError() {
								mLoadingDialog.dismiss();
							}
						});
					}
				});
				textView.setLeftBtn(0, "取消", new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						textView.dismiss();
					}
				});
				textView.show();
			}
		});
		
		mTvjiphone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (!TextUtils.isEmpty(info.getPhone())) {
					final DialogOnTextView textView = new DialogOnTextView(mContext, true);
					textView.setDialogMsg(info.getPhone());
					textView.setRightBtn(0, "拨打",new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							textView.dismiss();
							Intent intent = new Intent();
							// ACTION_DIAL opens the dialer with the number, which needs no
							// permission.
							intent.setAction(Intent.ACTION_DIAL);
							// The stored phone string is turned into a tel: URI as-is, and the
							// dialer opens with it prefilled.
							intent.setData(Uri.parse("tel:" + info.getPhone()));
							mContext.startActivity(intent);
						}
					});
					textView.setLeftBtn(0, "取消", new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							textView.dismiss();
						}
					});
					textView.show();
				}
			}
		});
	}
	
}
