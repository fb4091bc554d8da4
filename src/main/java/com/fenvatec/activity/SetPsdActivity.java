/*
 * Lets the user set a password. Tapping the button checks that the field is not empty, shows the
 * loading dialog inherited from BaseActivity, and sends the trimmed text through setPassword.
 * Every callback dismisses the dialog. A result shows the server message, and the screen closes
 * only when state is 1.
 */
package com.fenvatec.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.view.ClearEditText;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;

import org.json.JSONObject;

public class SetPsdActivity extends BaseActivity {
	private Button mbtnModify;
	ClearEditText mEtoldPsd;

	@Override
	protected int getContentView() {
		return R.layout.activity_set_psd;
	}

	@Override
	protected void initViews() {
		mbtnModify = (Button) findViewById(R.id.modify);
		mEtoldPsd = (ClearEditText) findViewById(R.id.setting_oldpsd);
	}


	@Override
	protected void setListener() {
		mbtnModify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (check()) {
					mLoadingDialog.show();
					mRequestManager.setPassword(mEtoldPsd.getText().toString().trim(),new RequestCallBack<JSONObject>() {

						@Override
						public void onError() {
							mLoadingDialog.dismiss();
						}

						@Override
						public void onResult(JSONObject response) {
							mLoadingDialog.dismiss();
							Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
							if (response.optInt("state") == 1) {
								finish();
							}
						}

						@Override
						public void onReLogin() {
							mLoadingDialog.dismiss();
						}
					});
				}
			}
		});
	}

	/**
	 * Tests the untrimmed field text, so only a completely empty field is rejected; it returns
	 * false after showing the empty-password toast.
	 */
	boolean check() {
		boolean valid = false;
		if (TextUtils.isEmpty(mEtoldPsd.getText().toString())) {
			Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else
			valid = true;
		return valid;
	}

	@Override
	protected void initContent() {
		mTitle.setTitle("设置密码");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		}, null);
	}
}
