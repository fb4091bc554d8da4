/*
 * Loads feedback for the enrollment whose id comes from the "id" extra, and shows the company
 * logo, name and the advisor who received the application. The reply also fills mPhone, which the
 * call row uses to dial. The record row opens QiuzhiRecordActivity.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.manager.ImageManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.IntentUtil;

import org.json.JSONObject;

public class EnrollFeedBackActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mIvHead;
	private TextView mTvName;
	private TextView mTvContent;
	private LinearLayout mLayoutRecord;
	private LinearLayout mLayoutCall;
	private TextView mTvCall;

	/**
	 * Empty until a successful reply fills it, and optString gives "" when mobile is missing, so a
	 * tap on the call row before then only toasts.
	 */
	private String mPhone;

	@Override
	protected int getContentView() {
		return R.layout.activity_enrollfeedback;
	}

	@Override
	protected void initViews() {
		mTitle.setTitle("求职反馈");
		mTitle.setLeftButtonImage(R.drawable.ic_back, new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		}, null);
		mIvHead = (ImageView) findViewById(R.id.enrollfeedback_iv_head);
		mTvName = (TextView) findViewById(R.id.enrollfeedback_tv_name);
		mTvContent = (TextView) findViewById(R.id.enrollfeedback_tv_content);
		mLayoutRecord = (LinearLayout) findViewById(R.id.enrollfeedback_layout_record);
		mLayoutCall = (LinearLayout) findViewById(R.id.enrollfeedback_layout_call);
		mTvCall = (TextView) findViewById(R.id.enrollfeedback_tv_call);
	}

	@Override
	protected void setListener() {
		mLayoutRecord.setOnClickListener(this);
		mLayoutCall.setOnClickListener(this);
	}

	@Override
	protected void initContent() {
		// Loads a font from the app's assets and applies it to the call label's text.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "font/icomoon.ttf");
		mTvCall.setTypeface(typeface);

		// Defaults to 0 when the extra is missing, and the request is still sent with that value.
		int id = getIntent().getIntExtra("id", 0);
		getEnrollFeedBack(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enrollfeedback_layout_record:
			startActivity(new Intent(this, QiuzhiRecordActivity.class));
			break;
		case R.id.enrollfeedback_layout_call:
			// TextUtils.isEmpty treats both null and "" as empty.
			if (TextUtils.isEmpty(mPhone)) {
				Toast.makeText(context, "暂无电话", Toast.LENGTH_SHORT).show();
			} else {
				IntentUtil.intentToCall(this, mPhone);
			}
			break;
		}
	}

	private void getEnrollFeedBack(int id) {
		mLoadingDialog.show();
		RequestManager.getInstance(this).getEnrollFeedBack(id, new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				mLoadingDialog.dismiss();
				if (response.optInt("state") == 1) {
					ImageManager.getInstance(EnrollFeedBackActivity.this).showEnrollFeedBackImage(mIvHead, response.optString("logo"));
					mTvName.setText(response.optString("name") + "为您服务");
					// Html.fromHtml renders the markup, so the advisor's name appears in the given
					// color inside the sentence.
					mTvContent.setText(Html.fromHtml("就业顾问 <font color=#0F506E>" + response.optString("contacter") + "</font> 收到报名信息。"));
					mPhone = response.optString("mobile");
				} else {
					Toast.makeText(EnrollFeedBackActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError() {
				mLoadingDialog.dismiss();
				Toast.makeText(EnrollFeedBackActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onReLogin() {
				// On a relogin reply the screen only hides the dialog and shows no message.
				mLoadingDialog.dismiss();
			}
		});
	}
}
