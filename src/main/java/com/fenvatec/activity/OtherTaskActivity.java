/*
 * Hosts three tabs in one container, fl_other, backed by OtherPondFragment, OtherMineFragment and
 * OtherRecordFragment, each found again by its TAG. switchFragment hides the fragment held in
 * showFragment and shows the target, adding it under its tag the first time, so each tab keeps its
 * instance while hidden. onClick pairs each tab switch with changeStatus, which restyles the three
 * tab labels. initData opens on the pond tab after hiding any mine or record fragment the system
 * restored.
 */
package com.fenvatec.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.fragments.OtherMineFragment;
import com.fenvatec.fragments.OtherPondFragment;
import com.fenvatec.fragments.OtherRecordFragment;

public class OtherTaskActivity extends BaseOtherActivity implements View.OnClickListener {

    private LinearLayout mLlBack, mLlSearch;
    private TextView mTextPond, mTextMine, mTextRecord;
    /**
     * The fragment currently shown. switchFragment hides it first, which is why initData gives it
     * a non-null value before the first switch.
     */
    private Fragment showFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_task);
    }

    @Override
    void initView() {
        mLlBack = findViewById(R.id.ll_other_back);
        mLlSearch = findViewById(R.id.ll_other_search);
        mTextPond = findViewById(R.id.tv_other_pond);
        mTextMine = findViewById(R.id.tv_other_mine);
        mTextRecord = findViewById(R.id.tv_other_record);
    }

    @Override
    void initData() {
        //默认显示人才池界面
        //切换fragment
        showFragment = new OtherPondFragment();
        // Fragments restored by the system keep their visibility; hide the other tabs so only
        // the pond fragment is shown.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : new String[]{OtherMineFragment.TAG, OtherRecordFragment.TAG}) {
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                transaction.hide(restored);
            }
        }
        // Committed in its own transaction before switchFragment starts another one.
        transaction.commit();
        // If the system restored the pond fragment, findFragmentByTag returns that added instance,
        // so it is shown rather than added a second time.
        switchFragment(OtherPondFragment.class, OtherPondFragment.TAG);
    }

    @Override
    void setListener() {
        mTextPond.setOnClickListener(this);
        mTextMine.setOnClickListener(this);
        mTextRecord.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_other_back:
                finish();
                break;

            case R.id.tv_other_mine:
                changeStatus(1);
                //切换fragment
                switchFragment(OtherMineFragment.class, OtherMineFragment.TAG);
                break;

            case R.id.tv_other_pond:
                changeStatus(0);
                //切换fragment
                switchFragment(OtherPondFragment.class, OtherPondFragment.TAG);
                break;

            case R.id.tv_other_record:
                changeStatus(2);
                //切换fragment
                switchFragment(OtherRecordFragment.class, OtherRecordFragment.TAG);
                break;
        }
    }

    //切换按钮状态
    private void changeStatus(int status) {
        // 0 is pond, 1 is mine and 2 is record, matching onClick. Each branch makes the chosen
        // label white and bold on its active background and resets the other two. Any other value
        // changes nothing.
        if (status == 0) {
            //人才池
            mTextPond.setTextColor(getResources().getColor(R.color.white));
            mTextMine.setTextColor(getResources().getColor(R.color.money_color));
            mTextRecord.setTextColor(getResources().getColor(R.color.money_color));
            mTextPond.setBackgroundResource(R.drawable.recruitment_pond_bk);
            mTextMine.setBackgroundResource(R.color.normal_choice_color);
            mTextRecord.setBackgroundResource(R.drawable.recruitment_mine_false_bk);
            mTextPond.setTypeface(Typeface.DEFAULT_BOLD);
            mTextMine.setTypeface(Typeface.DEFAULT);
            mTextRecord.setTypeface(Typeface.DEFAULT);
        } else if (status == 1) {
            //我的岗位
            mTextPond.setTextColor(getResources().getColor(R.color.money_color));
            mTextMine.setTextColor(getResources().getColor(R.color.white));
            mTextRecord.setTextColor(getResources().getColor(R.color.money_color));
            mTextPond.setBackgroundResource(R.drawable.recruitment_pond_false_bk);
            mTextMine.setBackgroundResource(R.color.money_color);
            mTextRecord.setBackgroundResource(R.drawable.recruitment_mine_false_bk);
            mTextPond.setTypeface(Typeface.DEFAULT);
            mTextMine.setTypeface(Typeface.DEFAULT_BOLD);
            mTextRecord.setTypeface(Typeface.DEFAULT);
        } else if (status == 2) {
            //简历记录
            mTextPond.setTextColor(getResources().getColor(R.color.money_color));
            mTextMine.setTextColor(getResources().getColor(R.color.money_color));
            mTextRecord.setTextColor(getResources().getColor(R.color.white));
            mTextPond.setBackgroundResource(R.drawable.recruitment_pond_false_bk);
            mTextMine.setBackgroundResource(R.color.normal_choice_color);
            mTextRecord.setBackgroundResource(R.drawable.recruitment_mine_bk);
            mTextPond.setTypeface(Typeface.DEFAULT);
            mTextMine.setTypeface(Typeface.DEFAULT);
            mTextRecord.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    /**
     * On the first tap on mine, it hides pond, finds nothing tagged OtherMineFragment.TAG, creates
     * one, adds it to fl_other under that tag and shows it. A later tap finds the same instance by
     * tag, sees it is added and only shows it.
     */
    private void switchFragment(Class<? extends Fragment> n, String fragmentTag) {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Tapping the current tab hides and shows the same fragment in one transaction, so it
            // stays visible.
            transaction.hide(showFragment);

            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (fragment == null) {
                // Class.newInstance needs an accessible no-argument constructor; otherwise the
                // exceptions below are raised.
                fragment = n.newInstance();
            }

            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_other, fragment, fragmentTag);
                transaction.show(fragment);
            }

            transaction.commit();
            showFragment = fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            // When this path runs, nothing is committed and showFragment keeps its old value.
            e.printStackTrace();
        }
    }
}
