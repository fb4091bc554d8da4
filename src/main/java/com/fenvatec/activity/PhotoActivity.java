/*
 * Full-screen image viewer. It builds one PhotoFragment per string in the "imgs" extra and pages
 * through them in a ViewPagerFixed, opening at the "current" index. A touch-down that reaches the
 * rl_photo layout closes the viewer.
 */
package com.fenvatec.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvatec.R;
import com.fenvatec.adatper.PhotoPagerAdapter;
import com.fenvatec.fragments.PhotoFragment;
import com.fenvatec.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseOtherActivity implements View.OnTouchListener {

    private ViewPagerFixed mViewPager;
    private RelativeLayout mRlBack;
    private View mRlContent;
    private List<Fragment> fragments;
    private PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        // Enter animation 0 means none; activity_photo_anim is applied to the outgoing screen.
        overridePendingTransition(0, R.anim.activity_photo_anim);
    }

    @Override
    void initView() {
        mViewPager = findViewById(R.id.bvp_photo);
        mRlBack = findViewById(R.id.rl_photo);
        mRlContent = findViewById(R.id.rl_photo_vp);

        fragments = new ArrayList<>();
    }

    @Override
    void initData() {
        String[] imgs = getIntent().getStringArrayExtra("imgs");
        // Without imgs, no adapter is set and the pager stays empty.
        if (imgs != null) {
            for (int i = 0; i < imgs.length; i ++) {
                PhotoFragment fragment = PhotoFragment.newInstance(imgs[i]);
                fragments.add(fragment);
            }
            adapter = new PhotoPagerAdapter(getSupportFragmentManager(), fragments);
            // The pager then opens at the "current" extra, which defaults to 0. With 3 images and
            // current set to 2, it starts on the last image.
            mViewPager.setAdapter(adapter);

            //设置页面
            mViewPager.setCurrentItem(getIntent().getIntExtra("current", 0));
        }
    }

    @Override
    void setListener() {
        mRlBack.setOnTouchListener(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener is registered only on mRlBack, so v is that view, and any down it receives
        // calls finish. Returning false leaves the event unconsumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v != mRlContent) {
                finish();
            }
        }
        return false;
    }
}
