/*
 * Splash screen that counts down three seconds, then opens WelActivity on the first launch or
 * MainActivity after that. A skip label does the same at once. The firstLogin preference picks the
 * target and is set to false when WelActivity is opened.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.MainActivity;
import com.fenvatec.R;
import com.fenvatec.units.Util;

public class FirstActivity extends BaseOtherActivity implements View.OnClickListener {
    private TextView mTextJump;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Util.NavigationBarStatusBar(this, true);
    }

    @Override
    void initView() {
        mTextJump = findViewById(R.id.tv_first_jump);
    }

    @Override
    void initData() {
        // Ticks about once a second over three seconds. l is the remaining time in milliseconds,
        // so l = 2400 shows 跳过(2) by integer division.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                mTextJump.setText("跳过(" + l / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // firstLogin defaults to true when never written, so a fresh install goes to
                // WelActivity once.
                boolean isFirst = Util.getSharePreferences(FirstActivity.this)
                        .getBoolean("firstLogin", true);
                if (isFirst) {
                    startActivity(new Intent(FirstActivity.this, WelActivity.class));
                    Util.getSharePreferences(FirstActivity.this).edit().putBoolean("firstLogin", false).apply();
                    finish();
                } else {
                    startActivity(new Intent(FirstActivity.this, MainActivity.class));
                    finish();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    void setListener() {
        mTextJump.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cancelled first so onFinish cannot also fire and open a second screen.
        countDownTimer.cancel();
        SharedPreferences sp = Util.getSharePreferences(FirstActivity.this);
        // Same rule as onFinish: the flag reads true when it was never written.
        boolean isFirst = sp.getBoolean("firstLogin", true);
        if (isFirst) {
            startActivity(new Intent(FirstActivity.this, WelActivity.class));
            sp.edit().putBoolean("firstLogin", false).apply();
            finish();
        } else {
            startActivity(new Intent(FirstActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the splash cannot be closed before the redirect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
