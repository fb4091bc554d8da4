/*
 * Hosts two framework fragments in one container: the pool list and the "mine" list. Two tab
 * labels switch between them, and a search entry opens SearchActivity. initData always adds or
 * reuses the pool fragment, hides any restored mine fragment and commits. Then, if the "isPond"
 * extra is false, it switches to the mine tab. showFragment records the visible fragment, and
 * switchFragment hides it before showing the target, so initData must set it before any switch.
 * changeTextBk keeps the tab styling matched to the fragment on screen.
 */
package com.fenvatec.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.fragments.RecruitmentMineFragment;
import com.fenvatec.fragments.RecruitmentPondFragment;

/**
 * 头送档案任务页面
 */
public class RecruitmentTaskActivity extends BaseOtherActivity implements View.OnClickListener{

    private FrameLayout mFrame;
    private RelativeLayout mRlSearch;
    private TextView mTextPond,mTextMine;
    private ImageView mImgTop;
    private View mLlBack;
    /**
     * The fragment currently visible in the container; set in initData and replaced after each
     * successful switch.
     */
    private Fragment showFragment;
    private boolean isPond;//是否为档案池，true时显示档案池，false时显示我的档案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_task);
    }

    @Override
    void initView() {
        mRlSearch = findViewById(R.id.et_recruitment_search);
        mImgTop = findViewById(R.id.img_recruitment_top);
        mTextPond = findViewById(R.id.tv_recruitment_pond);
        mTextMine = findViewById(R.id.tv_recruitment_mine);
        mFrame = findViewById(R.id.fl_recruitment);
        mLlBack = findViewById(R.id.ll_recruitment_back);
        //获取是否为档案池
        isPond = getIntent().getBooleanExtra("isPond", true);
    }

    @Override
    void initData() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        //默认显示招聘池页面
        Fragment recruitmentPondFragment = getFragmentManager().findFragmentByTag(RecruitmentPondFragment.TAG);
        // After the activity is recreated, the fragment manager may already hold a pool fragment
        // under its tag. A new one is added only when none is found, so the container never gets
        // two.
        if (recruitmentPondFragment == null) {
            recruitmentPondFragment = new RecruitmentPondFragment();
            fragmentTransaction.add(mFrame.getId(),recruitmentPondFragment, RecruitmentPondFragment.TAG);
        }
        Fragment restoredMineFragment = getFragmentManager().findFragmentByTag(RecruitmentMineFragment.TAG);
        // A restored mine fragment may still be visible, so it is hidden to leave the pool as the
        // only shown page.
        if (restoredMineFragment != null) {
            fragmentTransaction.hide(restoredMineFragment);
        }
        showFragment = recruitmentPondFragment;
        fragmentTransaction.show(recruitmentPondFragment);
        // From API 24, commitNow applies the transaction at once. Older versions fall back to
        // commit, which schedules it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            fragmentTransaction.commitNow();
        }else {
            fragmentTransaction.commit();
        }
        // A false "isPond" extra (default true) opens on the mine tab, after the pool transaction
        // above.
        if (!isPond){
            //显示我的档案页面
            changeTextBk(1);
            switchFragment(RecruitmentMineFragment.class,RecruitmentMineFragment.TAG);
        }
    }

    @Override
    void setListener() {
        mRlSearch.setOnClickListener(this);
        mTextPond.setOnClickListener(this);
        mTextMine.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
    }

    //fragment切换
    private void switchFragment(Class<? extends Fragment> clazz, String tag) {
        // Hides the current fragment. It then reuses the fragment with the given tag or creates
        // one by reflection, adds it to the container if needed, shows it and records it as
        // showFragment. Example: with the pool shown, the first tap on mine hides the pool,
        // creates RecruitmentMineFragment, adds it under its TAG and shows it. Later taps only
        // toggle visibility.
        try {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(showFragment);
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if(fragment == null){
                // Reflective creation needs an accessible no-argument constructor, otherwise it
                // throws one of the exceptions caught below.
                fragment = clazz.newInstance();
            }
            if(fragment.isAdded()){
                transaction.show(fragment);
            }else{
                // R.id.fl_recruitment is the id of mFrame, so this adds to the same container that
                // initData used.
                transaction.add(R.id.fl_recruitment,fragment,tag);
                transaction.show(fragment);
            }
            transaction.commit();
            showFragment = fragment;
        } catch ( InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.et_recruitment_search:
                //搜索,点击跳入搜索页面
                startActivity(new Intent(this,SearchActivity.class));
                break;
            case R.id.ll_recruitment_back:
                //返回
                finish();
                break;
            case R.id.tv_recruitment_mine:
                //点击我的档案
                changeTextBk(1);
                switchFragment(RecruitmentMineFragment.class,RecruitmentMineFragment.TAG);
                break;
            case R.id.tv_recruitment_pond:
                //点击档案池
                changeTextBk(0);
                switchFragment(RecruitmentPondFragment.class, RecruitmentPondFragment.TAG);
                break;
        }
    }

    /**
     * 更换背景颜色
     * @param check
     */
    private void changeTextBk(int check) {
        // 0 highlights the pool tab, and any other value highlights the mine tab. Both branches
        // also reset the other tab to its plain style.
        if (check == 0){
            mTextPond.setBackgroundResource(R.drawable.recruitment_pond_bk);
            mTextPond.setTextColor(getResources().getColor(R.color.white));
            mTextPond.setTypeface(Typeface.DEFAULT_BOLD);
            mTextMine.setBackgroundResource(R.drawable.recruitment_mine_false_bk);
            mTextMine.setTextColor(getResources().getColor(R.color.money_color));
            mTextMine.setTypeface(Typeface.DEFAULT);
        }else {
            mTextPond.setBackgroundResource(R.drawable.recruitment_pond_false_bk);
            mTextPond.setTextColor(getResources().getColor(R.color.money_color));
            mTextPond.setTypeface(Typeface.DEFAULT);
            mTextMine.setBackgroundResource(R.drawable.recruitment_mine_bk);
            mTextMine.setTextColor(getResources().getColor(R.color.white));
            mTextMine.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
