/*
 * Searches job-seeker data in one of two modes, chosen by the "isDatabase" intent extra: the
 * database list (WorkerRecyclerAdapter) or the sign-up record list (WorkerRecordAdapter). One
 * RecyclerView is shared. It shows saved search keywords from Realm, in a reversed layout, until a
 * search result arrives. A result swaps in the mode's result adapter and restores the normal
 * layout, and clearing the text box swaps the history back. The keyword, page number and filter
 * values picked in three popups are held in fields and sent to SearchPresenter on every search,
 * filter change or load-more. Replies come back through the SearchContract.View callbacks below.
 */
package com.fenvatec.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.adatper.HistoryAdapter;
import com.fenvatec.adatper.WorkerRecordAdapter;
import com.fenvatec.adatper.WorkerRecyclerAdapter;
import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.DataBaseHistoryBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.RecordHistoryBean;
import com.fenvatec.bean.WorkerInfoBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.contract.SearchContract;
import com.fenvatec.contract.WorkerContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.SearchPresenter;
import com.fenvatec.presenter.WorkerPresenter;
import com.fenvatec.units.HistoryClickInterface;
import com.fenvatec.units.LogUtil;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class WorkerSearchActivity extends BaseOtherActivity implements HistoryClickInterface, SearchContract.View, View.OnClickListener, OnLoadMoreListener, TextWatcher {
    private ImageView mImgBack;
    private EditText mEtKeyword;
    private TextView mTextSearch;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mSmartLoadMore;
    /**
     * Opened in initData with Realm.getDefaultInstance() and closed in onDestroy. Every history
     * read and write goes through this instance's transactions.
     */
    private Realm mRealm;
    private LinearLayout mLlRoot;
    /**
     * Shared between the history list shown on screen and the clear button. It is built in
     * initData with the Realm instance and the history class that matches the mode.
     */
    private HistoryAdapter historyAdapter;
    private ImageView mImgNoData;
    private LinearLayout mLlTop;
    private SearchPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * The term of the last search actually sent. Filter changes and load-more reuse it, so text
     * typed but not yet searched is ignored by them.
     */
    private String keyword;
    /**
     * One-based page index. New searches and filter changes reset it to 1. onLoadMore raises it
     * before the request, and the failure callbacks lower it again.
     */
    private int pageNo=1;

    private WorkerRecyclerAdapter recyclerAdapter;

    private WorkerRecordAdapter recordAdapter;
    /**
     * True selects the database mode (sourceType/state filters, DataBaseHistoryBean history).
     * False selects the record mode (fanfeiType/status filters, RecordHistoryBean history).
     */
    private boolean isDatabase;

    //筛选相关参数
    private View mRlFilter;
    private View mTextClear;
    private View mLlClear;
    private PopupWindow popupRecordTime;
    private PopupWindow popupRecordModel;
    private PopupWindow popupRecordStatus;
    private RecyclerView mRecyclerRecordTime;
    private RecyclerView mRecyclerRecordModel;
    private RecyclerView mRecyclerRecordStatus;
    private View popupRecordTimeView;
    private View popupRecordModelView;
    private View popupRecordStatusView;
    private FilterPopupAdapter adapterTime;
    private FilterPopupAdapter adapterModel;
    private FilterPopupAdapter adapterStatus;
    private TextView mTextTime;
    private TextView mTextMoel;
    private TextView mTextStatus;
    private List<HomeFilterUsualBean> timeList;
    private List<HomeFilterUsualBean> statusList;
    private List<HomeFilterUsualBean> modelList;

    private String fanfeiType;//模式
    private String state;//状态
    private String status;//状态
    /**
     * Starts as "desc", but picking an entry in the time popup replaces it with that entry's key,
     * "0" or "1". Requests sent before any pick carry "desc".
     */
    private String updatetimeorder="desc";//时间倒叙/正序
    /**
     * Like fanfeiType, state and status, this stays null until its popup is used, so the first
     * requests send null for every filter.
     */
    private String sourceType;//数据来源

    /**
     * Read from the "isHide" intent extra, default true, and only passed on to the result adapter.
     */
    private boolean isHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set here, because initView looks its views up with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_search);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            // Releases the instance opened in initData. It is null-checked in case the activity
            // closes before initData ran.
            mRealm.close();
        }
    }

    @Override
    void initView() {
        mImgBack = findViewById(R.id.img_worker_search_back);
        mEtKeyword = findViewById(R.id.et_worker_search_keyword);
        mTextSearch = findViewById(R.id.tv_worker_search_search);
        mRecycler = findViewById(R.id.rv_worker_search);
        mSmartLoadMore = findViewById(R.id.srl_worker_search);
        mLlRoot = findViewById(R.id.ll_worker_search_root);
        mImgNoData = findViewById(R.id.tv_worker_search_nodata);
        mLlTop = findViewById(R.id.ll_worker_search_top);
        // Pull-to-refresh is turned off, so the layout only serves as a load-more footer.
        // Load-more itself stays disabled until a non-empty result page arrives.
        mSmartLoadMore.setEnableRefresh(false);


        mRlFilter = findViewById(R.id.rl_worker_record_filter);
        mTextClear = findViewById(R.id.tv_worker_search_clear);
        mLlClear = findViewById(R.id.rl_worker_search_clear);
        mTextTime = findViewById(R.id.tv_worker_record_reverse);
        mTextMoel = findViewById(R.id.tv_worker_record_model);
        mTextStatus = findViewById(R.id.tv_worker_record_status);
        // Turning off nested scrolling lets the list scroll on its own inside the refresh layout's
        // gestures.
        mRecycler.setNestedScrollingEnabled(false);
        loadingDialog=new LoadingDialog(this);

        // The popups and their adapters must exist before initData fills them and setListener
        // attaches item listeners to them.
        initPopup();
    }

    /**
     * Builds three focusable, full-width popups from the same single-choice layout: time order
     * (full height), source or mode (wrap content), and status (300 dp high). Each gets a shadow
     * background, its cancel view handed to Util.cancelView, and a vertical list with an empty
     * FilterPopupAdapter. The three backing lists start empty here and are filled by
     * initPopupData.
     */
    private void initPopup() {
        popupRecordTimeView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupRecordTime = new PopupWindow(popupRecordTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupRecordTime.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupRecordTimeView.findViewById(R.id.view_filter_cancel), popupRecordTime);
        mRecyclerRecordTime = popupRecordTimeView.findViewById(R.id.rv_filter);
        mRecyclerRecordTime.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterTime = new FilterPopupAdapter(null);
        mRecyclerRecordTime.setAdapter(adapterTime);

        popupRecordModelView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupRecordModel = new PopupWindow(popupRecordModelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupRecordModel.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupRecordModelView.findViewById(R.id.view_filter_cancel), popupRecordModel);
        mRecyclerRecordModel = popupRecordModelView.findViewById(R.id.rv_filter);
        mRecyclerRecordModel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterModel = new FilterPopupAdapter(null);
        mRecyclerRecordModel.setAdapter(adapterModel);

        popupRecordStatusView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupRecordStatus = new PopupWindow(popupRecordStatusView, ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(this, 300), true);
        popupRecordStatus.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupRecordStatusView.findViewById(R.id.view_filter_cancel), popupRecordStatus);
        mRecyclerRecordStatus = popupRecordStatusView.findViewById(R.id.rv_filter);
        mRecyclerRecordStatus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterStatus = new FilterPopupAdapter(null);
        mRecyclerRecordStatus.setAdapter(adapterStatus);


        // initPopupData appends to these lists without clearing them, so they must be empty when
        // it runs.
        timeList = new ArrayList<>();
        statusList = new ArrayList<>();
        modelList = new ArrayList<>();
    }

    /**
     * Fills the three filter lists for the current mode. Item 0 of each list is checked and stands
     * for "all". Each item's key is the string sent to the presenter when that item is picked, and
     * the header label is set from the item's name.
     */
    private void initPopupData() {
        if (isDatabase) {
            mTextMoel.setText("所有来源");
            // The database source filter has five entries, keyed "0" to "4" in the same order as
            // their positions.
            for (int i = 0; i < 5; i++) {
                HomeFilterUsualBean bean = new HomeFilterUsualBean();
                if (i == 0) {
                    bean.setChecked(true);
                    bean.setKey(String.valueOf(i));
                    bean.setName("所有来源");
                } else if (i == 1) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("我登记的");
                } else if (i == 2) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("推广报名");
                } else if (i == 3) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("我接单的");
                } else {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("工友推荐");
                }
                modelList.add(bean);
            }
            adapterModel.replaceData(modelList);

            // Positions and keys part ways from position 3 on. The eight status entries are keyed
            // 0, 1, 2, 4, 5, 7, 8, 9, so the fourth entry (position 3) sends state "4", not "3".
            for (int i = 0; i < 8; i++) {
                HomeFilterUsualBean bean = new HomeFilterUsualBean();
                if (i == 0) {
                    bean.setChecked(true);
                    bean.setKey(String.valueOf(i));
                    bean.setName("所有状态");
                } else if (i == 1) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("登记");
                } else if (i == 2) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("报名");
                } else if (i == 3) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(4));
                    bean.setName("入职");
                } else if (i == 4) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(5));
                    bean.setName("离职");
                } else if (i == 5) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(7));
                    bean.setName("面试通过");
                } else if (i == 6) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(8));
                    bean.setName("面试未通过");
                } else {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(9));
                    bean.setName("面试未参加");
                }
                statusList.add(bean);
            }
            adapterStatus.replaceData(statusList);
        } else {
            // The record-mode mode filter has four entries keyed "0" to "3". Only the header text
            // for this filter keeps its layout default here, while the database branch sets it to
            // the first entry's name.
            for (int i = 0; i < 4; i++) {
                HomeFilterUsualBean bean = new HomeFilterUsualBean();
                if (i == 0) {
                    bean.setChecked(true);
                    bean.setKey(String.valueOf(i));
                    bean.setName("所有模式");
                } else if (i == 1) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("单次返");
                } else if (i == 2) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("连续返");
                } else if (i == 3) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("小时工");
                }
                modelList.add(bean);
            }
            adapterModel.replaceData(modelList);

            // The record-mode status filter has six entries, keyed by their position "0" to "5".
            for (int i = 0; i < 6; i++) {
                HomeFilterUsualBean bean = new HomeFilterUsualBean();
                if (i == 0) {
                    bean.setChecked(true);
                    bean.setKey(String.valueOf(i));
                    bean.setName("所有模式");
                } else if (i == 1) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("报名");
                } else if (i == 2) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("在职");
                } else if (i == 3) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("面试失败");
                } else if (i == 4) {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("入职失败");
                } else {
                    bean.setChecked(false);
                    bean.setKey(String.valueOf(i));
                    bean.setName("已离职");
                }
                statusList.add(bean);
            }
            adapterStatus.replaceData(statusList);
        }

        // The time-order list is the same in both modes. Key "0" is the first entry and key "1"
        // the second, and both go straight into updatetimeorder.
        for (int i = 0; i < 2; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            if (i == 0) {
                bean.setChecked(true);
                bean.setKey(String.valueOf(i));
                bean.setName("更新时间倒序");
            } else {
                bean.setChecked(false);
                bean.setKey(String.valueOf(i));
                bean.setName("更新时间正序");
            }
            timeList.add(bean);
        }
        adapterTime.replaceData(timeList);
    }

    @Override
    void initData() {
        // The default is true, so an intent without the extra opens the database mode.
        isDatabase = getIntent().getBooleanExtra("isDatabase", true);
        Log.e("TAG", "initData: " + isDatabase);

        // Listener for the presenter that the result adapters use for per-row actions. Only
        // confirm, change and the two delete callbacks act. They update the row at the given
        // position in the adapter, and all other callbacks are left empty.
        WorkerContract.View view = new WorkerContract.View() {
            @Override
            public void getRecyclerDataSuccess(WorkerRecyclerBean bean, boolean isNetFlash) {

            }

            @Override
            public void getRecyclerDataFail(String msg) {

            }

            @Override
            public void getRecordDataSuccess(WorkerRecordBean bean, boolean isNetFlash) {

            }

            @Override
            public void getRecordFail(String msg) {

            }

            @Override
            public void getInfoDataSuccess(WorkerInfoBean bean) {

            }

            @Override
            public void getInfoDataFail(String msg) {

            }

            @Override
            public void makesureSuccess(int position) {
                Toast.makeText(WorkerSearchActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // The adapter's own list is changed in place and passed back to replaceData to
                // redraw. Position must still be the row the action started from.
                List<WorkerRecordBean.ParamBean.DataBean> data = recordAdapter.getData();
                // Marks the confirmed row by setting ischufa to 1.
                data.get(position).setIschufa(1);
                recordAdapter.replaceData(data);
            }

            @Override
            public void makesureFail(String msg) {

            }

            @Override
            public void changeSuccess(String date, int position, String des) {
                List<WorkerRecordBean.ParamBean.DataBean> data = recordAdapter.getData();
                data.get(position).setArrval_time(date);
                data.get(position).setDescription(des);
                recordAdapter.replaceData(data);
                Toast.makeText(WorkerSearchActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void changeFail(String msg) {

            }

            @Override
            public void cancelSuccess(int position) {

            }

            @Override
            public void cancelFail(String msg) {

            }

            @Override
            public void deleteSuccess(int position) {
                Toast.makeText(WorkerSearchActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                // Only the database mode creates recyclerAdapter, so only its rows can reach this
                // callback. deleteRecordSuccess below serves the record mode's recordAdapter in
                // the same way.
                recyclerAdapter.remove(position);
            }

            @Override
            public void deleteFail(String msg) {

            }

            @Override
            public void deleteRecordSuccess(int position) {
                Toast.makeText(WorkerSearchActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                recordAdapter.remove(position);
            }

            @Override
            public void deleteRecordFail(String msg) {

            }

            @Override
            public void getRecordFilterDataSuccess(RecordFilterBean bean) {

            }

            @Override
            public void getFilterSuccess(DataBaseFilterBaen bean) {

            }
        };
        // Shared by the per-row actions of whichever result adapter is created next. Search
        // requests go through the separate SearchPresenter created below.
        WorkerPresenter p = new WorkerPresenter(view);

        isHide = getIntent().getBooleanExtra("isHide", true);
        // Exactly one of recyclerAdapter and recordAdapter is created, the other stays null. Any
        // code that touches them checks isDatabase first.
        if (isDatabase) {
            boolean isCertification = getIntent().getBooleanExtra("isCertification", true);
            recyclerAdapter = new WorkerRecyclerAdapter(null, isHide, this, p, isCertification, mLlRoot);
            // This adapter is replaced within the same method by the history adapter. It is set
            // again when the first result arrives.
            mRecycler.setAdapter(recyclerAdapter);

        } else {
            recordAdapter = new WorkerRecordAdapter(null, this, mLlRoot, p, isHide);
            mRecycler.setAdapter(recordAdapter);
        }

        mSmartLoadMore.setEnableLoadMore(false);
        // Starts in the reversed layout used for history. With reverseLayout true, the last
        // keyword read from Realm is drawn at the top of the list.
        reverseRecycler(true);

        presenter = new SearchPresenter(this);
        mRealm = Realm.getDefaultInstance();
        // Reads every stored keyword into a plain list of strings for HistoryAdapter. The clear
        // row is shown only when there is at least one keyword, and the history adapter becomes
        // the list's adapter.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                if (isDatabase) {
                    RealmResults<DataBaseHistoryBean> result = realm.where(DataBaseHistoryBean.class).findAll();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        list.add(result.get(i).getKeyword());
                    }
                    if (list.size() > 0) {
                        mLlClear.setVisibility(View.VISIBLE);
                    } else {
                        mLlClear.setVisibility(View.GONE);
                    }
                    historyAdapter = new HistoryAdapter(list, (HistoryClickInterface) WorkerSearchActivity.this, mRealm, DataBaseHistoryBean.class);
                    mRecycler.setAdapter(historyAdapter);
                } else {
                    RealmResults<RecordHistoryBean> result = realm.where(RecordHistoryBean.class).findAll();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        list.add(result.get(i).getKeyword());
                    }
                    if (list.size() > 0) {
                        mLlClear.setVisibility(View.VISIBLE);
                    } else {
                        mLlClear.setVisibility(View.GONE);
                    }
                    historyAdapter = new HistoryAdapter(list, (HistoryClickInterface) WorkerSearchActivity.this, mRealm, RecordHistoryBean.class);
                    mRecycler.setAdapter(historyAdapter);
                }
            }
        });
        // Runs after the adapters and mode are set, because the lists it builds depend on
        // isDatabase.
        initPopupData();
    }

    @Override
    void setListener() {
        mImgBack.setOnClickListener(this);
        mTextSearch.setOnClickListener(this);
        mEtKeyword.setOnClickListener(this);
        mSmartLoadMore.setOnLoadMoreListener(this);
        mEtKeyword.addTextChangedListener(this);
        mTextClear.setOnClickListener(this);
        mTextTime.setOnClickListener(this);
        mTextMoel.setOnClickListener(this);
        mTextStatus.setOnClickListener(this);
        if (isDatabase) {
            // Shows the no-data image when the result adapter reports a full change and holds no
            // rows, and hides it otherwise. The check reads the result adapter's data even while
            // the history list is on screen.
            recyclerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (isDatabase) {
                        if (recyclerAdapter.getData().size() > 0) {
                            mImgNoData.setVisibility(View.GONE);
                        } else {
                            mImgNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            recordAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (!isDatabase) {
                        if (recordAdapter.getData().size() > 0) {
                            mImgNoData.setVisibility(View.GONE);
                        } else {
                            mImgNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        // Single choice: every entry is unchecked, then the tapped one is checked and redrawn. The
        // pick then restarts the search from page 1 with the current keyword and the other filters
        // unchanged. The loading dialog opened here is closed by the success or failure callback.
        adapterTime.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = (List<HomeFilterUsualBean>) adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            updatetimeorder = data.get(position).getKey();
            mTextTime.setText(data.get(position).getName());
            pageNo = 1;
            if (isDatabase) {
                presenter.getDatabaseSearchData(Util.getToken(this), keyword, pageNo, sourceType, state, updatetimeorder);
            } else {
                presenter.getRecordSearchData(Util.getToken(this), keyword, pageNo, status, fanfeiType, updatetimeorder);
            }
            popupRecordTime.dismiss();
            loadingDialog.show();
        });
        // Same single-choice flow as the time popup. The picked key goes into sourceType in the
        // database mode or fanfeiType in the record mode.
        adapterModel.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = (List<HomeFilterUsualBean>) adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextMoel.setText(data.get(position).getName());
            pageNo = 1;
            if (isDatabase) {
                sourceType = data.get(position).getKey();
                presenter.getDatabaseSearchData(Util.getToken(this), keyword, pageNo, sourceType, state, updatetimeorder);
            } else {
                fanfeiType = data.get(position).getKey();
                presenter.getRecordSearchData(Util.getToken(this), keyword, pageNo, status, fanfeiType, updatetimeorder);

            }
            popupRecordModel.dismiss();
            loadingDialog.show();
        });
        // Same single-choice flow. The picked key goes into state in the database mode or status
        // in the record mode. These fields are separate, so each mode only ever sends its own one.
        adapterStatus.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = (List<HomeFilterUsualBean>) adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextStatus.setText(data.get(position).getName());
            pageNo = 1;
            if (isDatabase) {
                state = data.get(position).getKey();
                presenter.getDatabaseSearchData(Util.getToken(this), keyword, pageNo, sourceType, state, updatetimeorder);
            } else {
                status = data.get(position).getKey();
                presenter.getRecordSearchData(Util.getToken(this), keyword, pageNo, status, fanfeiType, updatetimeorder);
            }
            popupRecordStatus.dismiss();
            loadingDialog.show();
        });

    }

    /**
     * Holds the last flag given to reverseRecycler, not whether results are shown. It is true
     * while the reversed history layout is in place, and the result callbacks check it to switch
     * back.
     */
    private boolean isDataShow = false;

    /**
     * Installs a new layout manager each time instead of changing the current one, and records the
     * flag so the layout is only rebuilt when needed.
     */
    public void reverseRecycler(boolean isShow) {
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, isShow));
        isDataShow = isShow;
    }

    /**
     * Called by HistoryAdapter when a saved keyword is tapped. It puts the keyword in the box and
     * searches it from page 1 with the current filters. Unlike the search button, it does not
     * rewrite the stored history.
     */
    @Override
    public void historyClick(String s) {
        keyword = s;
        // Filling the box runs afterTextChanged, which does nothing here because the text is not
        // empty.
        mEtKeyword.setText(s);
        pageNo = 1;
        if (isDatabase) {
            presenter.getDatabaseSearchData(Util.getToken(this), s, pageNo, sourceType, state, updatetimeorder);
        } else {
            presenter.getRecordSearchData(Util.getToken(this), keyword, pageNo, status, fanfeiType, updatetimeorder);
        }
        hideInput();
        loadingDialog.show();
    }

    @Override
    public void ordersSuccess(int position) {

    }

    @Override
    public void cancelSuccess(int position) {

    }

    @Override
    public void searchSuccess(HomeDataBean bean, int page, boolean isNet) {

    }

    @Override
    public void searchFail(String message) {

    }

    @Override
    public void getDatabaseSuccess(WorkerRecyclerBean bean, int page) {
        LogUtil.e("TAG", "求职者数据库数据");
        mRlFilter.setVisibility(View.VISIBLE);
        mLlClear.setVisibility(View.GONE);
        // The adapter is reset only when another one (the history adapter) is in place. This keeps
        // an appended page from being redrawn from scratch.
        if (!(mRecycler.getAdapter() == recyclerAdapter)) {
            mRecycler.setAdapter(recyclerAdapter);
        }
        if (isDataShow) {
            reverseRecycler(false);
        }
        if (page == 1) {
            if (recyclerAdapter != null && bean.getParam().getData() != null) {
                recyclerAdapter.replaceData(bean.getParam().getData());
                mRecycler.scrollToPosition(0);
                if (bean.getParam().getData().size() > 0) {
                    mSmartLoadMore.setEnableLoadMore(true);
                }
            }
        } else {
            if (recyclerAdapter != null && bean.getParam().getData() != null) {
                recyclerAdapter.addData(bean.getParam().getData());
                if (bean.getParam().getData().size() > 0) {
                    mSmartLoadMore.setEnableLoadMore(true);
                }
            }
        }

        // Only later pages come from onLoadMore, so only they need the footer's loading state
        // ended.
        if (page != 1) {
            mSmartLoadMore.finishLoadMore();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDatabaseFail(String msg) {
        mSmartLoadMore.finishLoadMore();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (pageNo > 1) {
            pageNo--;
        }
        Util.loginAgain(msg, this);
    }

    @Override
    public void getRecordSuccess(WorkerRecordBean bean, int page) {
        LogUtil.e("TAG", "求职者报名记录数据:" + (bean.getParam().getData() == null ? 0 : bean.getParam().getData().size()));
        mRlFilter.setVisibility(View.VISIBLE);
        mLlClear.setVisibility(View.GONE);
        if (!(mRecycler.getAdapter() == recordAdapter)) {
            mRecycler.setAdapter(recordAdapter);
        }
        if (isDataShow) {
            reverseRecycler(false);
        }
        if (page == 1) {
            if (recordAdapter != null && bean.getParam().getData() != null) {
                recordAdapter.replaceData(bean.getParam().getData());
                mRecycler.scrollToPosition(0);
                if (bean.getParam().getData().size() > 0) {
                    mSmartLoadMore.setEnableLoadMore(true);
                }
            }
        } else {
            if (recordAdapter != null && bean.getParam().getData() != null) {
                recordAdapter.addData(bean.getParam().getData());
                if (bean.getParam().getData().size() > 0) {
                    mSmartLoadMore.setEnableLoadMore(true);
                }
            }
        }

        if (page != 1) {
            mSmartLoadMore.finishLoadMore();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getRecordFail(String msg) {
        mSmartLoadMore.finishLoadMore();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (pageNo > 1) {
            pageNo--;
        }
        Util.loginAgain(msg, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_worker_search_back:
                hideInput();
                finish();
                break;
            case R.id.tv_worker_record_model:
                // The three filter headers each open their own popup anchored under the tapped
                // view.
                Util.showAsDropDown(popupRecordModel, v, 0, 0);
                break;
            case R.id.tv_worker_record_reverse:
                Util.showAsDropDown(popupRecordTime, v, 0, 0);
                break;
            case R.id.tv_worker_record_status:
                Util.showAsDropDown(popupRecordStatus, v, 0, 0);
                break;
            case R.id.tv_worker_search_search:
                // Trimmed, so a box holding only spaces is treated as empty and only shows the
                // toast.
                String string = mEtKeyword.getText().toString().trim();
                if (!TextUtils.isEmpty(string)) {
                    MobclickAgent.onEvent(this, "Index_SouSuo", string);
                    hideInput();
                    //搜索请求
                    loadingDialog.show();
                    keyword = string;
                    // A typed search always starts again from page 1 but keeps every filter
                    // already picked.
                    pageNo = 1;
                    if (isDatabase) {
                        presenter.getDatabaseSearchData(Util.getToken(this), keyword, pageNo, sourceType, state, updatetimeorder);
                    } else {
                        presenter.getRecordSearchData(Util.getToken(this), keyword, pageNo, status, fanfeiType, updatetimeorder);
                    }
                    // Removes any stored entry equal to this keyword and all but the newest 19
                    // entries of the query, then saves this keyword, which keeps the history to about
                    // twenty entries with no duplicates.
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            LogUtil.e("TAG", "execute: ");
                            //去掉重复的关键词和多出的旧记录，再保存本次关键词
                            if (isDatabase) {
                                RealmResults<DataBaseHistoryBean> result = realm.where(DataBaseHistoryBean.class).findAll();
                                // RealmResults are live, so deleting from them while looping would
                                // shift the indexes. The ArrayList copy keeps each index pointing
                                // at the same object. For example, with 25 stored entries and no
                                // match, indexes 0 to 5 are deleted (i < 25 - 19). That leaves 19,
                                // and the new keyword makes 20. If a matching entry is among the
                                // kept 19, it is deleted too and 19 remain.
                                List<DataBaseHistoryBean> snapshot = new ArrayList<>(result);
                                for (int i = 0; i < snapshot.size(); i++) {
                                    if (snapshot.get(i).getKeyword().equals(keyword)) {
                                        snapshot.get(i).deleteFromRealm();
                                    } else {
                                        if (i < snapshot.size() - 19) {
                                            snapshot.get(i).deleteFromRealm();
                                        }
                                    }
                                }
                                // The new entry is created last, so it sits at the end of the
                                // stored order, which the reversed history layout shows at the
                                // top.
                                DataBaseHistoryBean bean = realm.createObject(DataBaseHistoryBean.class);
                                bean.setKeyword(keyword);
                            } else {
                                RealmResults<RecordHistoryBean> result = realm.where(RecordHistoryBean.class).findAll();
                                List<RecordHistoryBean> snapshot = new ArrayList<>(result);
                                for (int i = 0; i < snapshot.size(); i++) {
                                    if (snapshot.get(i).getKeyword().equals(keyword)) {
                                        snapshot.get(i).deleteFromRealm();
                                    } else {
                                        if (i < snapshot.size() - 19) {
                                            snapshot.get(i).deleteFromRealm();
                                        }
                                    }
                                }
                                RecordHistoryBean bean = realm.createObject(RecordHistoryBean.class);
                                bean.setKeyword(keyword);
                            }
                        }

                    });
                } else {
                    Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_worker_search_clear:
                // deleteAllFromRealm returns false when nothing was stored. In that case the
                // on-screen list and the clear row are left as they are and no toast is shown.
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        if (isDatabase) {
                            RealmResults<DataBaseHistoryBean> result = realm.where(DataBaseHistoryBean.class).findAll();
                            if (result.deleteAllFromRealm()) {
                                // The adapter's own list is cleared in place, so the rows
                                // disappear without building a new list.
                                historyAdapter.getData().clear();
                                historyAdapter.notifyDataSetChanged();
                                mLlClear.setVisibility(View.GONE);
                                Toast.makeText(context, "已清空", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            RealmResults<RecordHistoryBean> result = realm.where(RecordHistoryBean.class).findAll();
                            if (result.deleteAllFromRealm()) {
                                historyAdapter.getData().clear();
                                historyAdapter.notifyDataSetChanged();
                                mLlClear.setVisibility(View.GONE);
                                Toast.makeText(context, "已清空", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Closes the soft keyboard tied to the keyword box's window. The null check covers a missing
     * input service.
     */
    private void hideInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(mEtKeyword.getWindowToken(), 0);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;

        if (isDatabase) {
            presenter.getDatabaseSearchData(Util.getToken(this), keyword, pageNo, sourceType, state, updatetimeorder);
        } else {
            presenter.getRecordSearchData(Util.getToken(this), keyword, pageNo, status, fanfeiType, updatetimeorder);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            mImgNoData.setVisibility(View.GONE);
            mRlFilter.setVisibility(View.GONE);
            mSmartLoadMore.setEnableLoadMore(false);
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // Runs before the history adapter is set, so the keywords are drawn in the
                    // reversed order used in initData, with the newest at the top.
                    reverseRecycler(true);
                    if (isDatabase) {
                        RealmResults<DataBaseHistoryBean> result = realm.where(DataBaseHistoryBean.class).findAll();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            list.add(result.get(i).getKeyword());
                        }
                        if (list.size() > 0) {
                            mLlClear.setVisibility(View.VISIBLE);
                        } else {
                            mLlClear.setVisibility(View.GONE);
                        }
                        // replaceData refreshes the adapter's list from Realm, so keywords saved
                        // by searches since initData appear here as well.
                        historyAdapter.replaceData(list);
                        mRecycler.setAdapter(historyAdapter);
                    } else {
                        RealmResults<RecordHistoryBean> result = realm.where(RecordHistoryBean.class).findAll();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            list.add(result.get(i).getKeyword());
                        }
                        if (list.size() > 0) {
                            mLlClear.setVisibility(View.VISIBLE);
                        } else {
                            mLlClear.setVisibility(View.GONE);
                        }
                        historyAdapter.replaceData(list);
                        mRecycler.setAdapter(historyAdapter);
                    }
                }
            });
        }
    }

}
