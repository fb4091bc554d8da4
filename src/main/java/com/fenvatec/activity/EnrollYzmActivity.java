/*
 * Runs a screen that enrolls the user in the post whose id arrives in the "postid" extra, without
 * logging in first. It works either with a code sent to the mobile number (the default mode) or
 * with an existing password. Once the mobile field holds 11 characters, checkPhone asks the server
 * about the number, and status 2 prefills and locks the name and ID fields through initInfo.
 * Sending a code goes through a picture-code dialog, then sendCode, then the mHandler countdown.
 * enroll validates the fields for the current mode and calls enrollWithoutLog. A returned token is
 * saved to shared preferences and DataManager.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.ParentDialog;
import com.fenvatec.dialog.DialogOnPicCheckCode;
import com.fenvatec.dialog.DialogOnTextView;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.util.ShuoMClickableSpan;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 免登录报名
 */
public class EnrollYzmActivity extends BaseActivity implements
		OnClickListener {
	private EditText mEtMobile;// 手机号
	private EditText mEtYzm;// 验证码
	private EditText mEtPsw;// 密码
	private Button mBtnSendYzm;// 获取验证码
	private TextView mTvLogIn;// 已有职多多账号
	private TextView mTvXieyi;// 协议
	private Button mBtnEnroll;// 报名
	private TextView mTvForgetPsw;// 忘记密码
	private TextView mTvToEms;// 切换到验证码模式

	private EditText mEtName;
	private EditText mEtIDNo;

	private ParentDialog mDialogNight;

	/**
	 * Countdown counter for the send-code button; mHandler decrements it and resets it to 60 after
	 * it reaches zero.
	 */
	private int mSeconds = 60;
	/** true:验证码模式，false；密码模式 */
	private boolean isYzmMode = true;
	/**
	 * Stays true while the countdown runs, so the picture-code dialog's verify button does not
	 * request another code.
	 */
	private boolean mIsValidate = false;// 验证码发送标记
	/**
	 * May be null if the starting intent has no "postid" extra; it is sent with the analytics
	 * events and the enroll request.
	 */
	private String postId;
	private String name;
	private String idNo;

	/**
	 * Each message either shows the remaining seconds and queues the next message 1000 ms later,
	 * or resets the button. Trace: the first message at 60 shows "60秒" and leaves 59; the message
	 * at 1 shows "1秒" and leaves 0; the next message re-enables the button. That is 61 messages in
	 * all.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mSeconds <= 0) {
				mSeconds = 60;
				mBtnSendYzm.setText("获取验证码");
				mBtnSendYzm.setEnabled(true);
				mIsValidate = false;
			} else {
				mBtnSendYzm.setText(mSeconds + "秒");
				mIsValidate = true;
				mBtnSendYzm.setEnabled(false);
				// Queues the next tick before decrementing, so the text shown is always the value
				// before the decrement.
				mHandler.sendEmptyMessageDelayed(0, 1000);
				mSeconds--;
			}
		}
	};

	@Override
	protected int getContentView() {
		return R.layout.activity_enrollyzm;
	}

	@Override
	protected void initViews() {
		mTitle.setTitle("报名");
		mTitle.setLeftButtonImage(-1,
				new SDSimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftBtnClick(View button) {
						finish();
					}
				}, null);

		mEtMobile = (EditText) findViewById(R.id.enrollyzm_et_mobile);
		mEtYzm = (EditText) findViewById(R.id.enrollyzm_et_yzm);
		mBtnSendYzm = (Button) findViewById(R.id.enrollyzm_btn_yzm);

		mEtName = (EditText) findViewById(R.id.enrollyzm_et_name);
		mEtIDNo = (EditText) findViewById(R.id.enrollyzm_et_id);
		mTvLogIn = (TextView) findViewById(R.id.enrollyzm_tv_login);
		mTvXieyi = (TextView) findViewById(R.id.enrollyzm_tv_xieyi);
		mBtnEnroll = (Button) findViewById(R.id.enrollyzm_btn_enroll);
		mTvForgetPsw = (TextView) findViewById(R.id.enrollyzm_tv_forgetpsw);
		mEtPsw = (EditText) findViewById(R.id.enrollyzm_et_psw);
		mTvToEms = (TextView) findViewById(R.id.enrollyzm_tv_toems);

	}

	@Override
	protected void setListener() {
		mBtnSendYzm.setOnClickListener(this);
		mBtnEnroll.setOnClickListener(this);
		mTvLogIn.setOnClickListener(this);
		mTvForgetPsw.setOnClickListener(this);
		mTvToEms.setOnClickListener(this);
	}

	@Override
	protected void initContent() {
		// Read before changeState so the post id is ready for later clicks.
		postId = getIntent().getStringExtra("postid");

		// Applies the initial code-mode layout, since isYzmMode starts as true.
		changeState();
		// 登陆按钮设置
		String strLogIn = "有职多多账号、密码，登陆》";
		SpannableString spanLogin = new SpannableString(strLogIn);
		// Colours only the last three characters of the login prompt, from length - 3 to the end.
		spanLogin.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.color_C80000)), spanLogin.length() - 3,
				spanLogin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		mTvLogIn.setText(spanLogin);
		mTvLogIn.setOnClickListener(this);
		// 协议设置
		String xieyi = "《职多多用户协议》";
		SpannableString spantXieyi = new SpannableString(xieyi);
		// The clickable span covers the whole agreement title and is appended after the plain
		// notice text set just below.
		ClickableSpan clickxieyi = new ShuoMClickableSpan(xieyi, this);
		spantXieyi.setSpan(clickxieyi, 0, xieyi.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mTvXieyi.setText("温馨提示：\n未注册职多多的手机号，报名时将自动注册职多多账号，且代表您已同意");
		mTvXieyi.append(spantXieyi);
		mTvXieyi.setHighlightColor(Color.TRANSPARENT);
		// LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
		// highlight hides the press highlight.
		mTvXieyi.setMovementMethod(new LinkMovementMethod());
		
		mEtMobile.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit. At exactly 11 characters the number is checked with the
				// server. At any other length the name and ID are cleared and made editable again,
				// which undoes any lock set by initInfo.
				if(mEtMobile.getText().toString().length() == 11){
					checkPhone();
				}else{
					mEtName.setText("");//手机号变动，姓名和身份证号清空 
					mEtIDNo.setText("");
					mEtName.setFocusable(true);
					mEtName.setFocusableInTouchMode(true);
					mEtIDNo.setFocusable(true);
					mEtIDNo.setFocusableInTouchMode(true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Created once and reused by enroll when the response has is_night set to 1; its OK button
		// only dismisses it.
		mDialogNight = new ParentDialog(this);
		mDialogNight.setAlert(true);
		mDialogNight.setRightBtn(0, "确定", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialogNight.dismiss();
			}
		});

	}
	
	void checkPhone(){
		// Repeats the 11-character check so the request is sent only for a full-length number.
		if (TextUtils.isEmpty(mEtMobile.getText().toString()) || mEtMobile.getText().toString().length() != 11) {
			Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		
		mRequestManager.checkPhone(mEtMobile.getText().toString(), new RequestCallBack<JSONObject>() {

			@Override
			public void onReLogin() {
				
			}

			@Override
			public void onResult(JSONObject response) {
				// Only status 2 changes the form; every other status, and onError, leaves the
				// fields as they are.
				switch (response.optInt("status")) {
				case 2://已注册，用户名和ID填充信息
					JSONObject res2 = response.optJSONObject("items");
					initInfo(res2);
					break;
				default:
					break;
				}
			}

			@Override
			public void onError() {
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; each branch handles one of the views registered in setListener.
		if (v.getId() == R.id.enrollyzm_btn_yzm) {
			MobclickAgent.onEvent(context, "enrollyzm_btn_yzm", postId);
			// The length check uses the trimmed text, but the untrimmed text is sent below.
			if (TextUtils.isEmpty(mEtMobile.getText().toString())
					|| mEtMobile.getText().toString().trim().length() != 11) {
				Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			final DialogOnPicCheckCode checkCode = new DialogOnPicCheckCode(
					context);
			checkCode.setLeftBtn(0, "取消", new OnClickListener() {

				@Override
				public void onClick(View v) {
					checkCode.dismiss();
				}
			});
			checkCode.setRightBtn(0, "验证", new OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty picture code shows a toast and leaves the dialog open for another
					// try.
					if (TextUtils.isEmpty(checkCode.getCode())) {
						Toast.makeText(context, "图片验证码不能为空",
								Toast.LENGTH_SHORT).show();
					} else {
						checkCode.dismiss();

						// While the countdown runs, no request is made and the user is told to
						// wait.
						if (mIsValidate) {
							Toast.makeText(EnrollYzmActivity.this, "验证码已发送,请耐心等待",
									Toast.LENGTH_SHORT).show();
						} else {
							// Sends the mobile number, the picture code and the type "reg".
							mRequestManager.sendCode(mEtMobile.getText()
									.toString(), checkCode.getCode(), "reg",
									new RequestCallBack<JSONObject>() {

										@Override
										public void onResult(JSONObject response) {
											Toast.makeText(
													EnrollYzmActivity.this,
													response.optString("msg"),
													Toast.LENGTH_SHORT).show();
											// The server message is shown whatever the outcome,
											// but only state 1 starts the countdown that disables
											// the button.
											if (response.optInt("state") == 1) {
												mHandler.sendEmptyMessage(0);
											}
										}

										@Override
										public void onError() {

										}

										@Override
										public void onReLogin() {

										}
									});
						}
					}
				}
			});
			checkCode.show();
		} else if (v.getId() == R.id.enrollyzm_tv_login) {//切换到密码模式
			// The login prompt switches to password mode, and the toems link below switches back
			// to code mode.
			isYzmMode = false;
			changeState();
		} else if (v.getId() == R.id.enrollyzm_tv_forgetpsw) {
			startActivity(new Intent(this, FindPasswordActivity.class));
		} else if (v.getId() == R.id.enrollyzm_btn_enroll) {
			MobclickAgent.onEvent(context, "enrollyzm_btn_enroll", postId);
			enroll();
		} else if (v.getId() == R.id.enrollyzm_tv_toems) {
			isYzmMode = true;
			changeState();
		}
	}
	
	/**
	 * Handles truename and idcard the same way. A non-empty value fills the field and makes it
	 * unfocusable, so it cannot be edited. An empty value keeps the current text and makes the
	 * field editable again.
	 */
	private void initInfo(JSONObject res){
		if(!TextUtils.isEmpty(res.optString("truename"))){
			mEtName.setText(res.optString("truename"));
			mEtName.setFocusable(false);
			mEtName.setFocusableInTouchMode(false);
		}else{
			mEtName.setFocusable(true);
			mEtName.setFocusableInTouchMode(true);
			mEtName.setEnabled(true);
		}
		
		if(!TextUtils.isEmpty(res.optString("idcard"))){
			mEtIDNo.setText(res.optString("idcard"));
			mEtIDNo.setFocusable(false);
			mEtIDNo.setFocusableInTouchMode(false);
		}else{
			mEtIDNo.setFocusable(true);
			mEtIDNo.setFocusableInTouchMode(true);
			mEtIDNo.setEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops pending countdown messages so mHandler does not touch the button after the
		// activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The two modes show complementary rows. Code mode shows the code, login-prompt and hint rows;
	 * password mode shows the password and forgot-password rows.
	 */
	private void changeState() {
		findViewById(R.id.enrollyzm_layout_psw).setVisibility(
				isYzmMode ? View.GONE : View.VISIBLE);
		findViewById(R.id.enrollyzm_layout_yzm).setVisibility(
				!isYzmMode ? View.GONE : View.VISIBLE);
		findViewById(R.id.enrollyzm_layout_login).setVisibility(
				!isYzmMode ? View.GONE : View.VISIBLE);
		findViewById(R.id.enrollyzm_layout_forgetpsw).setVisibility(
				isYzmMode ? View.GONE : View.VISIBLE);
		
		findViewById(R.id.enrollyzm_layout_hint).setVisibility(
				isYzmMode ? View.VISIBLE : View.GONE);
	}

	/**
	 * Checks run in order: mobile, then code or password depending on mode, then name, then ID.
	 * The first failure shows a toast and nothing is sent. The ID is checked only for being
	 * non-empty.
	 */
	private void enroll() {
		final String mobile = mEtMobile.getText().toString().trim();
		final String yzm = mEtYzm.getText().toString().trim();
		final String psw =  mEtPsw.getText().toString().trim();
		name = mEtName.getText().toString().trim();
		idNo = mEtIDNo.getText().toString().trim();
		if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
			Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
		} else if (isYzmMode && TextUtils.isEmpty(yzm)) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (!isYzmMode && TextUtils.isEmpty(psw)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(idNo)) {
			Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
		} else {
			mLoadingDialog.show();
			// Only the credential for the current mode is sent; the other one is sent as an empty
			// string.
			RequestManager.getInstance(this).enrollWithoutLog(postId, mobile, isYzmMode ? "" : psw, isYzmMode ? yzm : "", name, idNo,new RequestCallBack<JSONObject>() {

				@Override
				public void onError() {
					Toast.makeText(EnrollYzmActivity.this, "网络错误",
							Toast.LENGTH_SHORT).show();
					mLoadingDialog.dismiss();
				}

				@Override
				public void onReLogin() {

				}

				@Override
				public void onResult(JSONObject response) {
					mLoadingDialog.dismiss();
					// On state 1 the session is saved, with an empty stored password in code mode.
					// The saved data is the token (also copied into DataManager), the user id and
					// the phone.
					if (response.optInt("state") == 1) {
						SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_account", mobile);
						SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_password", isYzmMode ? "" : psw);
						SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_token", response.optString("token"));
						DataManager.getInstance().mToken = response.optString("token");
						SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_userid", response.optString("userid"));
						SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_phone", response.optString("phone"));
						// If is_night is 1, the screen stays open with the notice dialog.
						// Otherwise it opens EnrollFeedBackActivity with baomingid, which optInt
						// turns into 0 if it is missing, and finishes.
						if(response.optInt("is_night") == 1){
							
							TextView tv  = (TextView) LayoutInflater.from(EnrollYzmActivity.this).inflate(R.layout.textview_dialog_add, null);
							tv.setText("报名成功，请耐心等待经纪人为您服务");
							mDialogNight.addView(tv, true);
							mDialogNight.show();
						}else{
							
							Intent intent = new Intent(EnrollYzmActivity.this, EnrollFeedBackActivity.class);
							intent.putExtra("id", response.optInt("baomingid"));
							startActivity(intent);
							finish();
						}
					} else if(response.optInt("state") == 4000008){
						final DialogOnTextView dialog = new DialogOnTextView(EnrollYzmActivity.this);
						dialog.setDialogMsg("此身份证号码已经被注册，可提交申请找回身份证号码。");
						dialog.setLeftBtn(0, "找回", new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								startActivity(new Intent(EnrollYzmActivity.this, WebActivity.class).putExtra("title", "找回信息").putExtra("url", getString(R.string.server_url) + "/seeker/wap/about/findidcard?type=app"));
							}
						});
						dialog.setRightBtn(0, "取消", new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} else {
						// For any other state, a returned token is still saved the same way as on
						// success; the server message is always shown.
						String token = response.optString("token");
						if(!EmptyUtil.isEmpty(token)){
							SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_account", mobile);
							SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_password", isYzmMode ? "" : psw);
							SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_token",token);
							DataManager.getInstance().mToken = token;
							SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_userid", response.optString("userid"));
							SharedPreferenceUtil.setSharedStringData(EnrollYzmActivity.this, "sp_phone", response.optString("phone"));
						}
						Toast.makeText(EnrollYzmActivity.this,
								response.optString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		}
	}

}
