/*
 * Makes setContentView also run the subclass hooks initView, initData and setListener, in that
 * order, right after the layout is inflated.
 */
package com.fenvatec.activity;

import com.fenvatec.BaseActivity;

/*
 * 抽象类 初始化数据统一标准
 *
 * */
public abstract class BaseOtherActivity extends BaseActivity {
    // 初始化控件
    abstract void initView();
    // 初始化数据，可以从Intent,Bundle,网络获取
    abstract void initData();
    // 添加控件,控件监听
    abstract void setListener();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initView();
        initData();
        setListener();
    }
}
