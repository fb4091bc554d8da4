/*
 * Routes each launch. When the "first_open" preference is not set, it opens WelActivity and
 * closes. Otherwise it shows the splash image for SPLASH_DELAY_MILLIS and then opens MainActivity.
 * The back key is consumed throughout.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvatec.MainActivity;
import com.fenvatec.R;
import com.fenvatec.units.SpUtil;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before goHome runs.
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SpUtil.getBoolean(this, "first_open")) {
            Intent intent = new Intent(SplashActivity.this, WelActivity.class);
            startActivity(intent);
            // WelActivity sets "first_open" to true, so later launches take the splash branch.
            finish();
        } else {
            setContentView(R.layout.activity_splash);

            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            Glide.with(this).load(R.mipmap.splash).into(imageView);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goHome();
                }

            }, SPLASH_DELAY_MILLIS);

        }
    }

    private void goHome() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps the splash screen off the back stack under MainActivity.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the user cannot leave during the delay.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
