/*
 * First step of changing the bound phone number. It shows the current number, read from the
 * "phone" extra and locked against editing, sends a verification code to that number and checks
 * the entered code with the server. The code-send button starts a Handler countdown, and its
 * mIsValidate flag keeps the picture-code dialog from asking for a second code while one is
 * running. When the server answers with state 1000007, the dialog resends the request with a
 * picture code. A successful check opens ModifyPhoneTwoActivity under request code 1, and the
 * "outs" value it returns is passed up to this activity's caller before this screen finishes.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.DialogOnPicCheckCode;
import com.fenvatec.util.GetYznAndSet;
import com.fenvatec.view.ClearEditText;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ModifyPhoneActivity extends BaseActivity implements
        View.OnClickListener {
    private Button mBtNext;
    private ClearEditText mCEtPhone;
    private ClearEditText mCEtZym;
    private TextView mTvgetZym, mTvPhonetitle;
    private GetYznAndSet mGetyzm;

    private String mImei;
    /**
     * True only while the countdown is running. The picture-code dialog reads it and refuses a new
     * send while it is set.
     */
    private boolean mIsValidate = false;
    private int mSeconds = 60;


    /**
     * Each message runs one tick and posts the next one a second later. Starting from 60, the
     * button reads 60秒, 59秒 and so on down to 1秒. The tick after mSeconds reaches 0 restores the
     * button text, resets mSeconds to 60 and clears mIsValidate, and it posts nothing further, so
     * the chain stops.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mSeconds <= 0) {
                mSeconds = 60;
                mTvgetZym.setText("获取验证码");
                mIsValidate = false;
            } else {
                mTvgetZym.setText(mSeconds + "秒");
                mIsValidate = true;
                mHandler.sendEmptyMessageDelayed(0, 1000);
                mSeconds--;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_modifyphone;
    }

    @Override
    protected void initViews() {
        mCEtPhone = (ClearEditText) findViewById(R.id.modify_phone);
        mCEtZym = (ClearEditText) findViewById(R.id.modify_zym);
        mTvgetZym = (TextView) findViewById(R.id.modify_update);
        mBtNext = (Button) findViewById(R.id.activity_modify_sure);
        // Prefills the number handed in by the caller. initContent then locks the field, so codes
        // are sent to and checked against this number.
        mCEtPhone.setText(getIntent().getStringExtra("phone"));
        mTvPhonetitle = (TextView) findViewById(R.id.activity_mod_phone);

    }

    @Override
    protected void setListener() {
        mBtNext.setOnClickListener(ModifyPhoneActivity.this);
        mTvgetZym.setOnClickListener(ModifyPhoneActivity.this);
    }

    @Override
    protected void initContent() {
        mTitle.setTitle("修改绑定手机");
        mTvPhonetitle.setText("原号码");//标题一样，只是显示的内容不一样
        mTitle.setLeftButtonImage(-1,
                new SDSimpleTitleView.OnLeftButtonClickListener() {

                    @Override
                    public void onLeftBtnClick(View button) {
                        ModifyPhoneActivity.this.finish();
                    }
                }, null);
        // The field is display-only on this screen: it is disabled and cannot take focus when
        // tapped.
        mCEtPhone.setEnabled(false);
        mCEtPhone.setFocusableInTouchMode(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_update:
                if (TextUtils.isEmpty(mCEtPhone.getText().toString())) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    mRequestManager.sendCode(mCEtPhone.getText().toString().trim(), null, "modifymobile",
                            new RequestCallBack<JSONObject>() {

                                @Override
                                public void onResult(JSONObject obj) {
                                    // On state 1, the pending tick is removed before a new one is
                                    // posted, so only one chain of delayed messages runs. The
                                    // countdown carries on from the current mSeconds value rather
                                    // than restarting at 60.
                                    if (obj.optInt("state") == 1) {
                                        Toast.makeText(context, obj.optString("msg"), Toast.LENGTH_LONG).show();
                                        mHandler.removeMessages(0);
                                        mHandler.sendEmptyMessage(0);
                                    } else if (obj.optInt("state") == 1000007) {
                                        DialogPicCheckCode();
                                    }
                                }

                                @Override
                                public void onReLogin() {
                                }

                                @Override
                                public void onError() {
                                    Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
                                }

                            });
                }
                break;
            // Confirm sends the locked number and the trimmed code. No local check is made for an
            // empty code, so the server's reply decides.
            case R.id.activity_modify_sure:
                mRequestManager.forgetPasswordVerifyCode(mCEtPhone.getText().toString().trim(), mCEtZym.getText().toString().trim(),
                        new RequestCallBack<JSONObject>() {

                            @Override
                            public void onResult(JSONObject obj) {
                                Toast.makeText(context, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                                // The server message is shown whatever the state. Only state 1
                                // moves on to the new-number screen, whose result arrives in
                                // onActivityResult under request code 1.
                                if (obj.optInt("state") == 1) {
                                    Intent intent = new Intent(context, ModifyPhoneTwoActivity.class);
                                    startActivityForResult(intent, 1);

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
                        }

                );
                break;
        }
    }

    /**
     * Builds and shows the picture-code dialog. Cancel just closes it. Verify needs a non-empty
     * code and closes the dialog. It then either warns that a code is already on its way, while
     * mIsValidate is set, or resends the request with the picture code attached and starts the
     * countdown on state 1.
     */
    private void DialogPicCheckCode() {
        final DialogOnPicCheckCode checkCode = new DialogOnPicCheckCode(context);
        checkCode.setLeftBtn(0,
                "取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        checkCode.dismiss();
                    }
                });

        checkCode.setRightBtn(0,
                "验证", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(checkCode.getCode())) {
                            Toast.makeText(context, "图片验证码不能为空",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            checkCode.dismiss();
                            // mIsValidate is false only when no tick is pending, so starting the
                            // countdown below without removeMessages cannot create a second chain.
                            if (mIsValidate) {
                                Toast.makeText(ModifyPhoneActivity.this,
                                        "验证码已发送,请耐心等待", Toast.LENGTH_SHORT).show();
                            } else {
                                mRequestManager.sendCode(mCEtPhone.getText().toString().trim(), checkCode.getCode(), "modifymobile",
                                        new RequestCallBack<JSONObject>() {

                                            @Override
                                            public void onResult(JSONObject obj) {
                                                Toast.makeText(context, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                                                if (obj.optInt("state") == 1) {
                                                    mHandler.sendEmptyMessage(0);
                                                }
                                            }

                                            @Override
                                            public void onReLogin() {
                                            }

                                            @Override
                                            public void onError() {
                                                Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
                                            }

                                        });

                            }
                        }
                    }
                });
        checkCode.show();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending countdown tick. This keeps the Handler, which touches this
        // activity's views, from running after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the second screen finishes without setting a result, for example
        // through its title-bar back button. In that case this screen stays open for another try.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // Hands result code 1 and the new number under "outs" to this activity's
                    // caller, then closes this step as well.
                    setResult(1, new Intent().putExtra("outs", data.getStringExtra("outs")));
                    ModifyPhoneActivity.this.finish();
                    break;
            }
        }

    }

}
