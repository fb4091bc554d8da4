/*
 * Lists the user's job-application records in pages from the server, with pull-to-refresh and
 * load-more on scroll. initData requests the current page and appends the parsed items to list,
 * which backs the adapter. The flags isGetting, isRefresh and isSuccess, together with total,
 * decide whether a scroll to the bottom may start another request and whether page advances. A
 * footer view is shown while more records remain.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.QiuzhiRecordAdapter;
import com.fenvatec.info.QiuzhiRecordInfo;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.RefreshListView;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 求职记录
 */
public class QiuzhiRecordActivity extends BaseActivity implements
        RefreshListView.OnRefreshListener, HandyListView.OnScrollToBottomListener,
        ContentLayout.OnTryAgainClickListener {

    private RefreshListView mLvqiuzhi;
    private QiuzhiRecordAdapter mAdapterRecord;
    private ArrayList<QiuzhiRecordInfo> list = new ArrayList<QiuzhiRecordInfo>();
    private ContentLayout mLayoutContent;
    /**
     * Total record count reported by the server; once list reaches it, no further pages are
     * requested.
     */
    private int total;
    private int page = 1, page_size = 20, pagecount;
    private boolean isRefresh = false;
    /**
     * True while a request is in flight; onScrollToBottom checks it so only one page loads at a
     * time.
     */
    private boolean isGetting = false;
    /**
     * Whether the last request succeeded; a failed page keeps its number so the next scroll
     * retries it.
     */
    private boolean isSuccess = false;
    private View mVFoot;

    @Override
    protected int getContentView() {
        return R.layout.activity_qiuzhi_resord;
    }

    @Override
    protected void initViews() {
        mLvqiuzhi = (RefreshListView) findViewById(R.id.qiuzhi_lv_display);
        mVFoot = mInflater.inflate(R.layout.include_foot, null);
        mLayoutContent = (ContentLayout) findViewById(R.id.nearpost_layout_content);
    }


    @Override
    protected void setListener() {
        mLvqiuzhi.setOnRefreshListener(this);
        mLvqiuzhi.setOnScrollToBottomListener(this);
        mLayoutContent.setOnTryAgainClickListener(this);
    }

    @Override
    protected void initContent() {
        mTitle.setTitle("求职记录");
        mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
        mTitle.setRightButtonImage(R.drawable.ic_action_search,
                new SDSimpleTitleView.OnRightButtonClickListener() {

                    @Override
                    public void onRightBtnClick(View button) {
                        startActivity(new Intent(context, SearchActivity.class));
                    }
                }, null);
        mAdapterRecord = new QiuzhiRecordAdapter(context,
                R.layout.listitem_qiuzhi_record, list);
        mLvqiuzhi.setAdapter(mAdapterRecord);
        initData();
    }

    // 请求服务器获取数据
    private void initData() {
        isGetting = true;
        // The full-screen loading view appears only for the first page of a non-refresh load; a
        // pull-to-refresh keeps its own indicator, and later pages load under the list.
        if (page == 1 && !isRefresh) {
            mLayoutContent.showLoading();
        }
        mRequestManager.record(page, page_size,
                new RequestCallBack<JSONObject>() {

                    @Override
                    public void onResult(JSONObject response) {
                        // 如果服务器正常
                        if (response.optInt("state") == 1) {
                            mLvqiuzhi.onRefreshComplete();

                            isGetting = false;
                            isRefresh = false;
                            isSuccess = true;
                            total = response.optInt("total");
                            pagecount = response.optInt("pagecount");
                            // 解析数据并添加进数据集合
                            new QiuzhiRecordInfo().getDatas(response.optJSONArray("items"), list);
                            // 判断是否需要显示页脚

                            if(mLvqiuzhi.getFooterViewsCount() > 0){
                                mLvqiuzhi.removeFooterView(mVFoot);
                            }
                            mLvqiuzhi.addFooterView(mVFoot);

                            // Example with total 45 and page_size 20: after page 2 the list holds
                            // 40, so the footer stays; after page 3 it holds 45, so the footer is
                            // removed.
                            if (list.size() >= total) {
                                if(mLvqiuzhi.getFooterViewsCount() > 0){
                                    mLvqiuzhi.removeFooterView(mVFoot);
                                }
                            }

                            // 如果数据为空
                            if (EmptyUtil.isEmpty(list)) {
                                mLayoutContent.showLoadingError(ContentLayout.Type.EMPTY);
                            } else {
                                mLayoutContent.showContent();
                            }
                            // 通知UI界面数据改变，刷新界面
                            mAdapterRecord.notifyDataSetChanged();
                        } else {
                            mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
                            Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
                            isGetting = false;
                            isSuccess = false;
                            if (isRefresh) {
                                isRefresh = false;
                                mLvqiuzhi.onRefreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // A failure on the first page has nothing to show, so the error view
                        // replaces the list; on later pages the loaded rows stay and a toast
                        // reports the error.
                        if (page == 1) {
                            mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
                        } else {
                            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                        isGetting = false;
                        isSuccess = false;
                        if (isRefresh) {
                            isRefresh = false;
                            mLvqiuzhi.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(context, "异地登陆，请重新登陆",
                                Toast.LENGTH_SHORT).show();
                        // onRelogin comes from BaseActivity; this screen then closes instead of
                        // retrying.
                        onRelogin();
                        finish();
                    }
                });

    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        if (mLvqiuzhi.getFooterViewsCount() > 0) {
            mLvqiuzhi.removeFooterView(mVFoot);
        }
        isRefresh = true;
        page = 1;
        // Clearing and notifying before the request empties the visible list at once, so old rows
        // are not shown while page 1 reloads.
        list.clear();
        mAdapterRecord.notifyDataSetChanged();
        initData();
    }

    // 滑到底部加载下一页
    @Override
    public void onScrollToBottom() {
        // With total 45 and 40 records loaded, a scroll loads page 3; with 45 loaded, nothing
        // happens. If the previous request failed, page is not incremented, so the same page is
        // requested again.
        if (!isRefresh && !isGetting && list.size() < total) {
            if (isSuccess) {
                page++;
            }
            initData();
        }

    }

    // 重试
    @Override
    public void onTry() {
        if (mLvqiuzhi.getFooterViewsCount() > 0) {
            mLvqiuzhi.removeFooterView(mVFoot);
        }
        // Because isRefresh is false here, initData shows the full-screen loading view for this
        // retry.
        page = 1;
        list.clear();
        initData();
    }
}
