/*
 * Collects a name and an ID card number and checks them locally before submitting them through
 * RequestManager.completeInfo. When the server replies with state 1, the screen returns RESULT_OK
 * with no data and closes, so the caller can continue its enrollment step. Otherwise it toasts the
 * server's message or a network error.
 */
package com.fenvatec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.util.IDCard;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;

import org.json.JSONObject;

public class CompleteInfoActivity extends BaseActivity implements View.OnClickListener {
	private EditText mEtName;
	private EditText mEtIdCard;
	private Button mBtnEnroll;
	/**
	 * Declared here and created in initContent, so every reference in this class uses this
	 * instance.
	 */
	private LoadingDialog mLoadingDialog;

	@Override
	protected int getContentView() {
		return R.layout.activity_completeinfo;
	}

	@Override
	protected void initViews() {
		mTitle.setTitle("完善报名信息");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		}, null);
		mBtnEnroll = (Button) findViewById(R.id.completeinfo_btn_enroll);
		mEtName = (EditText) findViewById(R.id.completeinfo_et_name);
		mEtIdCard = (EditText) findViewById(R.id.completeinfo_et_idcard);
	}

	@Override
	protected void setListener() {
		mBtnEnroll.setOnClickListener(this);
	}

	@Override
	protected void initContent() {
		mLoadingDialog = new LoadingDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.completeinfo_btn_enroll:
			completeinfo();
			break;
		}
	}

	/**
	 * Input is trimmed, so whitespace-only text counts as empty. The checks run in order and the
	 * first one that fails shows its toast and stops, so nothing is sent until all three pass.
	 */
	private void completeinfo() {
		String name = mEtName.getText().toString().trim();
		String idCard = mEtIdCard.getText().toString().trim();
		if (EmptyUtil.isEmpty(name)) {
			Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
		} else if (EmptyUtil.isEmpty(idCard)) {
			Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
		} else if (!IDCard.IDCardValidate(idCard)) {
			Toast.makeText(this, "身份证号格式不正确", Toast.LENGTH_SHORT).show();
		} else {
			mLoadingDialog.show();
			RequestManager.getInstance(context).completeInfo(name, idCard, new RequestCallBack<JSONObject>() {

				@Override
				public void onResult(JSONObject response) {
					mLoadingDialog.dismiss();
					// Success carries no extras; only the result code tells the caller the info
					// was saved.
					if (response.optInt("state") == 1) {
						setResult(RESULT_OK);
						finish();
					} else {
						Toast.makeText(CompleteInfoActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onReLogin() {
					// The dialog is dismissed on each of the three outcomes, so it never stays
					// open after a reply.
					onRelogin();
					mLoadingDialog.dismiss();
				}

				@Override
				public void onError() {
                    Toast.makeText(CompleteInfoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
					mLoadingDialog.dismiss();
				}
			});
		}
	}
}
