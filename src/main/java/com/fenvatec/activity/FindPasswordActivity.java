/*
 * Walks a user through resetting a password in three panels shown one at a time: enter the mobile
 * number, verify an SMS code, then set a new password. Each panel's button sends a request through
 * mRequestManager, shows the server's msg as a toast, and advances with step() only when the JSON
 * reply has state 1. A Handler drives a 60-second countdown on the code button. While it runs,
 * mIsValidate blocks a second send from the picture-code dialog. Back presses and the title's left
 * button move one panel back, and only leave the screen from the first panel.
 */
package com.fenvatec.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.DialogOnPicCheckCode;
import com.fenvatec.util.GetYznAndSet;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;

import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener
{
	private LinearLayout mLayoutPart1, mLayoutPart2, mLayoutPart3;
	private EditText mEtMobile, mEtCode, mEtPassword, mEtRePassword;
	private Button mBtnPart1, mBtnCode, mBtnPart2, mBtnPart3;
	/**
	 * Holds the seconds left in the countdown and is reset to 60 when the countdown ends.
	 */
	private int mSeconds = 60;
	/**
	 * True while the countdown runs; only the picture-code path reads it.
	 */
	private boolean mIsValidate = false;
	private GetYznAndSet mGetyzm;
	private TextView mTvmobiletishi;

	/**
	 * Each message shows the current count, schedules the next one after 1000 ms, then decrements.
	 * Starting from 60, the button reads 60秒 down to 1秒. The next message finds 0, restores the
	 * label, re-enables the button and resets the count, so one empty message starts a full cycle.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mSeconds <= 0)
			{
				mSeconds = 60;
				mBtnCode.setText("获取验证码");
				mBtnCode.setEnabled(true);
				mIsValidate = false;
			}
			else
			{
				mBtnCode.setText(mSeconds + "秒");
				mIsValidate = true;
				mBtnCode.setEnabled(false);
				mHandler.sendEmptyMessageDelayed(0, 1000);
				mSeconds--;
			}
		}
	};

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_findpassword;
	}

	@Override
	protected void initViews() {
		mTitle.setTitle("找回密码");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View v)
			{
				back();
			}
		}, null);

		mLayoutPart1 = (LinearLayout)findViewById(R.id.findpassword_layout_part1);
		mEtMobile = (EditText)findViewById(R.id.findpassword_et_mobile);
		mBtnPart1 = (Button)findViewById(R.id.findpassword_btn_part1);

		mLayoutPart2 = (LinearLayout)findViewById(R.id.findpassword_layout_part2);
		mEtCode = (EditText)findViewById(R.id.findpassword_et_code);
		mBtnCode = (Button)findViewById(R.id.findpassword_btn_code);
		mBtnPart2 = (Button)findViewById(R.id.findpassword_btn_part2);

		mLayoutPart3 = (LinearLayout)findViewById(R.id.findpassword_layout_part3);
		mEtPassword = (EditText)findViewById(R.id.findpassword_et_password);
		mEtRePassword = (EditText)findViewById(R.id.findpassword_et_repassword);
		mBtnPart3 = (Button)findViewById(R.id.findpassword_btn_part3);
		mTvmobiletishi = (TextView)findViewById(R.id.mobiletishi);
		// The helper is given mEtCode, and onDestroy unregisters its smsReceiver field.
		mGetyzm = new GetYznAndSet(context, mEtCode);
	}

	/**
	 * 检查手机号
	 */
	private void checkPhone()
	{
		// An empty number stops here with a toast, and no request is sent.
		if (TextUtils.isEmpty(mEtMobile.getText().toString()))
		{
			Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Every callback dismisses the loading dialog, so it closes after a reply, an error or
			// a re-login.
			mLoadingDialog.show();
			mRequestManager.checkMobile(mEtMobile.getText().toString(), new RequestCallBack<JSONObject>()
			{
				@Override
				public void onResult(JSONObject response)
				{
					mLoadingDialog.dismiss();
					Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
					if (response.optInt("state") == 1)
					{
						step(2);
					}
				}

				@Override
				public void onError()
				{
					mLoadingDialog.dismiss();
				}

				@Override
				public void onReLogin()
				{
					mLoadingDialog.dismiss();
				}
			});
			// The hint for the code panel is set when the request is sent, before the reply. It is
			// seen only if the reply moves to step 2.
			mTvmobiletishi.setText("请输入" + mEtMobile.getText().toString() + "收到的短信信息验证码");
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.findpassword_btn_part1:
			checkPhone();
			break;
		case R.id.findpassword_btn_code:
			// The first send passes null as the picture code and reads the mobile number from the
			// field again instead of storing it from step 1.
			mRequestManager.sendCode(mEtMobile.getText().toString(), null, "findpass", new RequestCallBack<JSONObject>()
			{
				@Override
				public void onResult(JSONObject response)
				{
					// State 1 starts the countdown and 1000007 opens a picture-code dialog. Any
					// other state is ignored here, with no toast.
					if (response.optInt("state") == 1)
					{
						Toast.makeText(context, response.optString("msg"), Toast.LENGTH_LONG).show();
						mHandler.sendEmptyMessage(0);
					}
					else if (response.optInt("state") == 1000007)
					{

						final DialogOnPicCheckCode checkCode = new DialogOnPicCheckCode(context);
						checkCode.setLeftBtn(0, "取消", new View.OnClickListener()
						{
							public void onClick(View v)
							{
								checkCode.dismiss();
							}
						});
						checkCode.setRightBtn(0, "验证", new View.OnClickListener()
						{
							public void onClick(View v)
							{
								// An empty picture code keeps the dialog open with a toast.
								if (TextUtils.isEmpty(checkCode.getCode()))
								{
									Toast.makeText(context, "图片验证码不能为空", Toast.LENGTH_SHORT).show();
								}
								else
								{
									checkCode.dismiss();
									// A running countdown means a code went out recently, so only
									// a toast is shown and no second request is sent.
									if (mIsValidate)
									{
										Toast.makeText(FindPasswordActivity.this, "验证码已发送,请耐心等待", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// The resend carries the picture code and starts the
										// countdown only on state 1.
										mRequestManager.sendCode(mEtMobile.getText().toString(), checkCode.getCode(), "findpass", new RequestCallBack<JSONObject>()
										{
											@Override
											public void onResult(JSONObject response)
											{
												Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
												if (response.optInt("state") == 1)
												{
													mHandler.sendEmptyMessage(0);
												}
											}

											@Override
											public void onError()
											{
												Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
											}

											@Override
											public void onReLogin()
											{
											}
										});
									}
								}
							}
						});
						checkCode.show();
					}
				}

				@Override
				public void onReLogin()
				{

				}

				@Override
				public void onError()
				{
					Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
				}
			});
			break;
		case R.id.findpassword_btn_part2:
			// Only an empty code is rejected locally. The server checks the mobile and code pair,
			// and step 3 follows only on state 1.
			if (TextUtils.isEmpty(mEtCode.getText().toString()))
			{
				Toast.makeText(context, "验证码为空", Toast.LENGTH_SHORT).show();
			}
			else
			{
				mLoadingDialog.show();
				mRequestManager.forgetPasswordVerifyCode(mEtMobile.getText().toString(), mEtCode.getText().toString(), new RequestCallBack<JSONObject>()
				{
					@Override
					public void onResult(JSONObject response)
					{
						mLoadingDialog.dismiss();
						Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
						if (response.optInt("state") == 1)
						{
							step(3);
						}
					}

					@Override
					public void onError()
					{
						mLoadingDialog.dismiss();
					}

					@Override
					public void onReLogin()
					{
						mLoadingDialog.dismiss();
					}
				});
			}
			break;
		case R.id.findpassword_btn_part3:
			submit();
			break;
		}
	}

	/**
	 * 提交密码
	 */
	private void submit()
	{
		// Checks run in order: empty password, empty confirmation, then mismatch. The first
		// failure shows its toast and no request is sent.
		if (TextUtils.isEmpty(mEtPassword.getText().toString()))
		{
			Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(mEtRePassword.getText().toString()))
		{
			Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (!mEtRePassword.getText().toString().equals(mEtPassword.getText().toString()))
		{
			Toast.makeText(context, "密码与确认密码不一致", Toast.LENGTH_SHORT).show();
		}
		else
		{
			mLoadingDialog.show();
			// The new password is sent with the mobile number still in step 1's field, and state 1
			// closes the activity.
			mRequestManager.forgetPasswordFindPassword(mEtMobile.getText().toString(), mEtPassword.getText().toString(), new RequestCallBack<JSONObject>()
			{
				@Override
				public void onResult(JSONObject response)
				{
					mLoadingDialog.dismiss();
					Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
					if (response.optInt("state") == 1)
					{
						finish();
					}
				}

				@Override
				public void onError()
				{
					mLoadingDialog.dismiss();
				}

				@Override
				public void onReLogin()
				{
					mLoadingDialog.dismiss();
				}
			});
		}
	}

	@Override
	protected void setListener()
	{
		mBtnPart1.setOnClickListener(this);
		mBtnCode.setOnClickListener(this);
		mBtnPart2.setOnClickListener(this);
		mBtnPart3.setOnClickListener(this);
	}

	@Override
	protected void initContent()
	{
		step(1);
	}

	/**
	 * Values 1 to 3 show the matching panel and hide the others; any other value hides all three.
	 */
	private void step(int step)
	{
		mLayoutPart1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
		mLayoutPart2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
		mLayoutPart3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
	}

	/**
	 * For example, on panel 3 back shows panel 2, a second press shows panel 1, and a third press
	 * finishes the activity.
	 */
	private void back()
	{
		if (mLayoutPart1.getVisibility() == View.VISIBLE)
		{
			finish();
		}
		else
			if (mLayoutPart2.getVisibility() == View.VISIBLE)
			{
				step(1);
			}
			else
				if (mLayoutPart3.getVisibility() == View.VISIBLE)
				{
					step(2);
				}
	}

	@Override
	protected void onDestroy()
	{
		// The SMS receiver is unregistered only when the helper exists. Pending countdown messages
		// are then removed so the handler stops updating views after destruction.
		if (mGetyzm != null)
		{
			this.unregisterReceiver(mGetyzm.smsReceiver);
		}
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();

	}
}
