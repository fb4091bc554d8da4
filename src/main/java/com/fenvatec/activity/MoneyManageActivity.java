/*
 * Titled screen with a back button that finishes it. It reuses the activity_fav layout and sets up
 * no views or listeners of its own, so it only shows that layout as it is.
 */
package com.fenvatec.activity;

import android.view.View;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.view.SDSimpleTitleView;

public class MoneyManageActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_fav;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initContent() {

        mTitle.setTitle("奖金管理");
        mTitle.setLeftButtonImage(-1,
                new SDSimpleTitleView.OnLeftButtonClickListener() {

                    @Override
                    public void onLeftBtnClick(View button) {
                        MoneyManageActivity.this.finish();
                    }
                }, null);


    }

}
