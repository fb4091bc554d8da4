/*
 * Handles username-and-password login. The login button checks that both trimmed fields are
 * non-empty, then passes them with the stored device token to LoginPresenter, which reports back
 * through loginSuccess or loginFail. On success the returned token is saved, MainActivity is
 * started, the host activity finishes and the string "login" is posted on the default EventBus. On
 * failure the button is re-enabled and the message shown. The other links open registration, the
 * password page, or MainActivity without logging in.
 */
package com.fenvatec.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.BaseFragment;
import com.fenvatec.InfoActivity;
import com.fenvatec.MainActivity;
import com.fenvatec.R;
import com.fenvatec.activity.RegisterActivity;
import com.fenvatec.bean.LoginBean;
import com.fenvatec.contract.LoginContract;
import com.fenvatec.presenter.LoginPresenter;
import com.fenvatec.units.Util;

import org.greenrobot.eventbus.EventBus;

public class NormalLoginFragment extends BaseFragment implements View.OnClickListener, LoginContract.View {
    private View inflateView;

    private EditText mEtUserName;
    private EditText mEtPwd;
    private TextView mTextForget;
    private Button mBtnLogin;
    private TextView mTextNoLogin;
    private TextView mTextRegister;
    private LoginPresenter presenter;
    public static final String TAG = NormalLoginFragment.class.getSimpleName();

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        inflateView = inflater.inflate(R.layout.normal_login_fragment_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {
        mEtUserName = inflateView.findViewById(R.id.et_normal_username);
        mEtPwd = inflateView.findViewById(R.id.et_normal_pwd);
        mTextForget = inflateView.findViewById(R.id.tv_normal_forget);
        mBtnLogin = inflateView.findViewById(R.id.btn_normal_normal);
        mTextNoLogin = inflateView.findViewById(R.id.tv_normal_pause);
        mTextRegister = inflateView.findViewById(R.id.tv_normal_register);
    }

    @Override
    public void initData() {
        presenter = new LoginPresenter(NormalLoginFragment.this);
    }

    @Override
    public void setListener() {
        mBtnLogin.setOnClickListener(this);
        mTextForget.setOnClickListener(this);
        mTextNoLogin.setOnClickListener(this);
        mTextRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent is built up front and given its target in whichever case runs; the login case
        // leaves it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_normal_register:

                intent.setClass(activity,RegisterActivity.class);
                startActivity(intent);
                break;
            // Starts MainActivity without calling the presenter, and finishes the host so back
            // does not return to the login screen.
            case R.id.tv_normal_pause:
                intent.setClass(activity, MainActivity.class);
                startActivity(intent);
                activity.finish();
                break;
            case R.id.btn_normal_normal:

                // Disabled before validation so repeated taps cannot send a second request; it is
                // re-enabled on empty input here and later in loginFail.
                mBtnLogin.setEnabled(false);
                String username = mEtUserName.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(username.trim()) || TextUtils.isEmpty(pwd.trim())) {
                    mBtnLogin.setEnabled(true);
                    Toast.makeText(activity, "请输入用户民或密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The device token is read from shared preferences under "deviceToken" and sent
                // exactly as stored.
                presenter.login(username, pwd, Util.getStringSharePreData(activity,"deviceToken"));

                break;
            case R.id.tv_normal_forget:
                intent.setClass(activity, InfoActivity.class);
                intent.putExtra("url", "/android_asset/getPassword.html ");
                startActivity(intent);

                break;
        }
    }

    /**
     * Contract callbacks left empty here; calls to them change nothing on this screen.
     */
    @Override
    public void isregister() {

    }

    @Override
    public void noRegister() {
    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void loginSuccess(LoginBean loginBack) {
        // When the fragment is no longer attached, nothing is saved, started or posted.
        if (isAdded()) {
            Util.saveToken(activity,loginBack.getParam().getToken());
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            activity.finish();
            // Posted after the new token is saved, so subscribers that react to "login" can
            // already read it.
            EventBus.getDefault().post("login");
        }
    }

    @Override
    public void loginFail(String msg) {
        mBtnLogin.setEnabled(true);
        Toast.makeText(activity, msg,Toast.LENGTH_SHORT).show();
    }
}
