package com.fenvatec.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.fragments.NormalLoginFragment;
import com.fenvatec.fragments.PhoneLoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login by user name and password or by phone and SMS code, one tab each. Closes when a login or
 * registration posts "login".
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTextNormal, mTextPhone;
    private Fragment normalFragment, phoneFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mTextNormal = findViewById(R.id.tv_login_normal);
        mTextPhone = findViewById(R.id.tv_login_phone);
        mTextNormal.setOnClickListener(this);
        mTextPhone.setOnClickListener(this);
        normalFragment = new NormalLoginFragment();
        phoneFragment = new PhoneLoginFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.fl_login, normalFragment, NormalLoginFragment.TAG)
                .add(R.id.fl_login, phoneFragment)
                .hide(phoneFragment)
                .commit();
        mTextNormal.setSelected(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        boolean normal = v.getId() == R.id.tv_login_normal;
        mTextNormal.setSelected(normal);
        mTextPhone.setSelected(!normal);
        getFragmentManager().beginTransaction()
                .show(normal ? normalFragment : phoneFragment)
                .hide(normal ? phoneFragment : normalFragment)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        if ("login".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
