/*
 * Hosts two login fragments in one container and switches between them with the two tab texts. The
 * "from" extra decides which pair is built: support-library fragments (FragmentPsdLogin,
 * FragmentYzmLogin) when it is present, framework fragments otherwise. onClick checks psdFragment
 * to learn which pair exists. The activity is registered on the default EventBus from onCreate
 * until onDestroy.
 */
package com.fenvatec.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.fragment.FragmentPsdLogin;
import com.fenvatec.fragment.FragmentYzmLogin;
import com.fenvatec.fragments.NormalLoginFragment;
import com.fenvatec.fragments.PhoneLoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login by user name and password or by phone and SMS code, one tab each. Closes when a login or
 * registration posts "login". Opened by the job-seeker home (with "from"), its tabs are the
 * job seekers' password and SMS logins, which end through getFinifh.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTextNormal, mTextPhone;
    private Fragment normalFragment, phoneFragment;
    private android.support.v4.app.Fragment psdFragment, yzmFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mTextNormal = findViewById(R.id.tv_login_normal);
        mTextPhone = findViewById(R.id.tv_login_phone);
        mTextNormal.setOnClickListener(this);
        mTextPhone.setOnClickListener(this);
        // Only the presence of the extra matters, not its value. Both fragments are added at once
        // and the second is hidden, so switching tabs only shows and hides them and each keeps its
        // state.
        if (getIntent().hasExtra("from")) {
            psdFragment = new FragmentPsdLogin();
            yzmFragment = new FragmentYzmLogin();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_login, psdFragment)
                    .add(R.id.fl_login, yzmFragment)
                    .hide(yzmFragment)
                    .commit();
        } else {
            normalFragment = new NormalLoginFragment();
            phoneFragment = new PhoneLoginFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_login, normalFragment, NormalLoginFragment.TAG)
                    .add(R.id.fl_login, phoneFragment)
                    .hide(phoneFragment)
                    .commit();
        }
        // The first tab is marked selected to match the fragment left visible.
        mTextNormal.setSelected(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the normal tab counts as the phone tab, since only these two
        // views get this listener.
        boolean normal = v.getId() == R.id.tv_login_normal;
        mTextNormal.setSelected(normal);
        mTextPhone.setSelected(!normal);
        // psdFragment is non-null only when the support pair was built, so it tells which fragment
        // manager holds the tabs. The return stops the framework branch from running with null
        // fragments.
        if (psdFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .show(normal ? psdFragment : yzmFragment)
                    .hide(normal ? yzmFragment : psdFragment)
                    .commit();
            return;
        }
        getFragmentManager().beginTransaction()
                .show(normal ? normalFragment : phoneFragment)
                .hide(normal ? phoneFragment : normalFragment)
                .commit();
    }

    /**
     * The subscription delivers on the main thread, so finish() runs on the UI thread. Any string
     * other than "login" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        if ("login".equals(message)) {
            finish();
        }
    }

    /** A job seeker logged in: tells the opener (logsuc 1) and closes. */
    public void getFinifh() {
        setResult(RESULT_OK, new Intent().putExtra("logsuc", 1));
        finish();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in onCreate, so the bus stops delivering to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
