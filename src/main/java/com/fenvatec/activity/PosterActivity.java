/*
 * Shows the poster list as tabs, one PosterFragment per category. initData shows the loading
 * dialog and asks PosterPresenter for page 1, filtered by the intent's createId.
 * getPosterDataSuccess builds the tabs from the returned categories and dismisses the dialog.
 * getDataFail dismisses the dialog and passes the message to Util.loginAgain.
 */
package com.fenvatec.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.fenvatec.R;
import com.fenvatec.adatper.PosterPagerAdapter;
import com.fenvatec.bean.ChangeNameBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.PosterBean;
import com.fenvatec.bean.PosterDetailBean;
import com.fenvatec.contract.PosterContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.fragments.PosterFragment;
import com.fenvatec.presenter.PosterPresenter;
import com.fenvatec.units.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报列表界面
 */
public class PosterActivity extends BaseOtherActivity implements PosterContract.View {

    private TabLayout mTab;
    private ViewPager mPager;
    private List<Fragment> fragments;
    private LinearLayout mLlBack;
    /**
     * Read from the intent, 0 when the extra is absent, and sent with the poster request.
     */
    private int createId;
    private PosterPresenter presenter;//海报的
    private LoadingDialog loadingDialog;//加载中
    /**
     * Only ever 1 here, so just the first page is requested.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
    }

    /**
     * 初始化控件
     */
    @Override
    void initView() {
        mLlBack = findViewById(R.id.ll_poster_back);
        mTab = findViewById(R.id.tab_poster);
        mPager = findViewById(R.id.vp_poster);

        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 初始化数据，获取海报列表
     */
    @Override
    void initData() {
        createId = getIntent().getIntExtra("createId", 0);
        fragments = new ArrayList<>();
        loadingDialog.show();
        presenter = new PosterPresenter(this);
        presenter.getPosterData(Util.getToken(this), pageNo, createId, false);
    }

    /**
     * 设置监听
     */
    @Override
    void setListener() {
        mLlBack.setOnClickListener(view -> PosterActivity.this.finish());
    }

    /**
     * 获取海报列表数据成功
     *
     * @param posterBean 实体类对象
     */
    @Override
    public void getPosterDataSuccess(PosterBean posterBean, boolean isFresh) {
        List<PosterBean.ParamBean.CategoryBean> category = posterBean.getParam().getCategory();
        // An extra category with id 0 and the name 全部 is put at the front of the returned list,
        // making it the first tab. For example, two server categories give three tabs.
        PosterBean.ParamBean.CategoryBean categoryBean = new PosterBean.ParamBean.CategoryBean();
        categoryBean.setCateid(0);
        categoryBean.setCatename("全部");
        category.add(0, categoryBean);
        // Fragments are added in the same order as the categories, so index i in both lists
        // belongs to the same tab. The adapter receives both lists and depends on that pairing.
        for (int i = 0; i < category.size(); i++) {
            fragments.add(PosterFragment.newInstance(category.get(i).getCateid()));
        }
        PosterPagerAdapter adapter = new PosterPagerAdapter(getSupportFragmentManager(), category, fragments);
        mPager.setAdapter(adapter);
        // Builds the tabs from the adapter just set and keeps tab selection and page position in
        // step.
        mTab.setupWithViewPager(mPager);
        mTab.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.money_color));
        // Util.dip2px turns 2 dp into pixels for the indicator height.
        mTab.setSelectedTabIndicatorHeight(Util.dip2px(this, 2));
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取数据失败
     *
     * @param message 错误信息
     */
    @Override
    public void getDataFail(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Util.loginAgain(message, this);
    }

    /**
     * 获取海报详情成功
     *
     * @param posterDetailBean 实体类对象
     */
    @Override
    public void getPosterDetailSuccess(PosterDetailBean posterDetailBean) {

    }

    /**
     * 获取我的海报成功
     *
     * @param mineShareBean 实体类对象
     */
    @Override
    public void getMineShareImgSuccess(MineShareBean mineShareBean) {

    }

    /**
     * 修改经营别名成功
     *
     * @param changeNameBean 实体类对象
     */
    @Override
    public void changeNameSuccess(ChangeNameBean changeNameBean) {

    }
}
