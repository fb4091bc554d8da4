/*
 * Shows a bill screen with a header of income totals and counts and a single RecyclerView that
 * swaps between three lists: recruitment, task (the "money" tab) and recommend.
 * presenter.getInfoData fills the header, and its success callback then starts the first
 * recruitment page load. The RecyclerView's tag string ("recruitment", "task" or "recommend")
 * records which list is attached, and it routes refresh, load-more and activity results to the
 * matching page counter and presenter call. The isRefresh and isLoadMore flags are set before each
 * request; the success callbacks read them to decide whether to replace or append adapter data.
 * setListener registers observers on adapters created in initData, so initData must run first.
 */
package com.fenvatec.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatec.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.adatper.AutoRecyclerAdapter;
import com.fenvatec.adatper.BillRecommendAdapter;
import com.fenvatec.adatper.BillRecyclerAdapter;
import com.fenvatec.adatper.BillTaskAdapter;
import com.fenvatec.bean.BIllTaskBean;
import com.fenvatec.bean.BillInfoBean;
import com.fenvatec.bean.BillRecommendBean;
import com.fenvatec.bean.BillRecyclerBean;
import com.fenvatec.contract.BillContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.BillPresenter;
import com.fenvatec.units.Util;
import com.fenvatec.view.CustormLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment implements View.OnClickListener, BillContract.View, OnRefreshLoadMoreListener {
    public static final String TAG = BillFragment.class.getSimpleName();
    private View inflateView;
    private TextView mTextCount;
    private TextView mTextGive;
    private TextView mTextTask;
    private TextView mTextForward;
    private RelativeLayout mRlRecruitment;
    private TextView mTextRecruitment;
    private RelativeLayout mRlMoney;
    private TextView mTextMoney;
    private RelativeLayout mRlRecommend;
    private TextView mTextRecommend;
    private RecyclerView mRecycler;
    private BillRecyclerAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page counter for the recruitment list. It is reset to 1 on refresh and in
     * getInfoSuccess, and incremented on load-more.
     */
    private int pageNo = 1;
    private BillPresenter presenter;
    private LoadingDialog progressDialog;
    /**
     * Read from shared preferences with "" as the default, and read again before each recruitment
     * request. The task and recommend requests use Util.getToken instead.
     */
    private String token;
    private TextView mTextRecruitmentCount;
    private TextView mTextMoneyCount;
    private TextView mTextRecommendCount;
    private TextView mTextGet;
    private CustormLinearLayout mLlInfo;
    private AutoRecyclerAdapter rollAdapter;
    /**
     * Backing list for rollAdapter. getInfoSuccess clears it and refills it from each info
     * response.
     */
    private List<BillInfoBean.ParamBean.BarrageBean> list;
    /**
     * The flag pair tells the success callbacks whether to replace or append. When both are false,
     * as after switching to a tab that already has rows, a late response changes no list.
     */
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    private BillTaskAdapter billTaskAdapter;
    private BillRecommendAdapter billRecommendAdapter;
    /**
     * Each list has its own page counter, so switching tabs keeps each list's paging position.
     */
    private int taskPageNo = 1;
    private int recommendPageNo = 1;
    private View mImgEmpty;
    private View mLlChoose;
    private View mRlForword;
    /**
     * Filled from the info response and passed to Util.shareToSmallProgress when the get button is
     * clicked.
     */
    private int mendianuserid;

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        // The root is kept because initView looks up every child view from it.
        inflateView = inflater.inflate(R.layout.fragment_bill_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {

        //统计信息
        mTextCount = (TextView) inflateView.findViewById(R.id.tv_bill_count);
        mTextGive = (TextView) inflateView.findViewById(R.id.tv_bill_give);
        mTextTask = (TextView) inflateView.findViewById(R.id.tv_bill_task);
        mTextForward = (TextView) inflateView.findViewById(R.id.tv_bill_forward);


        //切换
        mRlRecruitment = (RelativeLayout) inflateView.findViewById(R.id.rl_bill_recruitment);
        mTextRecruitment = (TextView) inflateView.findViewById(R.id.tv_bill_recruitment);
        mRlMoney = (RelativeLayout) inflateView.findViewById(R.id.rl_bill_money);
        mTextMoney = (TextView) inflateView.findViewById(R.id.tv_bill_money);
        mRlRecommend = (RelativeLayout) inflateView.findViewById(R.id.rl_bill_recommend);
        mTextRecommend = (TextView) inflateView.findViewById(R.id.tv_bill_recommend);

        mRecycler = (RecyclerView) inflateView.findViewById(R.id.rv_bill);
        mRefreshLayout = (SmartRefreshLayout) inflateView.findViewById(R.id.srl_bill);

        //数量
        mTextRecruitmentCount = (TextView) inflateView.findViewById(R.id.tv_bill_recruitment_count);
        mTextMoneyCount = (TextView) inflateView.findViewById(R.id.tv_bill_money_count);
        mTextRecommendCount = (TextView) inflateView.findViewById(R.id.tv_bill_recommend_count);
        mTextGet = (TextView) inflateView.findViewById(R.id.tv_bill_get);

        mLlInfo = (CustormLinearLayout) inflateView.findViewById(R.id.ll_bill_info);


        mImgEmpty = inflateView.findViewById(R.id.tv_bill_empty);

        mLlChoose = inflateView.findViewById(R.id.ll_bill_choose);
        mRlForword = inflateView.findViewById(R.id.rl_bill_forward);

        mFlag = inflateView.findViewById(R.id.flag_bill);

        // The dialog is shown at once to cover the info request started in initData. It is closed
        // by a recruitment success callback, or in getInfoSuccess when there is no token.
        progressDialog = new LoadingDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // rollAdapter wraps the shared list object that getInfoSuccess later refills.
        rollAdapter = new AutoRecyclerAdapter(list);

        mRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        // All three adapters are created once, without data, and kept. Tab clicks only swap which
        // adapter is attached, so each list keeps its loaded pages.
        adapter = new BillRecyclerAdapter(null, 1, activity);
        billTaskAdapter = new BillTaskAdapter(null, activity);
        billRecommendAdapter = new BillRecommendAdapter(null, activity);
        mRecycler.setAdapter(adapter);
        // The tag marks the recruitment list as the starting tab. onLoadMore, onRefresh and
        // onActivityResult compare against this string.
        mRecycler.setTag("recruitment");

        token = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
        presenter = new BillPresenter(this);
        //获取收益情况
        presenter.getInfoData(token);
    }

    @Override
    public void setListener() {
        mRlRecruitment.setOnClickListener(this);
        mRlMoney.setOnClickListener(this);
        mRlRecommend.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mTextGet.setOnClickListener(this);


        // Each observer toggles the empty view only while its own adapter is attached, so an
        // update to a hidden tab's list cannot hide or show the empty view for the visible one.
        // Only onChanged is overridden, so range-level notifications do not reach these checks.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mRecycler.getAdapter() == adapter) {
                    if (adapter.getData().size() > 0) {
                        mImgEmpty.setVisibility(View.GONE);
                    } else {
                        mImgEmpty.setVisibility(View.VISIBLE);
                    }

                }

            }
        });

        billTaskAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mRecycler.getAdapter() == billTaskAdapter) {
                    if (billTaskAdapter.getData().size() > 0) {
                        mImgEmpty.setVisibility(View.GONE);
                    } else {
                        mImgEmpty.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

        billRecommendAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mRecycler.getAdapter() == billRecommendAdapter) {

                    if (billRecommendAdapter.getData().size() > 0) {
                        mImgEmpty.setVisibility(View.GONE);
                    } else {
                        mImgEmpty.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //切换招聘
            case R.id.rl_bill_recruitment:

                // The empty view is set here from the current size because attaching a different
                // adapter does not call the onChanged observers registered in setListener.
                if (adapter.getData().size() == 0) {
                    mImgEmpty.setVisibility(View.VISIBLE);
                } else {
                    mImgEmpty.setVisibility(View.GONE);
                }
                // The recruitment tab never fetches on click; its rows come from getInfoSuccess
                // and refreshes, so the dialog is dismissed right after the swap.
                progressDialog.show();
                changBk("recruitment");
                mRecycler.setAdapter(adapter);
                mRecycler.setTag("recruitment");
                progressDialog.dismiss();
                break;
            //切换差价
            case R.id.rl_bill_money:
                if (billTaskAdapter.getData().size() == 0) {
                    mImgEmpty.setVisibility(View.VISIBLE);
                } else {
                    mImgEmpty.setVisibility(View.GONE);
                }
                changBk("money");
                mRecycler.setAdapter(billTaskAdapter);
                mRecycler.setTag("task");

                // The task list is fetched only when a token exists and the list is still empty.
                // For example, the first tap requests page "1", while later taps reuse the loaded
                // rows and just close the dialog.
                if (!TextUtils.isEmpty(Util.getToken(activity))) {
                    isRefresh = true;
                    isLoadMore = false;
                    progressDialog.show();
                    if (billTaskAdapter.getData().size() == 0) {
                        presenter.getBillTaskData(Util.getToken(activity), String.valueOf(taskPageNo));
                    } else {
                        // Leaves both flags false, so no pending task or recommend response will
                        // overwrite the list that is already shown.
                        isRefresh = false;
                        progressDialog.dismiss();
                    }

                }

                break;
            //切换推荐
            case R.id.rl_bill_recommend:

                if (billRecommendAdapter.getData().size() == 0) {
                    mImgEmpty.setVisibility(View.VISIBLE);
                } else {
                    mImgEmpty.setVisibility(View.GONE);
                }
                changBk("recommend");
                mRecycler.setAdapter(billRecommendAdapter);
                mRecycler.setTag("recommend");
                if (!TextUtils.isEmpty(Util.getToken(activity))) {
                    progressDialog.show();

                    isRefresh = true;
                    isLoadMore = false;

                    // A null data list is treated like an empty one, and both cases fetch the
                    // current recommend page.
                    if (billRecommendAdapter.getData() != null) {
                        if (billRecommendAdapter.getData().size() == 0) {
                            presenter.getBillRecommendData(Util.getToken(activity), String.valueOf(recommendPageNo));
                        } else {
                            isRefresh = false;
                            progressDialog.dismiss();
                        }

                    } else {
                        presenter.getBillRecommendData(Util.getToken(activity), String.valueOf(recommendPageNo));
                    }


                }
                break;
            case R.id.tv_bill_get:
                // Records an analytics event under the "Bill_Introduce" id before starting the
                // share.
                MobclickAgent.onEvent(activity, "Bill_Introduce", "账单-推荐好友");
                Util.shareToSmallProgress(mendianuserid, activity, Util.getApi(activity));
                break;
            default:
                break;
        }

    }

    /**
     * Restyles the three tab backgrounds and text colors for the given type. For "recruitment" and
     * "money", the look depends on iscommendfirend: 1 gives the three-tab style, and 0 styles the
     * money tab as the last tab and leaves the recommend tab untouched. Any other iscommendfirend
     * value changes nothing. Any other type string, such as "recommend", takes the final branch,
     * which ignores iscommendfirend.
     */
    private void changBk(String type) {
        if (type.equals("recruitment")) {
            if (iscommendfirend == 1) {
                mRlRecruitment.setBackground(getResources().getDrawable(R.drawable.worker_database_bk));
                mRlMoney.setBackground(new ColorDrawable(getResources().getColor(R.color.normal_choice_color)));
                mRlRecommend.setBackground(getResources().getDrawable(R.drawable.worker_apply_false_bk));
                mTextRecruitment.setTextColor(getResources().getColor(R.color.white));
                mTextMoney.setTextColor(getResources().getColor(R.color.money_color));
                mTextRecommend.setTextColor(getResources().getColor(R.color.money_color));
            } else if (iscommendfirend == 0) {
                mRlRecruitment.setBackground(getResources().getDrawable(R.drawable.worker_database_bk));
                mRlMoney.setBackgroundResource(R.drawable.worker_apply_false_bk);
                mTextRecruitment.setTextColor(getResources().getColor(R.color.white));
                mTextMoney.setTextColor(getResources().getColor(R.color.money_color));
            }
        } else if (type.equals("money")) {
            if (iscommendfirend == 1) {
                mRlRecruitment.setBackground(getResources().getDrawable(R.drawable.worker_database_false_bk));
                mRlMoney.setBackground(new ColorDrawable(getResources().getColor(R.color.money_color)));
                mRlRecommend.setBackground(getResources().getDrawable(R.drawable.worker_apply_false_bk));
                mTextRecruitment.setTextColor(getResources().getColor(R.color.money_color));
                mTextMoney.setTextColor(getResources().getColor(R.color.white));
                mTextRecommend.setTextColor(getResources().getColor(R.color.money_color));
            } else if (iscommendfirend == 0) {
                mRlRecruitment.setBackground(getResources().getDrawable(R.drawable.worker_database_false_bk));
                mRlMoney.setBackgroundResource(R.drawable.worker_apply_bk);
                mTextRecruitment.setTextColor(getResources().getColor(R.color.money_color));
                mTextMoney.setTextColor(getResources().getColor(R.color.white));
            }

        } else {
            mRlRecruitment.setBackground(getResources().getDrawable(R.drawable.worker_database_false_bk));
            mRlMoney.setBackground(new ColorDrawable(getResources().getColor(R.color.normal_choice_color)));
            mRlRecommend.setBackground(getResources().getDrawable(R.drawable.worker_apply_bk));
            mTextRecruitment.setTextColor(getResources().getColor(R.color.money_color));
            mTextMoney.setTextColor(getResources().getColor(R.color.money_color));
            mTextRecommend.setTextColor(getResources().getColor(R.color.white));
        }

    }


    @Override
    public void getInfoSuccess(BillInfoBean bean) {
        // iscommendfirend replaces the default of 1 and decides, from here on, whether the
        // recommend tab, the get button and mFlag are shown and which changBk style is used.
        mendianuserid = bean.getParam().getMendianuserid();
        iscommendfirend = bean.getParam().getIscommendfirend();
        if (iscommendfirend == 1) {
            mTextGet.setVisibility(View.VISIBLE);
            mRlRecommend.setVisibility(View.VISIBLE);
            mFlag.setVisibility(View.VISIBLE);

        } else {
            mTextGet.setVisibility(View.GONE);
            mRlRecommend.setVisibility(View.GONE);
            // With the recommend tab gone, the money tab becomes the right-most tab and takes the
            // end-cap drawable.
            mRlMoney.setBackgroundResource(R.drawable.worker_apply_false_bk);
            mFlag.setVisibility(View.GONE);

        }

        // isHideheader hides both the income block and the tab row. The forward row only matters
        // when the header is shown.
        if (bean.getParam().isHideheader()) {
            mLlInfo.setVisibility(View.GONE);
            mLlChoose.setVisibility(View.GONE);

        } else {
            mLlInfo.setVisibility(View.VISIBLE);
            mLlChoose.setVisibility(View.VISIBLE);
            if (bean.getParam().getIscommendfirend() == 1) {
                mRlForword.setVisibility(View.VISIBLE);
            } else {
                mRlForword.setVisibility(View.GONE);
            }

        }

        // Amounts are shown exactly as the server returns them, with the currency sign prefixed
        // and no formatting.
        mTextCount.setText("￥" + bean.getParam().getTotalincome());
        mTextGive.setText("￥" + bean.getParam().getZhaopinincome());
        mTextTask.setText("￥" + bean.getParam().getDiffincome());
        mTextForward.setText("￥" + bean.getParam().getTjincome());
        mTextGet.setText("推荐好友得￥" + bean.getParam().getTjprice());

        // The list is cleared first so that repeated info responses, which arrive after each
        // refresh, do not pile up barrage entries.
        list.clear();
        List<BillInfoBean.ParamBean.BarrageBean> barrage = bean.getParam().getBarrage();
        list.addAll(barrage);
        rollAdapter.replaceData(list);

        // Each count badge is hidden at zero and otherwise shows the number as-is; for example,
        // zhaopinnum 3 shows "3".
        if (bean.getParam().getZhaopinnum() == 0) {
            mTextRecruitmentCount.setVisibility(View.GONE);
        } else {
            mTextRecruitmentCount.setVisibility(View.VISIBLE);
            mTextRecruitmentCount.setText(String.valueOf(bean.getParam().getZhaopinnum()));

        }
        if (bean.getParam().getDiffnum() == 0) {
            mTextMoneyCount.setVisibility(View.GONE);
        } else {
            mTextMoneyCount.setVisibility(View.VISIBLE);
            mTextMoneyCount.setText(String.valueOf(bean.getParam().getDiffnum()));

        }

        if (bean.getParam().getTjnum() == 0) {
            mTextRecommendCount.setVisibility(View.GONE);
        } else {
            mTextRecommendCount.setVisibility(View.VISIBLE);
            mTextRecommendCount.setText(String.valueOf(bean.getParam().getTjnum()));

        }

        // This emptiness check reads Util.getToken trimmed, but the request sends the token field.
        // onRefresh and onActivityResult also call getInfoData, so this branch requests
        // recruitment page 1 again after each of them, whatever tab is showing.
        if (!TextUtils.isEmpty(Util.getToken(activity).trim())) {
            pageNo = 1;
            presenter.getBillRecyclerData(token, String.valueOf(pageNo));
            mTextRecommend.setVisibility(View.VISIBLE);
        } else {
            // Without a token no list request is made, so the dialog is closed here and load-more
            // is turned off.
            mTextRecommend.setVisibility(View.GONE);

            progressDialog.dismiss();
            mRefreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void getInfoFail(String result) {
        // The failure message is handed to Util.loginAgain.
        Util.loginAgain(result, activity);
    }

    @Override
    public void getRecyclerSuccess(BillRecyclerBean bean) {
        // Whether the page replaces or appends the rows depends on the flags set by the request
        // that started it: replaced after a refresh or a tab's first load, appended after
        // load-more.
        if (isRefresh) {
            adapter.replaceData(bean.getParam().getData());
        }
        if (isLoadMore) {
            adapter.addData(bean.getParam().getData());
        }
        // The refresh-layout indicators are finished only if they are running, because
        // dialog-driven loads such as tab switches and the first load never start them.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getRecyclerFail(String result) {
        Util.loginAgain(result, activity);
    }

    @Override
    public void getTaskSuccess(BIllTaskBean bean) {
        // Uses the same replace-or-append rule as the recruitment callback, applied to the task
        // adapter.
        if (isRefresh) {
            billTaskAdapter.replaceData(bean.getParam().getData());
        }
        if (isLoadMore) {
            billTaskAdapter.addData(bean.getParam().getData());
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getTaskFail(String result) {
        // A failed load-more rolls the counter back so the next attempt asks for the same page.
        // For example, taskPageNo 3 fails and becomes 2, so the next load-more requests "3" again.
        // The check keeps the counter at 1 or above.
        if (isLoadMore && taskPageNo > 1) {
            taskPageNo--;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getRecommendSuccess(BillRecommendBean bean) {
        // Uses the same replace-or-append rule as the other success callbacks, applied to the
        // recommend adapter.
        if (isRefresh) {
            billRecommendAdapter.replaceData(bean.getParam().getData());
        }
        if (isLoadMore) {
            billRecommendAdapter.addData(bean.getParam().getData());
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getRecommendFail(String result) {
        // Rolls the recommend counter back after a failed load-more, using the same rule and floor
        // of 1 as the task list.
        if (isLoadMore && recommendPageNo > 1) {
            recommendPageNo--;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is incremented before the request. For example, recruitment pageNo 1 becomes
        // 2 and page "2" is requested.
        isLoadMore = true;
        isRefresh = false;

        if ("recruitment".equals(mRecycler.getTag())) {
            pageNo++;
            token = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
            presenter.getBillRecyclerData(token, String.valueOf(pageNo));

        } else if ("task".equals(mRecycler.getTag())) {
            taskPageNo++;
            presenter.getBillTaskData(Util.getToken(activity), String.valueOf(taskPageNo));
        } else {
            recommendPageNo++;
            presenter.getBillRecommendData(Util.getToken(activity), String.valueOf(recommendPageNo));
        }


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh resets the shown list's counter to 1 and also reloads the header through
        // getInfoData.
        isRefresh = true;
        isLoadMore = false;
        if ("recruitment".equals(mRecycler.getTag())) {
            pageNo = 1;
            token = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
            presenter.getBillRecyclerData(token, String.valueOf(pageNo));
            presenter.getInfoData(token);
        } else if ("task".equals(mRecycler.getTag())) {
            taskPageNo = 1;
            presenter.getBillTaskData(Util.getToken(activity), String.valueOf(taskPageNo));
            presenter.getInfoData(Util.getToken(activity));
        } else {
            recommendPageNo = 1;
            presenter.getBillRecommendData(Util.getToken(activity), String.valueOf(recommendPageNo));
            presenter.getInfoData(Util.getToken(activity));
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 59 and an "info" extra equal to "bill" triggers a
        // reload; any other result, or null data, is ignored. The reload mirrors onRefresh.
        if (data != null) {
            if (requestCode == 59) {
                String info = data.getStringExtra("info");
                if ("bill".equals(info)) {
                    isRefresh = true;
                    isLoadMore = false;
                    if ("recruitment".equals(mRecycler.getTag())) {
                        pageNo = 1;
                        token = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
                        presenter.getBillRecyclerData(token, String.valueOf(pageNo));
                        presenter.getInfoData(Util.getToken(activity));
                    } else if ("task".equals(mRecycler.getTag())) {
                        taskPageNo = 1;
                        presenter.getBillTaskData(Util.getToken(activity), String.valueOf(taskPageNo));
                        presenter.getInfoData(Util.getToken(activity));
                    } else {
                        recommendPageNo = 1;
                        presenter.getBillRecommendData(Util.getToken(activity), String.valueOf(recommendPageNo));
                        presenter.getInfoData(Util.getToken(activity));
                    }

                }
            }
        }

    }

    /**
     * Shown only when iscommendfirend is 1, and set in getInfoSuccess.
     */
    private View mFlag;
    /**
     * Defaults to 1 so that changBk uses the three-tab styling until the first info response
     * arrives.
     */
    private int iscommendfirend=1;

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Hidden-state changes are only logged, at error level, with no other handling.
        Log.e(TAG, "onHiddenChanged: " + hidden);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed when the fragment is destroyed.
        progressDialog.dismiss();

    }
}
