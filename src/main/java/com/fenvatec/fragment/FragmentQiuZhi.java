/*
 * Drives a one-step job application form: the user enters phone, name, ID card number, desired
 * city, salary and post, then submits them with either an SMS code or a password. When the phone
 * field reaches 11 characters or loses focus, checkPhone asks the server about the number and, by
 * the returned status, shows or hides the credential row through noLog or alreadLog and prefills
 * fields through initInfo. The city, post and salary pickers are filled from JSON arrays cached in
 * shared preferences, and each selection is kept in a view's text and tag, which qiuzhi later
 * reads. The text of mTvpsd decides whether mEtCode holds an SMS code or a password, and the logTv
 * and returnmsg clicks switch between the two. A Handler runs the resend countdown on the code
 * button, and mIsValidate blocks new code requests while it runs.
 */
package com.fenvatec.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.activity.EnrollSuccessActivity;
import com.fenvatec.activity.FindPasswordActivity;
import com.fenvatec.activity.WebActivity;
import com.fenvatec.dialog.DialogOnPicCheckCode;
import com.fenvatec.dialog.DialogOnSingleChoice;
import com.fenvatec.dialog.DialogOnTextView;
import com.fenvatec.dialog.DialogOnToWhere;
import com.fenvatec.dialog.DialogOnToast;
import com.fenvatec.info.MenuItem;
import com.fenvatec.info.SingleChioceInfo;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.LocationManager;
import com.fenvatec.util.CascadingMenuViewOnSelectListener;
import com.fenvatec.util.GetYznAndSet;
import com.fenvatec.view.ClearEditText;
import com.fenvatec.view.SDSimpleTitleView;
import com.fenvatec.view.ScrollNameLayout;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:一键求职
 */
public class FragmentQiuZhi extends BaseFragment implements View.OnClickListener {

	private Button mBtnregister_btn_code, mBtnLogin;
	private SDSimpleTitleView mTitle;
	private TextView mTvWheretogo, mTvGetMoney, mTvDoJob;
	

	/**
	 * Salary and post use two separate instances of the same single-choice dialog, so each one
	 * keeps its own state.
	 */
	DialogOnSingleChoice dialogSalary, dialogWork;
	DialogOnToWhere dialogWhere;
	/**
	 * Raw JSON text of the city tree; it is read again from preferences each time the city picker
	 * opens.
	 */
	private String citys;

	private TextView mTvpsd, mTvLogon;
	private ClearEditText mEtPhone, mEtLogPsd, mEtname, mEtcardNum;
	/**
	 * Holds the SMS code or the password, depending on the current text of mTvpsd.
	 */
	private EditText mEtCode;
	private ClearEditText mEtregister_et_password, mEtregister_et_repassword;
	private GetYznAndSet mGetyzm;
	/**
	 * check() uses the visibility of this row to decide whether mEtCode must be filled.
	 */
	private RelativeLayout mRllogpsd;
	/**
	 * Holds "longitude,latitude" once a location callback arrives and stays null before that;
	 * qiuzhi sends it unchanged.
	 */
	private String mStrlocation;
	@Override
	protected int getContentView() {
		return R.layout.fragment_qiuzhi;
	}

	
	@Override
	protected void initViews() {

		mRllogpsd=(RelativeLayout) findViewById(R.id.logpsdRl);
		
		mTitle = (SDSimpleTitleView) findViewById(R.id.base_title);
		mTvWheretogo = (TextView) findViewById(R.id.wheretogo);
		mTvGetMoney = (TextView) findViewById(R.id.money);
		mTvDoJob = (TextView) findViewById(R.id.dojob);
		mEtname = (ClearEditText) findViewById(R.id.name);
		mEtcardNum = (ClearEditText) findViewById(R.id.cardnum);
		mEtPhone = (ClearEditText) findViewById(R.id.phone);
		mBtnLogin=(Button) findViewById(R.id.login);
		mEtLogPsd=(ClearEditText) findViewById(R.id.psd);
		mEtregister_et_password = (ClearEditText) findViewById(R.id.register_et_password);
		mEtregister_et_repassword = (ClearEditText) findViewById(R.id.register_et_repassword);
		mBtnregister_btn_code = (Button) findViewById(R.id.register_btn_code);
		mEtCode = (EditText) findViewById(R.id.register_et_code);
		mTvpsd = (TextView) findViewById(R.id.psdtext);
		mTvLogon = (TextView) findViewById(R.id.logTv);
	}

	/**
	 * Runs each time the fragment is shown. Setting the saved account into the phone field fires
	 * the text watcher, so an 11-character account also triggers checkPhone.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			mEtPhone.setText(SharedPreferenceUtil.getSharedStringData(mContext,
					"sp_account"));
			// 定位
			LocationManager.getInstance().location(mContext,
					new LocationManager.OnLocationListener() {
						@Override
						public void onReceiveLocation(BDLocation location) {
							double latitude = location.getLatitude();
							double longitude = location.getLongitude();
							// Longitude comes first; for example, longitude 116.4 and latitude
							// 39.9 give "116.4,39.9".
							mStrlocation = longitude + "," + latitude;
						}
					});

			((ScrollNameLayout) findViewById(R.id.qiuzhi_layout_scroll))
					.manuchange();
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * Shows the credential row for numbers that are not logged in; the tips shown depend on which
	 * mode is active.
	 */
	void noLog() {
		findViewById(R.id.psdll).setVisibility(View.VISIBLE);
		// In SMS mode (the label equals the duanxin_psd string) the agreement tips are shown and
		// the link back to SMS login is hidden; in password mode only that link is shown.
		if (mTvpsd.getText().toString().trim()
				.equals(getResources().getString(R.string.duanxin_psd))) {
			findViewById(R.id.wenxintishi0).setVisibility(View.VISIBLE);
			findViewById(R.id.wenxintishi).setVisibility(View.VISIBLE);
			findViewById(R.id.returnmsg).setVisibility(View.GONE);
		} else {
			findViewById(R.id.returnmsg).setVisibility(View.VISIBLE);
		}
		mRllogpsd.setVisibility(View.VISIBLE);
		mTvLogon.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the credential row, which also makes check() skip the code/password check.
	 */
	void alreadLog() {
		findViewById(R.id.psdll).setVisibility(View.GONE);
		findViewById(R.id.returnmsg).setVisibility(View.INVISIBLE);
		findViewById(R.id.wenxintishi0).setVisibility(View.INVISIBLE);
		findViewById(R.id.wenxintishi).setVisibility(View.INVISIBLE);
		mTvLogon.setVisibility(View.GONE);
		mRllogpsd.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		mTvWheretogo.setOnClickListener(this);
		mTvGetMoney.setOnClickListener(this);
		mTvDoJob.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
		mBtnregister_btn_code.setOnClickListener(this);

		findViewById(R.id.publish).setOnClickListener(this);
		
		mTvLogon.setOnClickListener(this);
		findViewById(R.id.returnmsg).setOnClickListener(this);
		findViewById(R.id.wenxintishi).setOnClickListener(this);
		
		// 手机号输入框的焦点监听
		mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The check runs only while the fragment is visible, so focus changes while it is
				// hidden do not trigger toasts or requests.
				if (!hasFocus) {
					if (!isVisible()) {
						return;
					}
					checkPhone();
				}
			}
		});

		// 手机号输入框的文本监听
		mEtPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// At exactly 11 characters the number is looked up. At any other length the name
				// and ID fields are cleared and made editable again, which undoes the locks
				// initInfo sets; deleting one digit from 11 is enough.
				if (mEtPhone.getText().toString().length() == 11) {
					checkPhone();
				} else {
					mEtname.setText("");
					mEtname.setFocusable(true);
					mEtname.setFocusableInTouchMode(true);
					mEtcardNum.setText("");
					mEtcardNum.setFocusable(true);
					mEtcardNum.setFocusableInTouchMode(true);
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

	}

	@Override
	protected void initContent() {
		mTitle.setTitle("一键求职");
		dialogSalary = new DialogOnSingleChoice(mContext);
		dialogWork = new DialogOnSingleChoice(mContext);
		mGetyzm = new GetYznAndSet(mContext, mEtCode);
		//城市Dialog
		dialogWhere = new DialogOnToWhere(mContext, menuItems);
		mTvLogon.setText(Html
				.fromHtml("有职多多账号，<font color='#c80000'> 登陆</font>》"));
		((TextView) findViewById(R.id.wenxintishi)).setText(Html
				.fromHtml("未注册职多多的手机号，报名时将自动注册职多多账号，且代表您已同意<font color='#0F506E'>《职多多用户协议》</font>"));
	}

	/**
	 * Shared list of top-level city entries; it is cleared and rebuilt on each parse.
	 */
	ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

	/**
	 * 初始化求职的城市列表
	 */
	void initCitydialog() {
		try {
			citys = SharedPreferenceUtil.getSharedStringData(mContext,
					"wantedCityArray");
			JSONArray array = new JSONArray(citys);
			menuItems.clear();
			for (int j = 0; j < array.length(); j++) {
				ArrayList<MenuItem> tempMenuItems = new ArrayList<MenuItem>();
				JSONArray arrayItems = array.optJSONObject(j).optJSONArray(
						"sublist");
				// optJSONArray returns null when "sublist" is absent, so length() throws here and
				// the catch below ends the parse.
				for (int k = 0; k < arrayItems.length(); k++) {
					tempMenuItems.add(new MenuItem(false, arrayItems
							.optJSONObject(k).optString("name"), arrayItems
							.optJSONObject(k).optString("id"), null));
				}
				menuItems.add(new MenuItem(true, array.optJSONObject(j)
						.optString("name"), array.optJSONObject(j).optString(
						"id"), tempMenuItems));
			}

			dialogWhere.setMenuItems(menuItems);
		} catch (Exception e) {
		}

	}

	/**
	 * 判断非空
	 */
	boolean check() {
		if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
			Toast.makeText(getActivity(), "电话不能为空", Toast.LENGTH_SHORT).show();
		} else if (mRllogpsd.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(mEtCode.getText().toString())) {
			Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mEtname.getText().toString())) {
			Toast.makeText(getActivity(), "姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mEtcardNum.getText().toString())) {
			Toast.makeText(getActivity(), "身份证不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mTvWheretogo.getText().toString())) {
			Toast.makeText(getActivity(), "想去在哪工作不能为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			return true;
		}

		return false;
	}

	/**
	 * Fills the form from server data; a null object leaves everything unchanged.
	 */
	void initInfo(JSONObject res) {
		if (res != null) {
			mEtname.setText(res.optString("truename"));
			// A non-empty value makes the field unfocusable, so a prefilled name cannot be edited
			// until the phone text watcher unlocks it again.
			if (!TextUtils.isEmpty(res.optString("truename"))) {
				mEtname.setFocusable(false);
				mEtname.setFocusableInTouchMode(false);
			} else {
				mEtname.setFocusable(true);
				mEtname.setFocusableInTouchMode(true);
				mEtname.setEnabled(true);
			}

			mEtcardNum.setText(res.optString("idcard"));
			if (!TextUtils.isEmpty(res.optString("idcard"))) {
				mEtcardNum.setFocusable(false);
				mEtcardNum.setFocusableInTouchMode(false);
			} else {
				mEtcardNum.setFocusable(true);
				mEtcardNum.setFocusableInTouchMode(true);
				mEtcardNum.setEnabled(true);
			}

			if (!TextUtils.isEmpty(res.optString("qiwang_secondname"))
					|| !TextUtils.isEmpty(res.optString("qiwang_cityname"))) {
				// The city text is "second-city". If only one part is present, for example second
				// "A" with an empty city, the text becomes "A-". The tag holds the city id that
				// qiuzhi sends.
				mTvWheretogo.setText(res.optString("qiwang_secondname") + "-"
						+ res.optString("qiwang_cityname"));
				mTvWheretogo.setTag(res.optString("qiwang_cityid"));
			}
			if (!TextUtils.isEmpty(res.optString("qiwang_gongzi"))) {
				mTvGetMoney.setText(res.optString("qiwang_gongzi"));
			}
			if (!TextUtils.isEmpty(res.optString("qiwang_gangweiname"))) {
				mTvDoJob.setText(res.optString("qiwang_gangweiname"));
				mTvDoJob.setTag(res.optString("qiwang_gangweiid"));
				// postid is kept in step with the post tag so that the submission sends the
				// prefilled post.
				postid = res.optString("qiwang_gangweiid");
			}

			((ScrollNameLayout) findViewById(R.id.qiuzhi_layout_scroll))
					.manuchange();
		}
	}

	/**
	 * 手机号查询
	 */
	void checkPhone() {
		if (TextUtils.isEmpty(mEtPhone.getText().toString())
				|| mEtPhone.getText().toString().length() != 11) {
			Toast.makeText(mContext, "请输入正确手机号", Toast.LENGTH_SHORT).show();
		} else {
			mRequestManager.checkPhone(mEtPhone.getText().toString(),
					new RequestCallBack<JSONObject>() {
						@Override
						public void onError() {

						}

						@Override
						public void onResult(JSONObject response) {
							switch (response.optInt("status")) {
							case -1:// 未注册

								noLog();

								break;
							case 1:// 已登录

								alreadLog();

								JSONObject res = response
										.optJSONObject("items");
								initInfo(res);

								break;
							case 2:// 已注册-未登录

								noLog();

								JSONObject res2 = response
										.optJSONObject("items");
								initInfo(res2);

								break;
							}

						}

						@Override
						public void onReLogin() {

						}
					});
		}
	}

	/**
	 * Post id sent with the application; it is set by initInfo or by the post picker.
	 */
	String postid = "";

	/**
	 * Submits the application with the loading dialog shown, and dismisses the dialog on every
	 * callback path.
	 */
	private void qiuzhi() {
		mLoadingDialog.show();

		final String password, code;
		// SMS mode sends the code with an empty password, and password mode sends the opposite, so
		// the server receives only one of the two.
		if (mTvpsd.getText().toString().trim()
				.equals(getResources().getString(R.string.duanxin_psd))) {
			password = "";
			code = mEtCode.getText().toString();
		} else {
			// 密码登录.
			password = mEtCode.getText().toString();
			code = "";
		}
		// Name and post name are URL-encoded with the single-argument URLEncoder.encode, which
		// uses the platform default charset. An empty post name is sent as an empty string.
		mRequestManager.qiuzhi(mEtPhone.getText(),
				URLEncoder.encode(mEtname.getText().toString()),
				mEtcardNum.getText(), mTvWheretogo.getTag(), postid,
				TextUtils.isEmpty(mTvDoJob.getText().toString()) ? ""
						: URLEncoder.encode(mTvDoJob.getText().toString()),
				mTvGetMoney.getText(), password, code, mStrlocation,
				DataManager.getInstance().mPushUserId,
				DataManager.getInstance().mPushChannelId,

				new RequestCallBack<JSONObject>() {
					@Override
					public void onError() {
						mLoadingDialog.dismiss();
					}

					@Override
					public void onResult(JSONObject response) {
						Toast.makeText(mContext, response.optString("msg"),
								Toast.LENGTH_SHORT).show();
						// On success, the submission time is saved for getTimeCha, and the
						// account, password (empty in SMS mode), token, user id and phone are
						// cached. The token is also put in DataManager for later requests.
						if (response.optInt("state") == 1) {
							SharedPreferenceUtil.setSharedlongData(mContext,
									"yijianqiuzhitime",
									System.currentTimeMillis());

							SharedPreferenceUtil.setSharedStringData(mContext,
									"sp_account", mEtPhone.getText().toString());
							SharedPreferenceUtil
									.setSharedStringData(mContext,
											"sp_password", password);
							// 保存Token
							SharedPreferenceUtil.setSharedStringData(mContext,
									"sp_token", response.optString("token"));
							DataManager.getInstance().mToken = response
									.optString("token");
							SharedPreferenceUtil.setSharedStringData(mContext,
									"sp_userid", response.optString("userid"));
							SharedPreferenceUtil.setSharedStringData(mContext,
									"sp_phone", response.optString("phone"));

							// When is_night is 1, a toast dialog is shown instead of opening the
							// success screen with the enrollment id, second and send_number
							// values.
							if (response.optInt("is_night") == 1) {
								DialogOnToast onToast = new DialogOnToast(mContext);
								onToast.show();
							}else{
								startActivity(new Intent(mContext,
										EnrollSuccessActivity.class).putExtra(
												"id", response.optInt("baomingid"))
												.putExtra("second", response.optInt("second"))
												.putExtra("count", response.optInt("send_number")));
							}
							
							
							// After success the credential row is hidden, so the next check() no
							// longer requires a code.
							alreadLog();

						} else if (response.optInt("state") == 4000008) {
							final DialogOnTextView dialog = new DialogOnTextView(
									mContext);
							dialog.setDialogMsg("此身份证号码已经被"
									+ response.optString("mobile") + "注册，可提交申请找回身份证号码。");
							dialog.setLeftBtn(0, "找回", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									startActivity(new Intent(mContext,
											WebActivity.class).putExtra(
											"title", "找回信息").putExtra(
											"url",
											getString(R.string.server_url) + "/seeker/wap/about/findidcard?type=app"));
								}
							});
							dialog.setRightBtn(0, "取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
						mLoadingDialog.dismiss();
					}

					// The server asked for login again, so the credential row is shown again.
					@Override
					public void onReLogin() {
						noLog();
						Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT)
								.show();
						mLoadingDialog.dismiss();
					}
				});
	}

	/**
	 * Countdown value for the resend button; the Handler resets it to 60.
	 */
	private int mSeconds = 60;
	/** 验证码状态 */
	private boolean mIsValidate = false;

	/**
	 * Each message shows the remaining seconds, schedules itself again after one second and
	 * decrements the count. The first message shows "60秒" and leaves 59; after "1秒" the count is
	 * 0, so the next message restores the label and clears mIsValidate about 60 seconds after the
	 * start.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mSeconds <= 0) {
				mSeconds = 60;
				mBtnregister_btn_code.setText("获取验证码");
				mIsValidate = false;
			} else {
				mBtnregister_btn_code.setText(mSeconds + "秒");
				mIsValidate = true;
				mHandler.sendEmptyMessageDelayed(0, 1000);
				mSeconds--;
			}
		}
	};

	/**
	 * 图片验证码的Dialog
	 */
	private void DialogPicCheckCode() {
		final DialogOnPicCheckCode checkCode = new DialogOnPicCheckCode(mContext);
		checkCode.setLeftBtn(0, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkCode.dismiss();
			}
		});
		checkCode.setRightBtn(0, "验证", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(checkCode.getCode())) {
					Toast.makeText(mContext, "图片验证码不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					checkCode.dismiss();
					// This is checked again because a countdown may have started while the dialog
					// was open.
					if (mIsValidate) {
						Toast.makeText(mContext, "验证码已发送,请耐心等待",
								Toast.LENGTH_SHORT).show();
					} else {
						mRequestManager.sendCode(mEtPhone.getText().toString(),
								checkCode.getCode(), "reg",
								new RequestCallBack<JSONObject>() {
									@Override
									public void onError() {

									}

									@Override
									public void onReLogin() {

									}

									@Override
									public void onResult(JSONObject response) {
										Toast.makeText(mContext,
												response.optString("msg"),
												Toast.LENGTH_SHORT).show();
										if (response.optInt("state") == 1) {
											// The countdown starts only when the server accepts
											// the request.
											mHandler.sendEmptyMessage(0);
										}
									}
								});
					}
				}
			}
		});
		checkCode.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Validates the phone and refuses while a countdown runs. The first send carries no image
		// code; state 1 starts the countdown, and state 1000007 opens the image code dialog.
		case R.id.register_btn_code:
			if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
				Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else if (mEtPhone.getText().toString().trim().length() != 11) {
				Toast.makeText(mContext, "请输入正确手机号", Toast.LENGTH_SHORT).show();
			} else if (mIsValidate) {
				Toast.makeText(mContext, "验证码已发送,请耐心等待",
						Toast.LENGTH_SHORT).show();
			}else{
				mRequestManager.sendCode(mEtPhone.getText().toString(), null, "reg",
						new RequestCallBack<JSONObject>() {
							@Override
							public void onError() {
								Toast.makeText(mContext, "网络错误", Toast.LENGTH_LONG).show();
							}
							@Override
							public void onReLogin() {
							}
							@Override
							public void onResult(JSONObject response) {
								if (response.optInt("state") == 1) {
									Toast.makeText(mContext,
											response.optString("msg"),
											Toast.LENGTH_LONG).show();
									mHandler.sendEmptyMessage(0);
								} else if (response.optInt("state") == 1000007) {
									DialogPicCheckCode();
								}
							}
						});
			}
			break;
		case R.id.forgetpsd://忘记密码
			startActivity(new Intent(mContext,FindPasswordActivity.class));
			break;
		// The city list is parsed again on every open. A selection stores the item name as text
		// and its id as the tag that qiuzhi sends.
		case R.id.wheretogo:
			try {
				initCitydialog();
				dialogWhere
						.setMenuViewOnSelectListener(new CascadingMenuViewOnSelectListener() {
							@Override
							public void getValue(MenuItem menuitem) {
								dialogWhere.dismiss();
								mTvWheretogo.setText(menuitem.getName());
								mTvWheretogo.setTag(menuitem.getId());
							}
						});
				dialogWhere.show();
			} catch (Exception e) {

			}
			break;
		case R.id.dojob:
			// Post entries use the id and name from the cached "postArray"; if that preference is
			// empty, the dialog opens with an empty list.
			ArrayList<SingleChioceInfo> list2 = new ArrayList<SingleChioceInfo>();
			if (!TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(
					mContext, "postArray"))) {
				try {
					JSONArray array = new JSONArray(
							SharedPreferenceUtil.getSharedStringData(mContext,
									"postArray"));
					for (int i = 0; i < array.length(); i++) {
						list2.add(new SingleChioceInfo(true, array
								.optJSONObject(i).optString("id"), array
								.optJSONObject(i).optString("name")));
					}
				} catch (Exception e) {
				}
			}
			dialogWork.setTitle("岗位");

			// The current tag, parsed as an int, is passed as the preselected value; with no tag,
			// 0 is passed.
			dialogWork
					.show(mTvDoJob.getTag() == null ? 0 : Integer
							.parseInt(mTvDoJob.getTag() == null ? "0" : mTvDoJob
									.getTag().toString()), list2,
							new DialogOnSingleChoice.OnRvcClickListener() {
								@Override
								public void onRvcClick(View v, String code,
										String type) {
									dialogWork.dismiss();
									mTvDoJob.setText(code);
									mTvDoJob.setTag(v.getTag());
									// The dialog's code argument becomes the visible text, and its
									// type argument becomes postid.
									postid = type;
								}
							});
			break;

		case R.id.money:
			ArrayList<SingleChioceInfo> list = new ArrayList<SingleChioceInfo>();
			if (!TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(
					mContext, "salaryArray"))) {
				try {
					JSONArray array = new JSONArray(
							SharedPreferenceUtil.getSharedStringData(mContext,
									"salaryArray"));
					for (int i = 0; i < array.length(); i++) {
						// Salary entries use their array index as id and "title" as text; only the
						// text reaches the submission.
						list.add(new SingleChioceInfo(true, i + "", array
								.optJSONObject(i).optString("title")));
					}
				} catch (Exception e) {
				}
			}
			dialogSalary.setTitle("薪资");

			dialogSalary
					.show(mTvGetMoney.getTag() == null ? 0 : Integer
							.parseInt(mTvGetMoney.getTag() == null ? "0"
									: mTvGetMoney.getTag().toString()), list,
							new DialogOnSingleChoice.OnRvcClickListener() {
								@Override
								public void onRvcClick(View v, String code,
										String type) {
									dialogSalary.dismiss();
									mTvGetMoney.setText(code);
									mTvGetMoney.setTag(v.getTag());
								}
							});
			break;
			
			
		// In SMS mode this switches to password mode: it changes the label, turns the link into a
		// forgot-password link, hides the code button and masks the input. In password mode the
		// same view opens password recovery.
		case R.id.logTv:// 切换到密码登录, 或忘记密码
			if (mTvpsd.getText().toString().trim()
					.equals(getResources().getString(R.string.duanxin_psd))) {
				mTvpsd.setText("密        码");
				mTvLogon.setText("忘记密码？");
				mTvLogon.setGravity(Gravity.LEFT);
				mBtnregister_btn_code.setVisibility(View.GONE);
				mEtCode.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				mEtCode.setHint("请输入密码");
				findViewById(R.id.returnmsg).setVisibility(View.VISIBLE);
				findViewById(R.id.wenxintishi0).setVisibility(View.GONE);
				findViewById(R.id.wenxintishi).setVisibility(View.GONE);

			} else {
				startActivity(new Intent(mContext, FindPasswordActivity.class));
			}
			break;
		// Returns to SMS mode; HideReturnsTransformationMethod shows the input unmasked again.
		case R.id.returnmsg:// 短信登陆
			findViewById(R.id.wenxintishi0).setVisibility(View.VISIBLE);
			findViewById(R.id.wenxintishi).setVisibility(View.VISIBLE);
			findViewById(R.id.returnmsg).setVisibility(View.GONE);

			mEtCode.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			mEtCode.setHint("请输入验证码");

			mTvLogon.setText(Html
					.fromHtml("有职多多账号，<font color='#c80000'> 登陆</font>》"));
			mTvLogon.setGravity(Gravity.RIGHT);
			// Restores the exact duanxin_psd label, because noLog and qiuzhi compare against it,
			// after trim, to tell which mode is active.
			mTvpsd.setText(getResources().getString(R.string.duanxin_psd));
			mBtnregister_btn_code.setVisibility(View.VISIBLE);
			break;
		// Submission needs a complete form and at least the interval checked by getTimeCha since
		// the last success.
		case R.id.publish:
			if (check()) {
				if (getTimeCha()) {
					qiuzhi();
				} else {
					Toast.makeText(mContext, "十分钟之内不能连续一键求职，稍后再试",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.wenxintishi:
			startActivity(new Intent(mContext, WebActivity.class).putExtra(
					"url", getString(R.string.server_url) + "/seeker/wap/index/service").putExtra(
							"title", "职多多用户协议"));
			break;
		default:
			break;
		}
	}

	/**
	 * 距上次一键求职是否已超过十分钟
	 */
	private boolean getTimeCha() {
		long time = System.currentTimeMillis();
		long tempTime = SharedPreferenceUtil.getSharedlongData(mContext,
				"yijianqiuzhitime");
		return (time - tempTime) / 1000 / 60 > 10 ? true : false;
	}

	// 登陆
	private void login() {
		final String account = mEtPhone.getText().toString().trim();
		final String password = mEtLogPsd.getText().toString().trim();
		if (EmptyUtil.isEmpty(account)) {
			Toast.makeText(mContext, "账号不能为空", Toast.LENGTH_SHORT).show();
		} else if (EmptyUtil.isEmpty(password)) {
			Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			mLoadingDialog.show();
			mRequestManager.login(account, password,
					new RequestCallBack<JSONObject>() {
						@Override
						public void onError() {
							mLoadingDialog.dismiss();
							Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT)
									.show();
						}
						@Override
						public void onResult(JSONObject response) {
							mLoadingDialog.dismiss();
							Toast.makeText(mContext, response.optString("msg"),
									Toast.LENGTH_SHORT).show();// 提示
							if (response.optInt("state") == 1) {// 成功
								// 登陆成功缓存用户名密码
								SharedPreferenceUtil.setSharedStringData(
										mContext, "sp_account", account);
								SharedPreferenceUtil.setSharedStringData(
										mContext, "sp_password", password);
								// 保存Token
								SharedPreferenceUtil.setSharedStringData(
										mContext, "sp_token",
										response.optString("token"));
								DataManager.getInstance().mToken = response
										.optString("token");
								SharedPreferenceUtil.setSharedStringData(
										mContext, "sp_userid",
										response.optString("userid"));
								SharedPreferenceUtil.setSharedStringData(
										mContext, "sp_phone",
										response.optString("phone"));
								SharedPreferenceUtil.setSharedStringData(
										mContext, "sp_account",
										mEtPhone.getText().toString());
								initInfo(response);
								alreadLog();
							}
						}
						@Override
						public void onReLogin() {
							mLoadingDialog.dismiss();
						}
					});
		}
	}

	/**
	 * The SMS receiver is unregistered only if mGetyzm was created. Removing the pending Handler
	 * messages stops the countdown from touching the button after the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (null != mGetyzm)
			getActivity().unregisterReceiver(mGetyzm.smsReceiver);
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
