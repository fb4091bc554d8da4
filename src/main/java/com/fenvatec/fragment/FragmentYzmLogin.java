/*
 * Logs a user in with a phone number and a one-time code sent by the server. The code button
 * validates the phone field and asks mRequestManager to send a code. A reply with state 1 starts a
 * one-second Handler countdown that disables the button. State 1000007 opens a picture-code dialog
 * that repeats the request with the picture code. The login button checks both fields, calls
 * getYzmLogin, and on state 1 persists the session to shared preferences and DataManager before
 * handing control back to the activity. mIsValidate is true only while the countdown is running.
 */
package com.fenvatec.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.dialog.DialogOnPicCheckCode;
import com.fenvatec.manager.DataManager;
import com.fenvatec.util.GetYznAndSet;
import com.fenvatec.view.ClearEditText;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import org.json.JSONObject;

public class FragmentYzmLogin extends BaseFragment implements View.OnClickListener{


	public GetYznAndSet mGetyzm;
	private Context context;
	private ClearEditText mEtPhone;
	private EditText mEtyzm;
	private Button mBtYzmCode;
	private Button mBtLogin;
	/**
	 * Set by the handler while the countdown runs; the picture-code dialog reads it to refuse a
	 * second send.
	 */
	private boolean mIsValidate = false;

	/**
	 * Seconds left to show on the code button; reset to 60 when the countdown ends.
	 */
	private int mSeconds = 60;

	// Counts down once per second on the code button until it can be pressed again
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Trace from 60: each tick shows the current value and then decrements it, so the
			// label runs from 60 down to 1. The tick that finds 0 restores the button about 60
			// seconds after the first tick.
			if (mSeconds <= 0) {
				mSeconds = 60;
				mBtYzmCode.setEnabled(true);
				mBtYzmCode.setText("获取验证码");
				mIsValidate = false;
			} else {
				mBtYzmCode.setText(mSeconds + "秒");
				mIsValidate = true;
				mBtYzmCode.setEnabled(false);
				// The next tick is queued before the decrement, so the label always shows the
				// value from before the decrement.
				mHandler.sendEmptyMessageDelayed(0, 1000);
				mSeconds--;
			}
		}
	};

	@Override
	public void onDestroy() {
		// Dropping queued ticks stops the countdown from touching the button after the fragment is
		// destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yzm_btn_code:
			if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
				Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}else{
				mRequestManager.sendCode(mEtPhone.getText().toString(), null,
						"login", new RequestCallBack<JSONObject>() {

							@Override
							public void onResult(JSONObject jsonObject) {

								if (jsonObject.optInt("state") == 1) {

									Toast.makeText(context,
											jsonObject.optString("msg"),
											Toast.LENGTH_SHORT).show();
									// Clearing any queued tick first keeps two tick chains from
									// running at once. mSeconds is not reset here, so a restart
									// continues from the current count.
									mHandler.removeMessages(0);
									mHandler.sendEmptyMessage(0);

								}else if(jsonObject.optInt("state") == 1000007){
									// a picture code is required before the code can be sent
									DialogPicCheckCode();
								}

							}

							@Override
							public void onReLogin() {

							}

							@Override
							public void onError() {

								Toast.makeText(context, "网络错误",
										Toast.LENGTH_SHORT).show();

							}
						});
			}
			break;
		case R.id.yzm_btn_register:
			login();
			break;

		default:
			break;
		}

	}
	/**
	 * Both buttons of the dialog act on the same final instance. The right button sends nothing
	 * while a countdown is running.
	 */
	private void DialogPicCheckCode()
	{

		final DialogOnPicCheckCode checkCode = new DialogOnPicCheckCode(mContext);
		checkCode.setLeftBtn(0,"取消" , new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkCode.dismiss();
			}
		});
		checkCode.setRightBtn(0, "验证", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty picture code keeps the dialog open so the user can retry.
				if(TextUtils.isEmpty(checkCode.getCode())){
					Toast.makeText(mContext, "图片验证码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				checkCode.dismiss();
				if(mIsValidate)
				{
					Toast.makeText(mContext, "验证码已发送,请耐心等待", Toast.LENGTH_SHORT).show();
				}else{
					mLoadingDialog.show();
					mRequestManager.sendCode(mEtPhone.getText().toString(),checkCode.getCode(),"login",new RequestCallBack<JSONObject>() {
						@Override
						public void onResult(JSONObject response) {							
							mLoadingDialog.dismiss();
							Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
							if(response.optInt("state") == 1)
							{
								mHandler.sendEmptyMessage(0);	
							}
						}
						
						@Override
						public void onReLogin() {
							
						}
						
						@Override
						public void onError() {
							
							mLoadingDialog.dismiss();
							Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
		checkCode.show();
	
	
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_yzm_login;
	}

	@Override
	protected void initViews() {
		// The hosting activity, used by the toasts in the code-request callbacks.
		context = getActivity();
		mEtPhone = (ClearEditText) findViewById(R.id.yzm_et_account);
		mEtyzm = (EditText) findViewById(R.id.yzm_et_code);
		mBtYzmCode = (Button) findViewById(R.id.yzm_btn_code);
		mBtLogin = (Button) findViewById(R.id.yzm_btn_register);

	}

	@Override
	protected void setListener() {
		mBtYzmCode.setOnClickListener(this);
		mBtLogin.setOnClickListener(this);
	}

	@Override
	protected void initContent() {
		// mEtyzm is passed in here, so initViews must already have bound it.
		mGetyzm = new GetYznAndSet(mContext,mEtyzm);
		// Prefills the phone field with the account that the last successful login stored under
		// "sp_account".
		String account = SharedPreferenceUtil.getSharedStringData(mContext, "sp_account");
		mEtPhone.setText(account);
		
	}
	
	
	private void login(){
		// Both values are trimmed, and the same trimmed strings are what gets persisted on
		// success. The account is checked before the code, so only one toast shows.
		final String account = mEtPhone.getText().toString().trim();
		final String code = mEtyzm.getText().toString().trim();
		if(EmptyUtil.isEmpty(account)){
			Toast.makeText(mContext, "账号不能为空", Toast.LENGTH_SHORT).show();
		}else if(EmptyUtil.isEmpty(code)){
			Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
		}else{
			mLoadingDialog.show();
			mRequestManager.getYzmLogin(account,code, new RequestCallBack<JSONObject>() {
				@Override
				public void onReLogin() {
					// The loading dialog is dismissed on every callback path so it never stays on
					// screen.
					mLoadingDialog.dismiss();
				}
				
				@Override
				public void onResult(JSONObject response) {
					mLoadingDialog.dismiss();
					Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
					// Only state 1 stores the account, code, token, user id and phone. The token
					// is also kept in memory on DataManager. The activity is then cast to
					// LoginActivity, so this fragment must be hosted by one.
					if(response.optInt("state") == 1){
						SharedPreferenceUtil.setSharedStringData(mContext, "sp_account", account);
						SharedPreferenceUtil.setSharedStringData(mContext, "sp_code", code);
						SharedPreferenceUtil.setSharedStringData(mContext, "sp_token",response.optString("token"));
						DataManager.getInstance().mToken = response.optString("token");
						SharedPreferenceUtil.setSharedStringData(mContext, "sp_userid", response.optString("userid"));
						SharedPreferenceUtil.setSharedStringData(mContext, "sp_phone", response.optString("phone"));
						
						((LoginActivity) getActivity()).getFinifh();
					}
				}
				
				@Override
				public void onError() {
					mLoadingDialog.dismiss();
					Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
