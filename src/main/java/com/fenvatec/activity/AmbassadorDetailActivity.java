/*
 * Shows a paged, filterable list of detail records in one of two modes, chosen by the
 * "isRecommend" intent extra: recommend mode asks the presenter's getCompanyDetail, the other mode
 * asks getDetailData. Every trigger shares four query fields (keyword, order, timesLot, type) plus
 * pageNo and sends all of them with each request: the search button, the Enter key, the three
 * filter popups, pull-to-refresh and load-more. A fresh request (isMore false) sets pageNo to 1
 * and replaces the list, while load-more increments pageNo and appends. Presenter callbacks fill
 * the header, update paging and close the loading dialog, and setup runs in the order initView,
 * initData, setListener.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.adatper.AmbassadorDetailAdapter;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.bean.AmbassadorBean;
import com.fenvatec.bean.AmbassadorDetailBean;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.RecommendCompanyBean;
import com.fenvatec.bean.SendBean;
import com.fenvatec.contract.AmbassadorContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.AmbassadorPresenter;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: results come back through the success callbacks and getDataFail,
 * and the refresh layout drives paging through onRefresh and onLoadMore.
 */
public class AmbassadorDetailActivity extends BaseOtherActivity implements AmbassadorContract.View, OnRefreshLoadMoreListener, View.OnClickListener {
    private LinearLayout mLlBack;
    private TextView mTextTitle;
    private TextView mTextType;
    private TextView mTextRule;
    private TextView mTextContent;
    private TextView mTextTime;
    private TextView mTextAll;
    private TextView mTextProject;
    private RecyclerView mRecycler;
    private AmbassadorDetailAdapter adapter;
    private AmbassadorPresenter presenter;
    private SmartRefreshLayout mSmartView;
    private View mTextSend;
    private String token;
    private View mImgEmpty;
    /**
     * One-based number of the page last requested; any fresh query sets it to 1, onLoadMore
     * increments it, and a failed load-more decrements it again.
     */
    private int pageNo = 1;
    private EditText mEtSearch;
    private View mTextSearch;
    /**
     * Three single-choice popups (sort, time range, project) built from the same layout, each with
     * its own recycler and adapter.
     */
    private View popupReverseView;
    private PopupWindow popupReverse;
    private RecyclerView mRecyclerReverse;
    private View popupTimeView;
    private PopupWindow popupTime;
    private RecyclerView mRecyclerTime;
    private View popupTypeView;
    private PopupWindow popupType;
    private RecyclerView mRecyclerType;
    private FilterPopupAdapter adapterReverse;
    /**
     * Option lists backing the three popup adapters; they are rebuilt in initPopupData and their
     * keys feed order, timesLot and type.
     */
    private List<HomeFilterUsualBean> reverseList;
    private List<HomeFilterUsualBean> timeList;
    private List<HomeFilterUsualBean> projectList;
    private FilterPopupAdapter adapterTime;
    private FilterPopupAdapter adapterType;
    /**
     * Search text sent with every request; it is read from mEtSearch only when a search is
     * submitted, so typing alone does not change later refreshes or page loads.
     */
    private String keyword = "";
    // 排序
    private String order = "";
    // 时间
    private String timesLot = "";
    // 类型
    private String type = "";
    /**
     * Shown before fresh queries and dismissed by the success and failure callbacks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Value of the "type" extra, or -1 when absent; it presets the project filter and its checked
     * item.
     */
    private int type_from;
    private boolean isRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Through BaseOtherActivity.setContentView this call also runs initView, initData and
        // setListener, so every view and listener exists once it returns.
        setContentView(R.layout.activity_ambassador_detail);
    }

    @Override
    void initView() {
        // Read before initPopup runs at the end of this method, because initPopupData picks the
        // project option names from it.
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        mLlBack = findViewById(R.id.ll_ambassador_detail_back);
        mEtSearch = findViewById(R.id.et_choose_search);
        mSmartView = findViewById(R.id.smart_ambassador_detail);
        mTextTitle = findViewById(R.id.tv_ambassador_detail_title);
        mTextType = findViewById(R.id.tv_ambassador_detail_type);
        mTextRule = findViewById(R.id.tv_ambassador_detail_rule);
        mTextContent = findViewById(R.id.tv_ambassador_detail_content);
        mTextTime = findViewById(R.id.tv_ambassador_detail_time);
        mTextAll = findViewById(R.id.tv_ambassador_detail_all);
        mTextProject = findViewById(R.id.tv_ambassador_detail_project);
        mRecycler = findViewById(R.id.tv_ambassador_detail_rv);
        mTextSend = findViewById(R.id.tv_ambassador_detail_send);
        mImgEmpty = findViewById(R.id.img_ambassador_empty);
        mTextSearch = findViewById(R.id.tv_ambassador_search);

        loadingDialog = new LoadingDialog(this);
        // Shown before the first request, which initData sends; the first success or failure
        // callback dismisses it.
        loadingDialog.show();

        // Must follow the findViewById calls, since initPopup may write the "click" extra into
        // mTextProject.
        initPopup();
    }

    private void initPopup() {
        // Each popup fills the screen, is focusable and has a shadow background; Util.cancelView
        // wires the layout's cancel view to the same popup.
        popupReverseView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupReverse = new PopupWindow(popupReverseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupReverse.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupReverseView.findViewById(R.id.view_filter_cancel), popupReverse);
        mRecyclerReverse = popupReverseView.findViewById(R.id.rv_filter);
        mRecyclerReverse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        popupTimeView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupTime = new PopupWindow(popupTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupTime.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupTimeView.findViewById(R.id.view_filter_cancel), popupTime);
        mRecyclerTime = popupTimeView.findViewById(R.id.rv_filter);
        mRecyclerTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        popupTypeView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupType = new PopupWindow(popupTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupType.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupTypeView.findViewById(R.id.view_filter_cancel), popupType);
        mRecyclerType = popupTypeView.findViewById(R.id.rv_filter);
        mRecyclerType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapters start empty; initPopupData supplies their items.
        adapterReverse = new FilterPopupAdapter(null);
        mRecyclerReverse.setAdapter(adapterReverse);
        adapterTime = new FilterPopupAdapter(null);
        mRecyclerTime.setAdapter(adapterTime);
        adapterType = new FilterPopupAdapter(null);
        mRecyclerType.setAdapter(adapterType);
        reverseList = new ArrayList<>();
        timeList = new ArrayList<>();
        projectList = new ArrayList<>();
        // Example: an extra of 3 gives type "3", so the first request already filters by project
        // key "3"; with no extra, type stays empty.
        type_from = getIntent().getIntExtra("type", -1);

        if (type_from > -1) {
            type = String.valueOf(type_from);
        }
        // Optional label for the preset project, shown in place of the layout's default text.
        String click = getIntent().getStringExtra("click");
        if (!TextUtils.isEmpty(click)) {
            mTextProject.setText(click);
        }
        initPopupData();
    }

    /**
     * Builds the fixed option lists; each item's key is its index as a string, and the click
     * listeners copy that key into order, timesLot or type.
     */
    private void initPopupData() {
        reverseList.clear();
        // Two sort options with key "0" checked, although order itself stays empty until the user
        // picks one.
        for (int i = 0; i < 2; i++) {
            HomeFilterUsualBean homeFilterUsualBean = new HomeFilterUsualBean();
            if (i == 0) {
                homeFilterUsualBean.setChecked(true);
                homeFilterUsualBean.setKey(String.valueOf(i));
                homeFilterUsualBean.setName("时间正序");
            } else {
                homeFilterUsualBean.setChecked(false);
                homeFilterUsualBean.setKey(String.valueOf(i));
                homeFilterUsualBean.setName("时间倒序");
            }
            reverseList.add(homeFilterUsualBean);
        }
        adapterReverse.replaceData(reverseList);

        timeList.clear();
        // Four time ranges with key "0" (all time) checked; timesLot stays empty until the user
        // picks one.
        for (int i = 0; i < 4; i++) {
            HomeFilterUsualBean homeFilterUsualBean = new HomeFilterUsualBean();
            if (i == 0) {
                homeFilterUsualBean.setChecked(true);
                homeFilterUsualBean.setKey(String.valueOf(i));
                homeFilterUsualBean.setName("全部时间");
            } else if (i == 1) {
                homeFilterUsualBean.setChecked(false);
                homeFilterUsualBean.setKey(String.valueOf(i));
                homeFilterUsualBean.setName("最近7天");
            } else if (i == 2) {
                homeFilterUsualBean.setChecked(false);
                homeFilterUsualBean.setKey(String.valueOf(i));
                homeFilterUsualBean.setName("最近30天");
            } else if (i == 3) {
                homeFilterUsualBean.setChecked(false);
                homeFilterUsualBean.setKey(String.valueOf(i));
                homeFilterUsualBean.setName("最近90天");
            }
            timeList.add(homeFilterUsualBean);
        }
        adapterTime.replaceData(timeList);

        projectList.clear();

        Log.e("TAG", "isRecommend: " + isRecommend);
        // The six project names differ by mode, but both lists use the keys "0" to "5".
        if (isRecommend) {
            for (int i = 0; i < 6; i++) {
                HomeFilterUsualBean homeFilterUsualBean = new HomeFilterUsualBean();
                // The item whose index equals type_from is checked; with type_from at -1 or above
                // 5, no item is checked.
                if (type_from == i) {
                    homeFilterUsualBean.setChecked(true);
                } else {
                    homeFilterUsualBean.setChecked(false);
                }

                if (i == 0) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("全部收入项目");
                } else if (i == 1) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("直接推荐");
                } else if (i == 2) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("间接推荐");
                } else if (i == 3) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("管理分红");
                } else if (i == 4) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("贡献奖励");
                } else {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("续费");
                }
                projectList.add(homeFilterUsualBean);
            }
            adapterType.replaceData(projectList);
        } else {
            for (int i = 0; i < 6; i++) {
                HomeFilterUsualBean homeFilterUsualBean = new HomeFilterUsualBean();
                if (type_from == i) {
                    homeFilterUsualBean.setChecked(true);
                } else {
                    homeFilterUsualBean.setChecked(false);
                }

                if (i == 0) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("全部收入项目");
                } else if (i == 1) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("推广红包");
                } else if (i == 2) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("间推红包");
                } else if (i == 3) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("团队红包");
                } else if (i == 4) {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("增长红包");
                } else {
                    homeFilterUsualBean.setKey(String.valueOf(i));
                    homeFilterUsualBean.setName("送工红包");
                }
                projectList.add(homeFilterUsualBean);
            }
            adapterType.replaceData(projectList);
        }
    }

    @Override
    void initData() {
        // The presenter reports back through this activity's contract callbacks.
        presenter = new AmbassadorPresenter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Receives the mode flag so rows can render per mode; it must exist before setListener
        // registers the data observer on it.
        adapter = new AmbassadorDetailAdapter(null, isRecommend);
        mRecycler.setAdapter(adapter);
        // Read once here and reused by every later request.
        token = Util.getToken(this);
        // Initial fresh load with isMore false, so the success callback replaces the list rather
        // than appending.
        if (isRecommend) {
            presenter.getCompanyDetail(token, pageNo, keyword, order, timesLot, type, false);
        } else {
            presenter.getDetailData(token, pageNo, keyword, order, timesLot, type, false);
        }
    }

    @Override
    void setListener() {
        mLlBack.setOnClickListener(this);
        mTextTime.setOnClickListener(this);
        mTextAll.setOnClickListener(this);
        mTextProject.setOnClickListener(this);
        mTextSend.setOnClickListener(this);
        mTextSearch.setOnClickListener(this);
        mTextRule.setOnClickListener(this);
        mSmartView.setOnRefreshLoadMoreListener(this);
        // Only the ACTION_DOWN event of Enter submits the search and consumes the event; every
        // other key event returns false and keeps its default handling.
        mEtSearch.setOnKeyListener((v, keyCode, ev) -> {
            if (ev.getKeyCode() == KeyEvent.KEYCODE_ENTER && ev.getAction() == KeyEvent.ACTION_DOWN) {
                // Submitting restarts at page 1 with the new keyword and the current filters.
                keyword = mEtSearch.getText().toString();
                pageNo = 1;
                if (isRecommend) {
                    presenter.getCompanyDetail(token, pageNo, keyword, order, timesLot, type, false);
                } else {
                    presenter.getDetailData(token, pageNo, keyword, order, timesLot, type, false);
                }
                loadingDialog.show();
                return true;
            }
            return false;
        });

        // Single choice, repeated by all three popups: clear every check, mark the clicked item,
        // store its key in the matching query field, show its name on the trigger label, then
        // reload from page 1 and close the popup. Example: picking the second sort option sets
        // order to "1".
        adapterReverse.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            order = data.get(position).getKey();
            mTextTime.setText(data.get(position).getName());
            pageNo = 1;
            if (isRecommend) {
                presenter.getCompanyDetail(token, pageNo, keyword, order, timesLot, type, false);
            } else {
                presenter.getDetailData(token, pageNo, keyword, order, timesLot, type, false);
            }
            popupReverse.dismiss();
            loadingDialog.show();
        });

        // Time filter; picking the third option, for instance, puts "2" into timesLot.
        adapterTime.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            timesLot = data.get(position).getKey();
            mTextAll.setText(data.get(position).getName());
            pageNo = 1;
            if (isRecommend) {
                presenter.getCompanyDetail(token, pageNo, keyword, order, timesLot, type, false);
            } else {
                presenter.getDetailData(token, pageNo, keyword, order, timesLot, type, false);
            }
            popupTime.dismiss();
            loadingDialog.show();
        });

        // Project filter; a pick replaces any type preset from the intent extra.
        adapterType.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            type = data.get(position).getKey();
            mTextProject.setText(data.get(position).getName());
            pageNo = 1;
            if (isRecommend) {
                presenter.getCompanyDetail(token, pageNo, keyword, order, timesLot, type, false);
            } else {
                presenter.getDetailData(token, pageNo, keyword, order, timesLot, type, false);
            }
            popupType.dismiss();
            loadingDialog.show();
        });

        // The empty-state image follows the row count whenever the adapter reports a full data
        // change: hidden with at least one row, shown with none.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getData().size() > 0) {
                    mImgEmpty.setVisibility(View.GONE);
                } else {
                    mImgEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void getDetailSuccess(AmbassadorDetailBean bean, boolean isMore) {
        if (isMore) {
            adapter.addData(bean.getParam().getData());
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
            // Only disables here; re-enabling happens in the fresh-query branch below.
            if (bean.getParam().getPage_next() == pageNo) {
                mSmartView.setEnableLoadMore(false);
            }
        } else {
            // A fresh query re-enables load-more when another page exists, undoing an earlier
            // disable after a filter or search change.
            if (bean.getParam().getPage_next() == pageNo) {
                mSmartView.setEnableLoadMore(false);
            } else {
                mSmartView.setEnableLoadMore(true);
            }
            adapter.replaceData(bean.getParam().getData());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }

        // The header is rewritten from every response, appended pages included.
        AmbassadorDetailBean.ParamBean param = bean.getParam();
        mTextTitle.setText(param.getTruename());
        int level = param.getLevel();
        // Levels 1 to 5 map to fixed titles; any other level leaves mTextType as it was.
        if (level == 1) {
            mTextType.setText("招聘专员");
        } else if (level == 2) {
            mTextType.setText("招聘经理");
        } else if (level == 3) {
            mTextType.setText("招聘总监");
        } else if (level == 4) {
            mTextType.setText("拓展中心");
        } else if (level == 5) {
            mTextType.setText("分公司拓展中心");
        }
        mTextContent.setText(param.getLeveldes());
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Required by AmbassadorContract.View; this screen does nothing with this result.
     */
    @Override
    public void getAmbassadorInfoSuccess(AmbassadorBean bean) {

    }

    @Override
    public void getSendDataSuccess(SendBean data) {

    }

    @Override
    public void getDataFail(String info) {
        if (mSmartView.isLoading()) {
            pageNo--;
            mSmartView.finishLoadMore(false);
        }
        if (mSmartView.isRefreshing()) {
            mSmartView.finishRefresh(false);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getCompanyDetailSuccess(AmbassadorDetailBean bean, boolean isMore) {
        if (isMore) {
            adapter.addData(bean.getParam().getData());
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
            if (bean.getParam().getPage_next() == pageNo) {
                mSmartView.setEnableLoadMore(false);
            }
        } else {
            if (bean.getParam().getPage_next() == pageNo) {
                mSmartView.setEnableLoadMore(false);
            } else {
                mSmartView.setEnableLoadMore(true);
            }
            adapter.replaceData(bean.getParam().getData());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }

        AmbassadorDetailBean.ParamBean param = bean.getParam();
        mTextTitle.setText(param.getTruename());
        mTextType.setText("服务中心");
        mTextContent.setText(param.getLeveldes());
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Required by AmbassadorContract.View; this screen does nothing with this result.
     */
    @Override
    public void getCompanyDataSuccess(RecommendCompanyBean bean) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        if (isRecommend) {
            presenter.getCompanyDetail(token, pageNo, keyword, order, timesLot, type, true);
        } else {
            presenter.getDetailData(token, pageNo, keyword, order, timesLot, type, true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        if (isRecommend) {
            presenter.getCompanyDetail(token, pageNo, keyword, order, timesLot, type, false);
        } else {
            presenter.getDetailData(token, pageNo, keyword, order, timesLot, type, false);
        }
    }

    @Override
    public void onClick(View v) {
        // tv_ambassador_detail_all opens the time-range popup and tv_ambassador_detail_time opens
        // the sort popup; each popup's click handler writes its choice back to that same label.
        switch (v.getId()) {
            case R.id.tv_ambassador_search:
                // Same submission as the Enter key handler, shown with the loading dialog.
                keyword = mEtSearch.getText().toString();
                pageNo = 1;
                if (isRecommend) {
                    presenter.getCompanyDetail(token, pageNo, keyword, order, timesLot, type, false);
                } else {
                    presenter.getDetailData(token, pageNo, keyword, order, timesLot, type, false);
                }
                loadingDialog.show();
                break;
            case R.id.ll_ambassador_detail_back:
                finish();
                break;
            case R.id.tv_ambassador_detail_all:
                Util.showAsDropDown(popupTime, v, 0, 0);
                break;
            case R.id.tv_ambassador_detail_time:
                Util.showAsDropDown(popupReverse, v, 0, 0);
                break;
            case R.id.tv_ambassador_detail_project:
                Util.showAsDropDown(popupType, v, 0, 0);
                break;
            case R.id.tv_ambassador_detail_send:
                // Passes on the mode flag so the next screen runs in the same mode.
                Intent intent = new Intent(this, SendInviteActivity.class);
                intent.putExtra("isRecommend", isRecommend);
                startActivity(intent);
                break;
            case R.id.tv_ambassador_detail_rule:
                // Opens the rule page, an HTML file bundled in the app's assets.
                Intent intent1 = new Intent(this, InfoActivity.class);
                intent1.putExtra("url", "/android_asset/main/ambassador.html");
                startActivity(intent1);
                break;
        }
    }
}
