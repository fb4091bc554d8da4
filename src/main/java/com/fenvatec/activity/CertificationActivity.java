/*
 * Collects a nickname, a real name and a city, then submits them with the mendianid and
 * mendianuserid extras from the launching Intent through RegisterPresenter.supplementInfo. The
 * city label starts with a preset value. Tapping it opens City2Activity, and a RESULT_OK coming
 * back under request code 59 replaces the label and cityId. The back image, the back key,
 * incomplete input and a successful submit all open MainActivity and finish this screen.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.MainActivity;
import com.fenvatec.R;
import com.fenvatec.bean.OrderBean;
import com.fenvatec.bean.RegisterFirstBean;
import com.fenvatec.contract.RegisterContract;
import com.fenvatec.presenter.RegisterPresenter;
import com.fenvatec.units.Util;

/**
 *
 *  认证界面
 */
public class CertificationActivity extends BaseOtherActivity implements RegisterContract.View, View.OnClickListener {
	private EditText mEtNickname;
	private EditText mEtName;
	private TextView mTextLocal;
	private Button mBtnInto;
	private View mImgBack;

	private RegisterPresenter presenter;
	/**
	 * Area id sent on submit. It is preset in initView and overwritten by the picker result, where
	 * a missing area_id extra gives 0.
	 */
	private int cityId;
	/**
	 * Read from the launching Intent in initData. It is 0 when the extra is absent, and 0 blocks
	 * submission in onClick.
	 */
	private int mendianid;
	private int mendianuserid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification);

	}

	@Override
	void initView() {
		mEtNickname = findViewById(R.id.et_certification_nickname);
		mEtName = findViewById(R.id.et_certification_name);
		mTextLocal = findViewById(R.id.tv_certification_local);
		mBtnInto = findViewById(R.id.btn_certification_into);
		mImgBack = findViewById(R.id.img_certification_back);
		// The label and cityId are preset together so the form can be submitted without opening
		// the picker; a picker result replaces both.
		mTextLocal.setText("北京 朝阳");
		this.cityId = 3;
	}

	@Override
	void initData() {
		// The presenter reports back through supplementSuccess or supplementFail on this object,
		// so it must exist before the submit button is tapped.
		presenter = new RegisterPresenter(this);
		mendianid = getIntent().getIntExtra("mendianid", 0);
		mendianuserid = getIntent().getIntExtra("mendianuserid", 0);
	}

	@Override
	void setListener() {
		mImgBack.setOnClickListener(this);
		mBtnInto.setOnClickListener(this);
		mTextLocal.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_certification_back:
				Intent mainIntent = new Intent();
				mainIntent.setClass(CertificationActivity.this, MainActivity.class);
				startActivity(mainIntent);
				finish();
				break;
			case R.id.tv_certification_local:
				Intent intent = new Intent(this, City2Activity.class);
				// 59 is matched in onActivityResult. If the picker closes without RESULT_OK,
				// cityId and the label keep their current values.
				startActivityForResult(intent,59);
				break;
			case R.id.btn_certification_into:
				String name = mEtName.getText().toString();
				String nickname = mEtNickname.getText().toString();
				// Any missing value skips the request and goes to MainActivity instead. The name
				// is trimmed before the check but the nickname is not, so a nickname of "  "
				// counts as filled while a name of "  " does not. The ids fail only when exactly
				// 0.
				if (TextUtils.isEmpty(name.trim()) || TextUtils.isEmpty(nickname) || cityId == 0 || mendianid == 0 || mendianuserid == 0) {
					Intent mainIntent2 = new Intent();
					mainIntent2.setClass(CertificationActivity.this, MainActivity.class);
					startActivity(mainIntent2);
					finish();
				} else {
					// Name and nickname are sent as typed, untrimmed. The leading 2 is passed
					// through as given.
					presenter.supplementInfo(2, nickname, this.cityId, name, mendianid, mendianuserid);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 59 && resultCode == RESULT_OK) {
			// These keys match the extras City2Activity puts in its result. The three names become
			// the visible label, joined by single spaces.
			String fname = data.getStringExtra("fname");
			String sname = data.getStringExtra("sname");
			String aname = data.getStringExtra("aname");
			mTextLocal.setText(fname + " " + sname + " " + aname);
			cityId = data.getIntExtra("area_id", 0);
			Log.e("TAG", "所获取的城市ID: " + cityId);
		}
	}

	@Override
	public void supplementSuccess(OrderBean data) {
		// Reached after supplementInfo succeeds; the returned data is not read.
		Toast.makeText(context, "已补充", Toast.LENGTH_SHORT).show();
		Intent mainIntent2 = new Intent();
		mainIntent2.setClass(CertificationActivity.this, MainActivity.class);
		startActivity(mainIntent2);
		finish();
	}

	@Override
	public void supplementFail(String errorMsg) {
		// A failed submit hands the error text to Util.loginAgain with this activity; this method
		// itself starts no navigation.
		Util.loginAgain(errorMsg, CertificationActivity.this);
	}

	/**
	 * The remaining RegisterContract.View callbacks are left empty. This screen only calls
	 * supplementInfo, whose outcome arrives in the two methods above.
	 */
	@Override
	public void registerSuccess(RegisterFirstBean data) {

	}

	@Override
	public void registerFail(String errorMsg) {

	}

	@Override
	public void getCodeSuccess() {

	}

	@Override
	public void isRegister() {

	}

	@Override
	public void noRegiter() {

	}
	// 此处不让返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity instead of the previous screen. Every other key gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mainIntent2 = new Intent(CertificationActivity.this, MainActivity.class);
			startActivity(mainIntent2);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
