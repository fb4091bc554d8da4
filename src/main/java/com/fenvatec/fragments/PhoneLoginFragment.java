/*
 * Logs a user in with a phone number and an SMS code, and an image captcha must be passed before a
 * code is requested. Tapping send calls LoginPresenter.alreadyRegister. The isregister callback
 * then starts a 60-second countdown that locks the send label, loads a fresh captcha and shows it
 * in a popup over a dimmed window, while noRegister only shows a toast. Confirming the popup calls
 * getCode with the captcha text, and getCodeSuccess closes it. The login button sends the phone,
 * the code and the stored deviceToken; loginSuccess saves the returned token, opens MainActivity,
 * finishes the host activity and posts a "login" event.
 */
package com.fenvatec.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvatec.BaseFragment;
import com.fenvatec.MainActivity;
import com.fenvatec.R;
import com.fenvatec.activity.RegisterActivity;
import com.fenvatec.bean.LoginBean;
import com.fenvatec.contract.LoginContract;
import com.fenvatec.presenter.LoginPresenter;
import com.fenvatec.units.Net;
import com.fenvatec.units.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号 登录页
 */
public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener, LoginContract.View {
    public static final String TAG = PhoneLoginFragment.class.getSimpleName();

    private View inflateView;
    private EditText mEtPhone;
    private TextView mTextSend;
    private EditText mEtCode;
    private Button mBtnLogin;
    private TextView mTextNoLogin;
    private TextView mTextRegister;

    private LoginPresenter presenter;

    private Button mPopupBtnCancel;
    private Button mPopupBtnSure;
    private EditText mPopupEtCode;
    private ImageView mPopupImg;
    private PopupWindow popupWindow;

    /**
     * Created once in initData and started again by isregister for each code request.
     */
    private CountDownTimer countDownTimer;
    
    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        inflateView = inflater.inflate(R.layout.phone_login_fragment_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {
        mEtPhone = inflateView.findViewById(R.id.et_phone_username);
        mTextSend = inflateView.findViewById(R.id.tv_phone_send);
        mEtCode = inflateView.findViewById(R.id.et_phone_pwd);
        mBtnLogin = inflateView.findViewById(R.id.btn_phone_phone);
        mTextNoLogin = inflateView.findViewById(R.id.tv_phone_pause);
        mTextRegister = inflateView.findViewById(R.id.tv_phone_register);

    }

    @Override
    public void initData() {
        presenter = new LoginPresenter(this);
        View view = LayoutInflater.from(activity).inflate(R.layout.regist_popup_layout, null);
        // Sized to its content; focusable so the captcha EditText inside can get keyboard input,
        // with ADJUST_RESIZE so the keyboard resizes the window instead of covering it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚集
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupEtCode = view.findViewById(R.id.et_popup_code);
        mPopupImg = view.findViewById(R.id.img_popup);
        mPopupBtnCancel = view.findViewById(R.id.btn_popup_cancel);
        mPopupBtnSure = view.findViewById(R.id.btn_popup_sure);
        // 设置popupWindow 消失时监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window opacity that isregister lowered and clears the captcha
                // input, so every way of closing the popup undoes both.
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);    //作用于所添加的View
                mPopupEtCode.setText("");
            }
        });
        // Runs 60 s in 1 s ticks; with 45 000 ms left the label shows 45. onFinish re-enables the
        // label and restores the idle text that the send branch checks for.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextSend.setText((millisUntilFinished / 1000) + "(s)后重发");
            }
            @Override
            public void onFinish() {
                mTextSend.setEnabled(true);
                mTextSend.setText("获取验证码");
                mTextSend.setBackgroundResource(R.drawable.send_regist_bk);
            }
        };

    }

    @Override
    public void setListener() {
        mTextSend.setOnClickListener(this);
        mTextNoLogin.setOnClickListener(this);
        mTextRegister.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mPopupBtnCancel.setOnClickListener(this);
        mPopupBtnSure.setOnClickListener(this);
        mPopupImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.tv_phone_pause:
                intent.setClass(activity, MainActivity.class);
                startActivity(intent);
                activity.finish();
                break;
            case R.id.tv_phone_register:
                intent.setClass(activity, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_phone_phone:
                String phone = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                // Both fields must be non-blank after trimming, and the trimmed values are what
                // gets sent.
                if (TextUtils.isEmpty(phone.trim())||TextUtils.isEmpty(code.trim())){
                    Toast.makeText(activity,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else {
                    presenter.loginOfPhone(phone,code, Util.getStringSharePreData(activity,"deviceToken"));
                }
                break;
            case R.id.tv_phone_send:
                // A send is accepted only while the label shows the idle text. During the
                // countdown it shows the remaining seconds, so extra taps do nothing.
                String text = mTextSend.getText().toString();
                String trim = mEtPhone.getText().toString().trim();
                if ("获取验证码".equals(text)){
                    if (!TextUtils.isEmpty(trim)){
                        presenter.alreadyRegister(trim);
                    }else {
                        Toast.makeText(activity,"请检查手机号码",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Cancelling also stops the countdown and restores the send label at once, so the user
            // can request again.
            case R.id.btn_popup_cancel:
                popupWindow.dismiss();
                countDownTimer.cancel();
                mTextSend.setEnabled(true);
                mTextSend.setText("获取验证码");
                mTextSend.setBackgroundResource(R.drawable.send_regist_bk);
                break;
            case R.id.img_popup:
                String phoneNum=mEtPhone.getText().toString().trim();
                // Tapping the image reloads the captcha. The random rnd parameter gives each load
                // a different URL, so Glide does not reuse a cached image.
                Glide.with(activity).load(Net.BASE_URL + "/api/common/captcha?mobile="+phoneNum+"&rnd="+Math.random()).into(mPopupImg);
                break;
            case R.id.btn_popup_sure:
                String imgCode=mPopupEtCode.getText().toString();
                if (!TextUtils.isEmpty(imgCode.trim())){
                    // The captcha text is checked for blankness but sent as typed, while the phone
                    // number is trimmed.
                    presenter.getCode(imgCode,mEtPhone.getText().toString().trim(),"smobilelogin",activity);
                }else {
                    Toast.makeText(activity,"请输入验证码",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        // isAdded skips the work when the response arrives after the fragment has been detached
        // from its activity.
        if (isAdded()){
            Util.saveToken(activity,bean.getParam().getToken());
            Intent intent=new Intent(activity, MainActivity.class);
            startActivity(intent);
            activity.finish();
            EventBus.getDefault().post("login");
        }
    }

    @Override
    public void loginFail(String mes) {
        Toast.makeText(activity,mes,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCodeSuccess() {
        popupWindow.dismiss();
    }

    @Override
    public void isregister() {
        String phones=mEtPhone.getText().toString().trim();
        // The label is locked and the countdown started before the popup opens, so the request
        // cannot be repeated while the captcha is pending.
        mTextSend.setEnabled(false);
        countDownTimer.start();
        mTextSend.setBackgroundResource(R.drawable.no_send_regist_bk);
        Glide.with(activity).load(Net.BASE_URL + "/api/common/captcha?mobile="+phones+"&rnd="+Math.random()).into(mPopupImg);
        popupWindow.showAtLocation(inflateView, Gravity.CENTER, 0, 0);
        // Dims the host window to 0.6 while the popup is open; the dismiss listener sets it back
        // to 1.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void noRegister() {
        Toast.makeText(activity,"您还没有注册请先注册",Toast.LENGTH_SHORT).show();
    }
}
