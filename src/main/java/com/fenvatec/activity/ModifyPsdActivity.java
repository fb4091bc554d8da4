/*
 * Password change screen. The button first runs check() on the three fields, and only when it
 * passes does it send the new and old password to the server while a loading dialog is shown. The
 * dialog is dismissed in every callback. The screen closes only when the reply has state 1, while
 * other states show the server message and keep the form open.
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

/**
 * 修改密码
 */
public class ModifyPsdActivity extends BaseActivity {
    /**
     * Old password, new password and the repeated new password, in the order check() validates
     * them.
     */
    ClearEditText mEtoldPsd, mEtNewPsd, mEtNewPsdAgain;
    private Button mbtnModify;

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_psd;
    }

    @Override
    protected void initViews() {
        mbtnModify = (Button) findViewById(R.id.modify);
        mEtoldPsd = (ClearEditText) findViewById(R.id.setting_oldpsd);
        mEtNewPsd = (ClearEditText) findViewById(R.id.update_newpsd);
        mEtNewPsdAgain = (ClearEditText) findViewById(R.id.resetting_newpsd);

    }

    @Override
    protected void setListener() {
        mbtnModify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (check()) {
                    // Shown before the request so that each of the three callbacks below can
                    // dismiss it.
                    mLoadingDialog.show();
                    // The new password is passed before the old one. Neither is trimmed, so
                    // leading or trailing spaces are sent as typed.
                    mRequestManager.modifyPassword(mEtNewPsd.getText().toString(), mEtoldPsd.getText().toString(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject obj) {
                            mLoadingDialog.dismiss();
                            // The server message is shown for both success and failure.
                            Toast.makeText(context, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                            if (obj.optInt("state") == 1) {
                                ModifyPsdActivity.this.finish();
                            }
                        }

                        @Override
                        public void onReLogin() {
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onError() {
                            mLoadingDialog.dismiss();
                        }
                    });
                }
            }
        });

    }

    /**
     * Returns true only when both the old and new password fields are non-empty and the repeated
     * new password matches. It shows a toast for the first problem it finds.
     */
    boolean check() {
        boolean result = false;
        if (TextUtils.isEmpty(mEtoldPsd.getText().toString())) {
            Toast.makeText(context, "原始密码不能为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(mEtNewPsd.getText().toString())) {
            Toast.makeText(context, "新密码不能为空", Toast.LENGTH_SHORT).show();

        } else if (!mEtNewPsd.getText().toString().equals(mEtNewPsdAgain.getText().toString())) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();

        } else {
            result = true;
        }
        return result;

    }

    @Override
    protected void initContent() {

        mTitle.setTitle("修改密码");
        mTitle.setLeftButtonImage(-1,
                new SDSimpleTitleView.OnLeftButtonClickListener() {

                    @Override
                    public void onLeftBtnClick(View button) {
                        ModifyPsdActivity.this.finish();
                    }
                }, null);

    }

}
