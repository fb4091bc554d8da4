/*
 * Shows the "services for me" screen using the activity_fav layout, with a title, a back button
 * that finishes the activity and a search icon whose click handler does nothing; it binds no views
 * and sets no listeners.
 */
package com.fenvatec.activity;

import android.view.View;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.view.SDSimpleTitleView;

public class ServiceForMeActivity extends BaseActivity {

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
        mTitle.setTitle("为我服务过的");
        mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
        mTitle.setRightButtonImage(R.drawable.ic_action_search, new SDSimpleTitleView.OnRightButtonClickListener() {
            @Override
            public void onRightBtnClick(View button) {

            }
        }, null);
    }
}
