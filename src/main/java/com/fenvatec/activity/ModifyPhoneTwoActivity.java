/*
 * Second step of changing the bound phone number. The user types the new number, requests a
 * verification code for it and confirms the change with the server. The layout is shared with
 * ModifyPhoneActivity, but the label is switched to the new number and the phone field stays
 * editable and empty. A Handler countdown and its mIsValidate flag throttle code requests made
 * through the picture-code dialog, which the server can demand with state 1000007. On a successful
 * change the activity returns the number to ModifyPhoneActivity through setResult and finishes.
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
public class ModifyPhoneTwoActivity extends BaseActivity implements
        View.OnClickListener {
    private Button mBtNext;
    private ClearEditText mCEtPhone;
    private ClearEditText mCEtZym;
    private TextView mTvgetZym, mTvPhonetitle;
    private GetYznAndSet mGetyzm;

    private String mImei;
    /**
     * Set while the countdown runs. The picture-code dialog reads it and refuses a second send.
     */
    private boolean mIsValidate = false;
    private int mSeconds = 60;


    /**
     * One tick per message: it shows the remaining seconds, posts the next tick after 1000 ms and
     * decrements. From 60 it shows 60秒 down to 1秒. The tick after mSeconds reaches 0 restores the
     * button text, resets mSeconds to 60 and clears mIsValidate without posting again.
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
        // Reuses the first step's layout. Only the label text set in initContent tells the two
        // screens apart.
        return R.layout.activity_modifyphone;
    }

    @Override
    protected void initViews() {
        mCEtPhone = (ClearEditText) findViewById(R.id.modify_phone);
        mCEtZym = (ClearEditText) findViewById(R.id.modify_zym);
        mTvgetZym = (TextView) findViewById(R.id.modify_update);
        mBtNext = (Button) findViewById(R.id.activity_modify_sure);
        // Unlike the first step, no number is prefilled and the field stays editable, because the
        // user enters the new number here.
        mTvPhonetitle = (TextView) findViewById(R.id.activity_mod_phone);

    }

    @Override
    protected void setListener() {
        mBtNext.setOnClickListener(ModifyPhoneTwoActivity.this);
        mTvgetZym.setOnClickListener(ModifyPhoneTwoActivity.this);
    }

    @Override
    protected void initContent() {
        mTitle.setTitle("修改绑定手机");
        mTvPhonetitle.setText("新号码");
        mTitle.setLeftButtonImage(-1,
                new SDSimpleTitleView.OnLeftButtonClickListener() {

                    @Override
                    public void onLeftBtnClick(View button) {
                        // Finishing here sets no result, so ModifyPhoneActivity receives null data
                        // and stays open.
                        ModifyPhoneTwoActivity.this.finish();
                    }
                }, null);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_update:
                // Only emptiness is checked locally. The format of the number is left to the
                // server.
                if (TextUtils.isEmpty(mCEtPhone.getText().toString())) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    mRequestManager.sendCode(mCEtPhone.getText().toString().trim(), null, "modifymobile",
                            new RequestCallBack<JSONObject>() {

                                @Override
                                public void onResult(JSONObject obj) {
                                    // On state 1, the pending tick is removed first so a single
                                    // countdown chain runs, and the countdown continues from the
                                    // current mSeconds value. State 1000007 opens the picture-code
                                    // dialog, and any other state is ignored.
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
            case R.id.activity_modify_sure:
                // The field is read when the click happens and read again for the result on
                // success. If the user edits it while the request is in flight, the returned
                // number can differ from the one sent.
                mRequestManager.modifyMobile(mCEtPhone.getText().toString().trim(), mCEtZym.getText().toString().trim(), new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject object) {
                        if (object.optInt("state") == 1) {
                            // The result must be set before finish() for the caller to receive it.
                            // The trimmed field text goes back as "outs" with result code 1, and
                            // ModifyPhoneActivity forwards it to its own caller.
                            ModifyPhoneTwoActivity.this.setResult(1, new Intent().putExtra("outs", mCEtPhone.getText().toString().trim()));
                            Toast.makeText(context, object.optString("msg"), Toast.LENGTH_SHORT).show();
                            ModifyPhoneTwoActivity.this.finish();
                        } else {
                            Toast.makeText(context, object.optString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError() {
                        mLoadingDialog.dismiss();
                        Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onReLogin() {
                        // Delegates to the inherited onRelogin before dismissing the loading
                        // dialog.
                        onRelogin();
                        mLoadingDialog.dismiss();
                    }

                });


                break;
        }

    }

    /**
     * Picture-code dialog. Cancel only closes it. Verify needs a non-empty code and closes the
     * dialog. It then either warns that a code is already on its way, while mIsValidate is set, or
     * resends the request with the picture code. A state-1 reply starts the countdown, and a
     * network error here gives no feedback.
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
                            // mIsValidate is false only when no tick is pending, so the
                            // sendEmptyMessage below cannot start a second chain.
                            if (mIsValidate) {
                                Toast.makeText(ModifyPhoneTwoActivity.this,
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
                                            }

                                        });

                            }
                        }
                    }
                });
        checkCode.show();
    }

}
