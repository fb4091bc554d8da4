/*
 * Registers an account with a phone number and SMS code through RegisterPresenter. Tapping "get
 * code" first asks the presenter whether the number is taken. isRegister shows a message.
 * noRegiter disables the send label, starts a 60-second countdown and opens a popup with an image
 * captcha. Confirming the popup sends the captcha, the phone and "mregister" to getCode, and
 * getCodeSuccess closes the popup. The register button needs the terms checkbox plus both phone
 * and code. registerSuccess saves the token and opens CertificationActivity. The label text also
 * acts as state: sending is allowed only while it reads the idle prompt.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvatec.BaseActivity;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.bean.OrderBean;
import com.fenvatec.bean.RegisterFirstBean;
import com.fenvatec.contract.RegisterContract;
import com.fenvatec.presenter.RegisterPresenter;
import com.fenvatec.units.Net;
import com.fenvatec.units.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterContract.View {

    private View mImgBack;
    private EditText mEtTel, mEtSend;
    private TextView mTextSend, mTextLogin, mTextProtocol;
    private CheckBox mCheckBox;
    private Button mBtnRehister;
    private Fragment showFragment;
    private RegisterPresenter presenter;
    private Button mPopupBtnCancel, mPopupBtnSure;//弹窗内的取消、确定按钮
    private EditText mPopupEtCode;
    private PopupWindow popupWindow;//图形验证码的弹窗
    private ImageView mPopupImg;//验证码
    private View mLlRoot;//根布局
    /**
     * Started in noRegiter and cancelled by the popup's cancel button or in onDestroy.
     */
    private CountDownTimer countDownTimer;//计时器（60秒）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Order matters: initView finds the screen views, and initData builds the popup and its
        // buttons. setListener attaches to those buttons, so it has to run last.
        initView();
        initData();
        setListener();
    }

    //加载控件
    private void initView() {
        mImgBack = findViewById(R.id.img_regist_back);
        mEtTel = findViewById(R.id.et_register_tel);
        mTextSend = findViewById(R.id.tv_register_send);
        mEtSend = findViewById(R.id.et_register_code);
        mCheckBox = findViewById(R.id.cb_register);
        mTextProtocol = findViewById(R.id.tv_register_protocol);
        mBtnRehister = findViewById(R.id.btn_register_register);
        mTextLogin = findViewById(R.id.tv_register_login);
        mLlRoot = findViewById(R.id.ll_register_root);
    }

    //数据的加载
    private void initData() {
        presenter = new RegisterPresenter(this);
        View view = LayoutInflater.from(this).inflate(R.layout.regist_popup_layout, null);
        // The popup content is inflated without a parent and sized to wrap its content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // A focusable popup lets its captcha EditText take keyboard input, and the resize mode
        // keeps it above the soft keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupEtCode = view.findViewById(R.id.et_popup_code);
        mPopupImg = view.findViewById(R.id.img_popup);
        mPopupBtnCancel = view.findViewById(R.id.btn_popup_cancel);
        mPopupBtnSure = view.findViewById(R.id.btn_popup_sure);
        //将背景调整回原来的颜色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal: cancel, success or an outside touch. It restores the
                // window alpha that noRegiter lowered to 0.6 and clears the typed captcha.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
                mPopupEtCode.setText("");
            }
        });
        // Runs for 60000 ms and ticks every 1000 ms. Each tick shows the whole seconds left; for
        // example, 45300 ms left gives 45300 / 1000 = 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextSend.setText(millisUntilFinished / 1000 + "(s)后可再次发送");
            }

            @Override
            public void onFinish() {
                // Restoring the exact idle text matters because the send case only acts while the
                // label reads "获取验证码".
                mTextSend.setEnabled(true);
                mTextSend.setText("获取验证码");
                mTextSend.setBackgroundResource(R.drawable.send_regist_bk);
            }
        };
    }

    //监听
    private void setListener() {
        mImgBack.setOnClickListener(this);
        mTextSend.setOnClickListener(this);
        mTextLogin.setOnClickListener(this);
        mTextProtocol.setOnClickListener(this);
        mBtnRehister.setOnClickListener(this);
        mPopupBtnCancel.setOnClickListener(this);
        mPopupBtnSure.setOnClickListener(this);
        mPopupImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_regist_back://返回按钮
                finish();
                break;
            case R.id.tv_register_send:
                //发送验证码,若是发送成功，则按钮变为不可点，并显示60（s）后可再次发送
                String s = mTextSend.getText().toString();
                String mobile = mEtTel.getText().toString().trim();
                // During the countdown the label shows the seconds text, so taps are ignored here
                // even apart from the label being disabled.
                if ("获取验证码".equals(s)) {
                    // Only an empty number is rejected here; its format is not checked before
                    // asking the presenter.
                    if (!TextUtils.isEmpty(mobile)) {
                        presenter.alreadyRegister(mobile);
                    } else {
                        Toast.makeText(this, "请检查手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_register_login:
                //登录
                EventBus.getDefault().post("login");
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_register_protocol:
                //协议
                Intent intent1 = new Intent(this, InfoActivity.class);
                intent1.putExtra("url", "/android_asset/main/protocol_reg.html");
                startActivity(intent1);
                break;
            case R.id.btn_register_register:
                //注册
                String tel = mEtTel.getText().toString().trim();
                String code = mEtSend.getText().toString();
                // The terms checkbox is checked first, so its toast wins even when fields are also
                // empty.
                if (mCheckBox.isChecked()) {
                    if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(code)) {
                        presenter.registerOfPhone(tel,code);
                    } else {
                        Toast.makeText(this, "请将输入内容补充完整", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请阅读并同意条款", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_popup_cancel:
                //popupWindow内的取消按钮
                popupWindow.dismiss();
                countDownTimer.cancel();
                mTextSend.setEnabled(true);
                mTextSend.setText("获取验证码");
                mTextSend.setBackgroundResource(R.drawable.send_regist_bk);
                break;
            case R.id.btn_popup_sure:
                //确定按钮
                String codeQr = mPopupEtCode.getText().toString();
                if (!TextUtils.isEmpty(codeQr.trim())) {
                    // The captcha is checked only for blank input. It is sent with the current
                    // trimmed phone number and the fixed "mregister" value.
                    presenter.getCode(codeQr, mEtTel.getText().toString().trim(), "mregister");
                } else {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_popup:
                //验证码图片更换验证码
                String tels = mEtTel.getText().toString().trim();
                // The random rnd parameter makes each URL different, so Glide fetches a new image
                // instead of reusing a cached one.
                String url1 = Net.BASE_URL + "/api/common/captcha?mobile=" + tels + "&rnd=" + Math.random();
                Glide.with(this).load(url1).into(mPopupImg);
                break;
        }
    }

    //发送验证码成功
    @Override
    public void getCodeSuccess() {
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        // The popup may already be closed, for example by an outside touch, so it is dismissed
        // only if it is still showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void supplementSuccess(OrderBean data) {

    }

    @Override
    public void supplementFail(String msg) {

    }

    //注册成功
    @Override
    public void registerSuccess(RegisterFirstBean map) {
        // The token is saved before CertificationActivity starts. The mendianid and mendianuserid
        // values from the response are passed on as extras.
        Util.saveToken(this,map.getParam().getToken());
        Intent intent = new Intent(this,CertificationActivity.class);
        intent.putExtra("mendianid",map.getParam().getMendianid());
        intent.putExtra("mendianuserid",map.getParam().getMendianuserid());
        startActivity(intent);
        finish();
    }

    //注册失败
    @Override
    public void registerFail(String str) {
        // The failure string is handed to Util.loginAgain with this activity.
        Util.loginAgain(str,this);
    }

    //该手机号码已注册
    @Override
    public void isRegister() {
        Toast.makeText(context, "抱歉，您的手机号已注册", Toast.LENGTH_SHORT).show();
    }

    //该手机号未注册
    @Override
    public void noRegiter() {
        //弹窗显示图形验证码
        String tel = mEtTel.getText().toString().trim();
        // The countdown starts when the captcha popup opens, not after the SMS is confirmed sent.
        // The popup's cancel button undoes it.
        mTextSend.setEnabled(false);
        countDownTimer.start();
        mTextSend.setBackgroundResource(R.drawable.no_send_regist_bk);
        String url1 = Net.BASE_URL + "/api/common/captcha?mobile=" + tel + "&rnd=" + Math.random();
        Glide.with(this).load(url1).into(mPopupImg);
        // Shown centred over the root layout. The window is then dimmed to alpha 0.6 until the
        // dismiss listener restores it.
        popupWindow.showAtLocation(mLlRoot, Gravity.CENTER,0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks update the label after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

}
