/*
 * Shows a paged list of personal recommendations under a header of totals, with data loaded
 * through RecommendPresenter. initData requests page 1. Pull-to-refresh resets pageNo to 1 and
 * reloads, and load-more increments pageNo and appends. The presenter answers through
 * getPersonalDataSuccess, whose isLoad flag chooses between replacing and appending, or through
 * getDataFail. pageNo is the state shared by the refresh and load-more callbacks and the requests.
 * setListener needs the adapter that initData creates, so it must run after initData.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.adatper.RecommendPersonalAdapter;
import com.fenvatec.bean.RecommendPersonalBean;
import com.fenvatec.contract.RecommendContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.RecommendPresenter;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 推荐个人的页面
 */

public class RecommendOfPersonalActivity extends BaseOtherActivity implements RecommendContract.View, View.OnClickListener, OnRefreshLoadMoreListener {

    private RecyclerView mRecycler;
    private LinearLayout mLlBack;
    private TextView mTextCount, mTextPut;
    private TextView mTextWait, mTextItem;
    private View mImgEmpty,mTextSend;
    private SmartRefreshLayout mSmartView;
    /**
     * Page index sent with each request: set to 1 on refresh, and raised by one before each
     * load-more request.
     */
    private int pageNo = 1;//请求数据的第一页
    private RecommendPresenter presenter;
    private RecommendPersonalAdapter adapter;
    private LoadingDialog loadingDialog;//loading弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_of_personal);
    }

    @Override
    void initView() {
        mLlBack = findViewById(R.id.ll_recommend_store_back);
        mTextCount = findViewById(R.id.tv_store_count);
        mTextPut = findViewById(R.id.tv_store_put);
        mTextWait = findViewById(R.id.tv_store_wait);
        mTextItem = findViewById(R.id.tv_store_sum);
        mRecycler = findViewById(R.id.rv_store);
        mSmartView = findViewById(R.id.srl_store);
        mImgEmpty = findViewById(R.id.img_store_empty);
        mTextSend = findViewById(R.id.tv_recommend_send);
        loadingDialog = new LoadingDialog(this);
        // Shown until a successful response arrives, where getPersonalDataSuccess dismisses it.
        loadingDialog.show();
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Turns off nested scrolling for the list, so its scroll events are not dispatched to the
        // surrounding refresh layout as nested scrolls.
        mRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    void initData() {
        // Starts with no rows; getPersonalDataSuccess fills it through replaceData or addData.
        adapter = new RecommendPersonalAdapter(null);
        mRecycler.setAdapter(adapter);
        presenter = new RecommendPresenter(this);
        // A false isLoad makes the success callback replace the adapter contents rather than
        // append to them.
        presenter.getPersonalData(Util.getToken(this), pageNo, false);//false说明第一次请求或者刷新
    }

    @Override
    void setListener() {
        mLlBack.setOnClickListener(this);
        mSmartView.setOnRefreshLoadMoreListener(this);
        // Shows the empty image whenever the adapter reports a full data change that leaves it
        // with no rows. For example, a refresh that returns an empty list gives size 0, so the
        // image becomes visible.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getData().size() == 0){
                    mImgEmpty.setVisibility(View.VISIBLE);
                }else {
                    mImgEmpty.setVisibility(View.GONE);
                }
            }
        });
        mTextSend.setOnClickListener(this);
    }

    @Override
    public void getDataFail(String token) {
        // The string from the failed request is handed to Util.loginAgain with this activity.
        Util.loginAgain(token,this);
    }

    //请求成功
    @Override
    public void getPersonalDataSuccess(RecommendPersonalBean data, boolean isLoad) {
        // isLoad is true only for requests started by onLoadMore.
        if (isLoad){
            //说明是加载更多,并且返回了数据
            if (data.getParam().getData().size() > 0){
                adapter.addData(data.getParam().getData());
            }else {
                //没有更多数据
                Toast.makeText(context, "已加载全部数据", Toast.LENGTH_SHORT).show();
                mSmartView.setEnableLoadMore(false);
            }
            // Ends the footer animation only if the layout is in its loading state.
            if (mSmartView.isLoading()){
                mSmartView.finishLoadMore();//加载完成
            }
        }else {
            // The first load and each refresh replace every row with page 1.
            adapter.replaceData(data.getParam().getData());
            if (mSmartView.isRefreshing()){
                mSmartView.finishRefresh();//刷新完成
            }
        }
        //设置头部
        mTextCount.setText(String.valueOf(data.getParam().getMoney().getDirectmoney_count()));
        mTextPut.setText(String.valueOf(data.getParam().getMoney().getIndirectmoney_count()));
        mTextWait.setText("￥"+data.getParam().getMoney().getAlreadymoney());
        mTextItem.setText(String.valueOf(data.getParam().getCount()));
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_recommend_store_back:
                //返回
                finish();
                break;
            case R.id.tv_recommend_send:
                //发送邀请码
                startActivity(new Intent(this,SendInviteActivity.class).putExtra("isRecommend",true));
                break;
        }
    }



    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        presenter.getPersonalData(Util.getToken(this),pageNo, true);//加载更多
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        presenter.getPersonalData(Util.getToken(this), pageNo,false);//刷新
        // Turns load-more back on in case an earlier empty page turned it off.
        mSmartView.setEnableLoadMore(true);//重置可以加载更多的状态
    }
}
