/*
 * Shows and edits the signed-in user's job-seeker profile: name, ID card, birth date, phone,
 * current city, wanted city, wanted position and salary. initContent creates the single-choice
 * dialogs and calls getAllInfo, whose reply fills the form through init. The same init also runs
 * when the ID-card box loses focus and a lookup by card number answers. onClick opens pickers
 * built from JSON arrays in shared preferences and stores the chosen ids in fields. The sure
 * button sends those ids, plus the visible texts, through modify.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.DialogOnSingleChoice;
import com.fenvatec.dialog.DialogOnToWhere;
import com.fenvatec.info.MenuItem;
import com.fenvatec.info.SingleChioceInfo;
import com.fenvatec.util.CascadingMenuViewOnSelectListener;
import com.fenvatec.util.CascadingMenuViewOnSelectListener2;
import com.fenvatec.view.ClearEditText;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基本资料
 *
 */
public class BaseInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Only name, card and phone are editable boxes; the other values are filled by init or by
	 * picker callbacks.
	 */
	private ClearEditText mETName, mETCard, mETPhone;
	private TextView mTvUpdateBtn, mTvNowCity, mTvWhereJob, mTvWhatJob, mTvMoney, mETDate;

	private Button mBtSure;
	/**
	 * dialogWhere and dialogDateMonth are rebuilt on each click that needs them, because their
	 * menus depend on the current selection.
	 */
	private DialogOnToWhere dialogWhere, dialogDateMonth;
	private DialogOnSingleChoice dialogProvince;
	private DialogOnSingleChoice dialogDateYear;
	DialogOnSingleChoice dialogSalary;
	private TextView mTvTishi;
	private String citys;
	private RelativeLayout mLldate, mLlnowCity;
	/**
	 * locationCityId, qiwangCityId, qiwangPositionId and qiwangPositionName start from the server
	 * profile in init and are overwritten by picker choices; modify reads them as they stand at
	 * submit time.
	 */
	String locationCityId;
	String qiwangCityId;
	String qiwangPositionId;
	String salary;
	String qiwangPositionName;
	DialogOnSingleChoice dialogWork;

	@Override
	protected int getContentView() {
		return R.layout.activity_baseinfo;
	}

	@Override
	protected void initViews() {
		mETName = (ClearEditText) findViewById(R.id.baseinfo_name);
		mETCard = (ClearEditText) findViewById(R.id.baseinfo_card);
		mETDate = (TextView) findViewById(R.id.baseinfo_date);
		mETPhone = (ClearEditText) findViewById(R.id.baseinfo_phone);
		mTvUpdateBtn = (TextView) findViewById(R.id.baseinfo_update);
		mTvNowCity = (TextView) findViewById(R.id.baseinfo_nowcity);
		mTvWhereJob = (TextView) findViewById(R.id.baseinfo_wherejob);
		mTvWhatJob = (TextView) findViewById(R.id.baseinfo_whatjob);
		mTvMoney = (TextView) findViewById(R.id.baseinfo_more_money);
		mBtSure = (Button) findViewById(R.id.baseinfo_sure);
		mTvTishi = (TextView) findViewById(R.id.tishi);
		mLldate = (RelativeLayout) findViewById(R.id.baseinfo_lldateLL);
		mLlnowCity = (RelativeLayout) findViewById(R.id.baseinfo_nowcityll);
		mTvTishi.setText("完善求职信息,让招聘方更了解你");
		// Puts the edit icon on the left of the hint text.
		mTvTishi.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_edit), null, null, null);
	}

	@Override
	protected void setListener() {
		mBtSure.setOnClickListener(this);
		mLldate.setOnClickListener(this);
		mLlnowCity.setOnClickListener(this);
		mTvUpdateBtn.setOnClickListener(this);
		mTvMoney.setOnClickListener(this);
		mTvWhatJob.setOnClickListener(this);
		mTvWhereJob.setOnClickListener(this);
		findViewById(R.id.baseinfo_date).setOnClickListener(this);
		// 身份证输入框失去焦点时按身份证号查询资料
		mETCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFoucs) {
				if (!hasFoucs) {
					// Runs on every focus loss, whatever the box holds, including an empty string;
					// a reply replaces every form field through init, and errors are ignored.
					mRequestManager.getGongyouByCard(mETCard.getText().toString(), new RequestCallBack<JSONObject>() {

						@Override
						public void onResult(JSONObject response) {
							init(response);
						}

						@Override
						public void onReLogin() {
							onRelogin();
						}

						@Override
						public void onError() {

						}
					});
				}
			}
		});
	}

	@Override
	protected void initContent() {
		mTitle.setTitle("基本资料");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View leftButton) {
				finish();
			}
		}, null);
		// The four single-choice dialogs must exist before onClick can show them, so they are
		// built here before the profile is loaded.
		dialogProvince = new DialogOnSingleChoice(context);
		dialogSalary = new DialogOnSingleChoice(context);
		dialogWork = new DialogOnSingleChoice(context);
		dialogDateYear = new DialogOnSingleChoice(context);
		getAllInfo();
	}

	/**
	 * Does nothing if the reply has no "items" object; missing keys become empty strings through
	 * optString, so fields are blanked rather than left untouched.
	 */
	private void init(JSONObject response) {
		JSONObject object = response.optJSONObject("items");
		if (object != null) {
			mETName.setText(object.optString("truename"));
			mETCard.setText(object.optString("idcard"));
			mETDate.setText(object.optString("age"));
			mETPhone.setText(object.optString("mobile"));
			mTvNowCity.setText(getCity(object));
			// Joins two names with " - ", so an empty profile still shows a bare " - ".
			mTvWhereJob.setText(object.optString("qiwang_secondname") + " - " + object.optString("qiwang_cityname"));
			mTvWhatJob.setText(object.optString("qiwang_gangweiname"));
			mTvMoney.setText(object.optString("qiwang_gongzi"));
			locationCityId = object.optString("local_cityid");
			qiwangCityId = object.optString("qiwang_cityid");
			qiwangPositionId = object.optString("qiwang_gangweiid");
			qiwangPositionName = object.optString("qiwang_gangweiname");
		}
	}

	/**
	 * Joins the three local place names depending on which are present. For example, first "A",
	 * second "B" and no city give "A - B"; only the first gives "A"; none give "". Any other mix
	 * falls through to a space-joined form, so first "A" with city "C" gives "A   C".
	 */
	String getCity(JSONObject object) {
		if (TextUtils.isEmpty(object.optString("local_firstname")) && TextUtils.isEmpty(object.optString("local_secondname")) && TextUtils.isEmpty(object.optString("local_cityname"))) {
			return "";
		} else if (!TextUtils.isEmpty(object.optString("local_firstname")) && !TextUtils.isEmpty(object.optString("local_secondname")) && !TextUtils.isEmpty(object.optString("local_cityname"))) {
			return object.optString("local_firstname") + " - " + object.optString("local_secondname") + " - " + object.optString("local_cityname");
		} else if (!TextUtils.isEmpty(object.optString("local_firstname")) && !TextUtils.isEmpty(object.optString("local_secondname")) && TextUtils.isEmpty(object.optString("local_cityname"))) {
			return object.optString("local_firstname") + " - " + object.optString("local_secondname");
		} else if (!TextUtils.isEmpty(object.optString("local_firstname")) && TextUtils.isEmpty(object.optString("local_secondname")) && TextUtils.isEmpty(object.optString("local_cityname"))) {
			return object.optString("local_firstname");
		} else {
			return object.optString("local_firstname") + " " + object.optString("local_secondname") + "  " + object.optString("local_cityname");
		}
	}

	private void getAllInfo() {
		// The loading dialog is dismissed in each of the three callbacks, so every outcome clears
		// it.
		mLoadingDialog.show();
		mRequestManager.getUserInfo(new RequestCallBack<JSONObject>() {
			@Override
			public void onResult(JSONObject response) {
				mLoadingDialog.dismiss();
				// A state of 1 means success; any other state shows the server's msg and leaves
				// the form empty.
				if (response.optInt("state") == 1) {
					init(response);
				} else {
					Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onReLogin() {
				// A session that needs a new login ends this screen after the relogin call.
				Toast.makeText(context, "请重新登陆", Toast.LENGTH_SHORT).show();
				onRelogin();
				mLoadingDialog.dismiss();
				finish();
			}

			@Override
			public void onError() {
				mLoadingDialog.dismiss();
			}
		});
	}

	private void modify() {
		mLoadingDialog.show();
		// The single-argument URLEncoder.encode uses the platform default charset; a null position
		// name is sent as an empty string. Salary and date are sent as the displayed text.
		mRequestManager.updateUserInfo(mETName.getText().toString(), mETCard.getText(), locationCityId, qiwangCityId, qiwangPositionId, URLEncoder.encode(qiwangPositionName == null ? "" : qiwangPositionName),
				mTvMoney.getText().toString(), mETDate.getText().toString(), new RequestCallBack<JSONObject>() {
					@Override
					public void onResult(JSONObject response) {
						mLoadingDialog.dismiss();
						Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
						// The server message is always shown, but the screen closes only when
						// state equals 1, so a failed save keeps the user's input.
						if (response.optInt("state") == 1)
							finish();
					}

					@Override
					public void onReLogin() {
						onRelogin();
						mLoadingDialog.dismiss();
					}

					@Override
					public void onError() {
						mLoadingDialog.dismiss();
					}
				});
	}

	/**
	 * arrayall keeps the parsed province array so the province callback can reach a province's
	 * "items" by the row index.
	 */
	JSONArray arrayall = null;
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	private ArrayList<MenuItem> menuItemsDate = new ArrayList<MenuItem>();

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.baseinfo_lldateLL:
			case R.id.baseinfo_date:
				ArrayList<SingleChioceInfo> listYear = new ArrayList<SingleChioceInfo>();
				// Fifty entries with ids "0" to "49" and names "1970" to "2019"; the name is the
				// year used below.
				for (int i = 0; i < 50; i++) {
					listYear.add(new SingleChioceInfo(true, i + "", (i + 1970) + ""));
				}
				dialogDateYear.setTitle("时间选择");
				// The start position comes from the date view's tag when it has one, and is 0
				// otherwise.
				dialogDateYear.show(mETDate.getTag() == null ? 0 : Integer.parseInt(mETDate.getTag().toString()), listYear, new DialogOnSingleChoice.OnRvcClickListener() {
					@Override
					public void onRvcClick(View view, String name, String id) {
						// 按所选年份生成每个月的天数列表
						menuItemsDate.clear();
						for (int i = 1; i <= 12; i++) {
							ArrayList<MenuItem> nextItems = new ArrayList<MenuItem>();
							Calendar a = Calendar.getInstance();
							// Setting the day to 1 before changing year and month stops an
							// overflow: on the 31st, moving to February would roll into March.
							// getActualMaximum then gives, for example, 29 for February 2000 and
							// 28 for February 2001.
							a.set(Calendar.DATE, 1);
							a.set(Calendar.YEAR, Integer.parseInt(name));
							a.set(Calendar.MONTH, i - 1);
							int maxday = a.getActualMaximum(Calendar.DATE);
							for (int k = 1; k <= maxday; k++) {
								nextItems.add(new MenuItem(false, k + "日", k + "", null));
							}
							menuItemsDate.add(new MenuItem(true, i + "月", i + "", nextItems));
						}
						dialogDateMonth = new DialogOnToWhere(context, menuItemsDate, 1);
						dialogDateMonth.setMenuViewOnSelectListener2(new CascadingMenuViewOnSelectListener2() {
							@Override
							public void getValue(String where, MenuItem what) {
								// Both dialogs close before the text is set, so the year list is
								// not left open behind the result.
								dialogDateYear.dismiss();
								dialogDateMonth.dismiss();
								String m = "";
								// Each part has "日" removed and is padded to two digits, so 5
								// becomes "05" and 12 stays "12". Year 2000, 3 and 5 give
								// "2000-03-05".
								if (Integer.parseInt(where.replace("日", "")) < 10) {
									m = "0" + where.replace("日", "");
								} else {
									m = where.replace("日", "");
								}
								String day = "";
								if (Integer.parseInt(what.getName().replace("日", "")) < 10) {
									day = "0" + what.getName().replace("日", "");
								} else {
									day = what.getName().replace("日", "");
								}
								mETDate.setText(name + "-" + m + "-" + day);
							}
						});
						dialogDateMonth.show();
					}
				});
				break;
			case R.id.baseinfo_update:
				// 修改手机号
				startActivityForResult(new Intent(context, ModifyPhoneActivity.class).putExtra("phone", mETPhone.getText().toString().trim()), 1);
				break;
			case R.id.baseinfo_nowcityll:
				final ArrayList<SingleChioceInfo> listp = new ArrayList<SingleChioceInfo>();
				// With no cached city data the list stays empty and the dialog still opens; a
				// parse failure is swallowed with the same result.
				citys = SharedPreferenceUtil.getSharedStringData(context, "allCityArray");
				if (!TextUtils.isEmpty(citys)) {
					try {
						arrayall = new JSONArray(citys);
						for (int i = 0; i < arrayall.length(); i++) {
							listp.add(new SingleChioceInfo(true, arrayall.optJSONObject(i).optString("id"), arrayall.optJSONObject(i).optString("name")));
						}
					} catch (Exception e) {
					}
				}
				dialogProvince.setTitle("城市选择");
				dialogProvince.show(mTvNowCity.getTag() == null ? 0 : Integer.parseInt(mTvNowCity.getTag().toString()), listp, new DialogOnSingleChoice.OnRvcClickListener() {
					@Override
					public void onRvcClick(View view, String name, String id) {
						try {
							// The tapped row's tag is taken as the index into arrayall. Any
							// failure in this block, such as a missing "items" or "thirditems"
							// array, is swallowed and no second-level dialog appears.
							JSONArray array = arrayall.optJSONObject(Integer.parseInt(view.getTag().toString())).optJSONArray("items");
							menuItems.clear();
							for (int i = 0; i < array.length(); i++) {
								ArrayList<MenuItem> list = new ArrayList<MenuItem>();
								JSONArray a = array.optJSONObject(i).optJSONArray("thirditems");
								for (int k = 0; k < a.length(); k++) {
									list.add(new MenuItem(false, a.optJSONObject(k).optString("name"), a.optJSONObject(k).optString("id"), null));
								}
								// Each second-level entry carries its third-level cities as
								// children, and only a leaf choice reaches getValue.
								menuItems.add(new MenuItem(true, array.optJSONObject(i).optString("name"), array.optJSONObject(i).optString("id"), list));
							}
							dialogWhere = new DialogOnToWhere(context, menuItems);
							dialogWhere.setMenuViewOnSelectListener(new CascadingMenuViewOnSelectListener() {
								@Override
								public void getValue(MenuItem what) {
									dialogProvince.dismiss();
									dialogWhere.dismiss();
									mTvNowCity.setText(what.getName());
									// The shown text is the leaf name only, while the id sent on
									// save is the leaf's id.
									locationCityId = what.getId();
								}
							});
							dialogWhere.show();
						} catch (Exception e) {
						}
					}
				});
				break;
			case R.id.baseinfo_wherejob:
				// Unlike the other pickers there is no empty check here; a missing or bad string
				// fails in the JSONArray constructor and the catch skips the dialog.
				citys = SharedPreferenceUtil.getSharedStringData(context, "wantedCityArray");
				try {
					JSONArray array = new JSONArray(citys);
					menuItems.clear();
					ArrayList<MenuItem> list2 = new ArrayList<MenuItem>();
					for (int i = 0; i < array.length(); i++) {
						ArrayList<MenuItem> list = new ArrayList<MenuItem>();
						// Each wanted-city entry has a "sublist" of child places, giving a
						// two-level menu.
						JSONArray a = array.optJSONObject(i).optJSONArray("sublist");
						for (int k = 0; k < a.length(); k++) {
							list.add(new MenuItem(false, a.optJSONObject(k).optString("name"), a.optJSONObject(k).optString("id"), null));
						}
						menuItems.add(new MenuItem(true, array.optJSONObject(i).optString("name"), array.optJSONObject(i).optString("id"), list));
					}
					dialogWhere = new DialogOnToWhere(context, menuItems);
					dialogWhere.setMenuViewOnSelectListener(new CascadingMenuViewOnSelectListener() {
						@Override
						public void getValue(MenuItem what) {
							dialogWhere.dismiss();
							mTvWhereJob.setText(what.getName());
							qiwangCityId = what.getId();
						}
					});
					dialogWhere.show();
				} catch (Exception e) {
				}
				break;
			case R.id.baseinfo_whatjob:
				ArrayList<SingleChioceInfo> list2 = new ArrayList<SingleChioceInfo>();
				if (!TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(context, "postArray"))) {
					try {
						JSONArray array = new JSONArray(SharedPreferenceUtil.getSharedStringData(context, "postArray"));
						for (int i = 0; i < array.length(); i++) {
							// Position entries keep their server id, so qiwangPositionId gets that
							// id directly.
							list2.add(new SingleChioceInfo(true, array.optJSONObject(i).optString("id"), array.optJSONObject(i).optString("name")));
						}
					} catch (Exception e) {
					}
				}
				dialogWork.setTitle("岗位");
				dialogWork.show(mTvWhatJob.getTag() == null ? 0 : Integer.parseInt(mTvWhatJob.getTag().toString()), list2, new DialogOnSingleChoice.OnRvcClickListener() {

					@Override
					public void onRvcClick(View view, String name, String id) {
						dialogWork.dismiss();
						mTvWhatJob.setText(name);
						// The row tag is stored so the next opening starts at the same position.
						mTvWhatJob.setTag(view.getTag());
						qiwangPositionId = id;
						qiwangPositionName = name;
					}
				});
				break;
			case R.id.baseinfo_more_money:
				ArrayList<SingleChioceInfo> list = new ArrayList<SingleChioceInfo>();
				if (!TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(context, "salaryArray"))) {
					try {
						JSONArray array = new JSONArray(SharedPreferenceUtil.getSharedStringData(context, "salaryArray"));
						for (int i = 0; i < array.length(); i++) {
							// Salary options use their list index as id and "title" as text, so
							// the id is only a position in "salaryArray".
							list.add(new SingleChioceInfo(true, i + "", array.optJSONObject(i).optString("title")));
						}
					} catch (Exception e) {
					}
				}
				dialogSalary.setTitle("薪资");
				dialogSalary.show(mTvMoney.getTag() == null ? 0 : Integer.parseInt(mTvMoney.getTag().toString()), list, new DialogOnSingleChoice.OnRvcClickListener() {
					@Override
					public void onRvcClick(View view, String name, String id) {
						dialogSalary.dismiss();
						mTvMoney.setText(name);
						mTvMoney.setTag(view.getTag());
						// Only the display text in mTvMoney is sent by modify.
						salary = id;
					}
				});
				break;
			case R.id.baseinfo_sure:
				modify();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the phone-change request fills the box, and only when the result carries an intent;
		// a cancelled return with no data changes nothing.
		if (data != null&&1==requestCode) {
			mETPhone.setText(data.getStringExtra("outs"));
		}
	}
}
