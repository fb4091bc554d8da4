/*
 * Password-login fragment: it fills the form from shared preferences, lets the user toggle a
 * remember flag, and sends the login request. initContent always restores the saved account, but
 * restores the saved password only when the remember flag is set. A successful login stores the
 * account, password, token, user id and phone, puts the token into DataManager, and calls
 * getFinifh on the host. The host activity must therefore be a LoginActivity. The token stored
 * here is the sp_token the personal-center fragment checks before opening its rows.
 */
package com.fenvatec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.activity.FindPasswordActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.manager.DataManager;
import com.fenvatec.view.ClearEditText;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * 密码登录
 */
public class FragmentPsdLogin extends BaseFragment implements View.OnClickListener
{

    private ClearEditText mEtAccount;
    private ClearEditText mEtPassword;
    private Button mBtnLogin;
    private LinearLayout mLayoutRemeber;
    private TextView mTvForget;

    @Override
    protected int getContentView()
    {
        return R.layout.fragment_psd_login;
    }

    @Override
    protected void initViews()
    {
        mEtAccount = (ClearEditText) findViewById(R.id.login_et_account);
        mEtPassword = (ClearEditText) findViewById(R.id.login_et_password);
        mBtnLogin = (Button) findViewById(R.id.login_btn_login);
        mLayoutRemeber = (LinearLayout) findViewById(R.id.login_layout_remeber);
        mTvForget = (TextView) findViewById(R.id.login_tv_forget);
    }

    @Override
    protected void setListener()
    {
        mBtnLogin.setOnClickListener(this);
        mLayoutRemeber.setOnClickListener(this);
        mTvForget.setOnClickListener(this);
    }

    @Override
    protected void initContent()
    {
        boolean isRemeberAccount = SharedPreferenceUtil.getSharedBooleanData(mContext,
                "sp_remember_account");
        // The selected state of this layout is the remember flag itself, and onClick reads it back
        // from the view.
        mLayoutRemeber.setSelected(isRemeberAccount);
        String account = SharedPreferenceUtil.getSharedStringData(mContext, "sp_account");
        mEtAccount.setText(account);
        if (isRemeberAccount)
        {
            String password = SharedPreferenceUtil.getSharedStringData(mContext, "sp_password");
            mEtPassword.setText(password);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.login_btn_login:
                login();
                break;
            case R.id.login_layout_remeber:
                // Each tap flips the selected state and writes it to preferences right away, so
                // the choice lasts even if login is never pressed.
                mLayoutRemeber.setSelected(!mLayoutRemeber.isSelected());
                SharedPreferenceUtil.setSharedBooleanData(mContext, "sp_remember_account",
                        mLayoutRemeber.isSelected());
                break;
            case R.id.login_tv_forget:
                startActivity(new Intent(mContext, FindPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login()
    {
        // Input is trimmed, so an all-space entry counts as empty; the account is checked before
        // the password, so only one toast appears.
        final String account = mEtAccount.getText().toString().trim();
        final String password = mEtPassword.getText().toString().trim();
        if (EmptyUtil.isEmpty(account))
        {
            Toast.makeText(mContext, "账号不能为空", Toast.LENGTH_SHORT).show();
        }
        else if (EmptyUtil.isEmpty(password))
        {
            Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The dialog is dismissed in each of the three callbacks.
            mLoadingDialog.show();
            mRequestManager.login(account, password, new RequestCallBack<JSONObject>()
            {

                @Override
                public void onResult(JSONObject response)
                {
                    mLoadingDialog.dismiss();
                    // The server's msg is shown whatever the state, so failed logins show the
                    // server's reason.
                    Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    if (response.optInt("state") == 1)
                    {
                        // The password is saved on every success no matter the remember flag; the
                        // flag decides only whether initContent puts it back.
                        SharedPreferenceUtil.setSharedStringData(mContext, "sp_account", account);
                        SharedPreferenceUtil.setSharedStringData(mContext, "sp_password", password);
                        SharedPreferenceUtil.setSharedStringData(mContext, "sp_token",
                                response.optString("token"));
                        // Setting the token both in memory and in preferences makes the sp_token
                        // checks elsewhere see the user as logged in.
                        DataManager.getInstance().mToken = response.optString("token");
                        SharedPreferenceUtil.setSharedStringData(mContext, "sp_userid",
                                response.optString("userid"));
                        
                        SharedPreferenceUtil.setSharedStringData(mContext, "sp_phone",
                                response.optString("phone"));
                        
                        ((LoginActivity) getActivity()).getFinifh();
                    }
                }

                @Override
                public void onReLogin()
                {
                    // A re-login reply only closes the dialog, with no message.
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onError()
                {
                    mLoadingDialog.dismiss();
                    Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
