/*
 * Fills the ambassador earnings screen, or the recommending store's screen when the intent has
 * "isRecommend". initData sets the row labels from one of two string arrays, then asks the
 * presenter for the matching data. The presenter answers through getAmbassadorInfoSuccess or
 * getCompanyDataSuccess, and both go to show. That method writes the totals and each row's paid
 * and waiting amounts. Clicks on back, invite and rules are handled first. Any other click is
 * matched against the rows, and the row's index and label go to the detail screen.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.bean.AmbassadorBean;
import com.fenvatec.bean.AmbassadorDetailBean;
import com.fenvatec.bean.RecommendCompanyBean;
import com.fenvatec.bean.SendBean;
import com.fenvatec.contract.AmbassadorContract;
import com.fenvatec.presenter.AmbassadorPresenter;
import com.fenvatec.units.Util;

/**
 * Ambassador overview (or, with "isRecommend", the recommending store's): total, paid and waiting
 * earnings and the five earning categories. A category opens its detail list; "invite" opens the
 * invitation images; "rules" the programme's page.
 */
public class AmbassadorActivity extends BaseOtherActivity implements AmbassadorContract.View, View.OnClickListener {
    /**
     * Row 0 is the overall total and rows 1 to 5 are the categories; both label arrays and both
     * money lists in show are indexed by this order, so each needs at least six entries.
     */
    private static final int[] ROWS = {R.id.ll_ambassador_type0, R.id.ll_ambassador_type1, R.id.ll_ambassador_type2,
            R.id.ll_ambassador_type3, R.id.ll_ambassador_type4, R.id.ll_ambassador_type5};
    private TextView mTextName, mTextAll, mTextAlready, mTextWait;
    private String[] labels;
    private boolean isRecommend;
    private AmbassadorPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set for any hook that runs from there.
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambassador);
    }

    @Override
    void initView() {
        mTextName = findViewById(R.id.tv_ambassador_name);
        mTextAll = findViewById(R.id.tv_ambassador_all);
        mTextAlready = findViewById(R.id.tv_ambassador_already);
        mTextWait = findViewById(R.id.tv_ambassador_wait);
    }

    @Override
    void initData() {
        labels = getResources().getStringArray(isRecommend ? R.array.recommend_money_types : R.array.ambassador_money_types);
        // Child 0 of each row is its label and child 1 its amounts; the layout must keep that
        // order.
        for (int i = 0; i < ROWS.length; i++) {
            ((TextView) ((LinearLayout) findViewById(ROWS[i])).getChildAt(0)).setText(labels[i]);
        }
        presenter = new AmbassadorPresenter(this);
        if (isRecommend) {
            // Both requests take the token from Util.getToken, so a missing token fails on the
            // server side.
            presenter.getCompanyData(Util.getToken(this));
        } else {
            presenter.getAmbassadorInfo(Util.getToken(this));
        }
    }

    @Override
    void setListener() {
        for (int row : ROWS) {
            findViewById(row).setOnClickListener(this);
        }
        findViewById(R.id.ll_ambassador_back).setOnClickListener(this);
        findViewById(R.id.tv_ambassador_invite).setOnClickListener(this);
        findViewById(R.id.tv_ambassador_rule).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ambassador_back:
                finish();
                // Returning keeps these ids out of the row loop below.
                return;
            case R.id.tv_ambassador_invite:
                startActivity(new Intent(this, SendInviteActivity.class).putExtra("isRecommend", isRecommend));
                return;
            case R.id.tv_ambassador_rule:
                startActivity(new Intent(this, InfoActivity.class).putExtra("url", "/android_asset/main/ambassador.html"));
                return;
        }
        // For example, a click on the row at index 3 opens the detail screen with type 3 and
        // labels[3] as its "click" extra.
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == v.getId()) {
                startActivity(new Intent(this, AmbassadorDetailActivity.class)
                        .putExtra("isRecommend", isRecommend).putExtra("type", i).putExtra("click", labels[i]));
            }
        }
    }

    private void show(AmbassadorBean bean) {
        AmbassadorBean.ParamBean param = bean.getParam();
        AmbassadorBean.ParamBean.MoneyBean money = param.getMoney();
        // Two spaces separate the name from the level description.
        mTextName.setText(param.getTruename() + "  " + param.getLeveldes());
        mTextAll.setText("￥" + money.getAllmoney());
        mTextAlready.setText("￥" + money.getAlreadymoney());
        mTextWait.setText("￥" + money.getWaitmoney());
        // Index 0 uses the already-paid total and 1 to 5 the per-category _y amounts, the same
        // order as ROWS.
        String[] paid = {String.valueOf(money.getAlreadymoney()), String.valueOf(money.getDirectmoney_y()), String.valueOf(money.getIndirectmoney_y()),
                String.valueOf(money.getLevelmoney_y()), String.valueOf(money.getDevelopmoney_y()), String.valueOf(money.getProfitmoney_y())};
        String[] waiting = {money.getWaitmoney(), money.getDirectmoney_w(), money.getIndirectmoney_w(),
                money.getLevelmoney_w(), money.getDevelopmoney_w(), money.getProfitmoney_w()};
        for (int i = 0; i < ROWS.length; i++) {
            ((TextView) ((LinearLayout) findViewById(ROWS[i])).getChildAt(1)).setText("已到账￥" + paid[i] + "  待到账￥" + waiting[i]);
        }
    }

    @Override
    public void getAmbassadorInfoSuccess(AmbassadorBean bean) {
        show(bean);
    }

    @Override
    public void getCompanyDataSuccess(RecommendCompanyBean bean) {
        // RecommendCompanyBean is passed where an AmbassadorBean is expected, so the same show
        // fills the store's screen.
        show(bean);
    }

    @Override
    public void getDataFail(String message) {
        // The failure message goes to Util.loginAgain, which decides what the user sees.
        Util.loginAgain(message, this);
    }

    @Override
    public void getSendDataSuccess(SendBean bean) {
    }

    @Override
    public void getCompanyDetailSuccess(AmbassadorDetailBean bean, boolean isLoadMore) {
    }

    @Override
    public void getDetailSuccess(AmbassadorDetailBean bean, boolean isLoadMore) {
    }
}
