/*
 * Drives a two-tab screen that shares one RecyclerView: a paged, filterable list shown by
 * WorkerRecyclerAdapter, and a paged, filterable record list shown by WorkerRecordAdapter.
 * Whichever adapter is attached to mRecycler is the active tab, and most handlers branch on that
 * check. Requests go through WorkerPresenter, which answers through the WorkerContract.View
 * callbacks here. The info callback starts the first list load, and each list callback either
 * appends a page or replaces the data. Filter choices made in drop-down PopupWindows and two
 * "more" panels are kept in string fields and page counters, and every later request reuses them.
 */
package com.fenvatec.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.BaseFragment;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.WorkerSearchActivity;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.adatper.FilterUsualAdapter;
import com.fenvatec.adatper.WorkerRecordAdapter;
import com.fenvatec.adatper.WorkerRecyclerAdapter;
import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.WorkerInfoBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.contract.WorkerContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.WorkerPresenter;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, presenter view and refresh/load-more listener, so all the
 * handlers below share these fields directly; onClick tells its sources apart only by view id.
 */
public class WorkerFragment extends BaseFragment implements View.OnClickListener, WorkerContract.View, OnRefreshLoadMoreListener , Serializable {


    private RelativeLayout mEtSerach;
    private TextView mTextShare;
    private TextView mTextGrab;
    private TextView mTextAdd;
    private TextView mTextBusiness;
    private TextView mTextWait;
    private RelativeLayout mLlDataBase;
    private RelativeLayout mLlRecord;
    private TextView mTextReverse;
    private TextView mTextModel;
    private TextView mTextFilter;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mRefreshLayout;
    private View mLlGrab;
    private TextView mTextDatabase;
    private TextView mTextRecord;
    private ImageView mSuspensionEntry;
    private TextView mTextStatus;


    /**
     * Root view returned by inflatView. initView looks up every widget inside it, so inflatView
     * must run before initView.
     */
    private View inflateView;
    public static final String TAG = WorkerFragment.class.getSimpleName();
    /**
     * Refreshed from Util.getToken or the shared preferences by onRefresh, onLoadMore and the
     * switch to the record tab; the other handlers reuse whatever value was read last.
     */
    private String token;
    private WorkerPresenter presenter;
    private WorkerRecyclerAdapter adapter;
    private RecyclerView mRecyclerRecord;
    private WorkerRecordAdapter adapterRecord;
    /**
     * One empty-state image serves both tabs. The tab switches and the adapter observers set it
     * only from the adapter that is currently attached.
     */
    private View mImgEmpty;
    /**
     * Shown when a load starts. It is dismissed by getRecyclerDataSuccess, getRecyclerDataFail and
     * getRecordDataSuccess, and a touch outside it does not cancel it.
     */
    private LoadingDialog progressDialog;
    /**
     * Starts true and is replaced by each info response. It reaches the adapters at construction
     * and through updateRes, and reaches the search screen as the isHide extra.
     */
    private boolean hidebelong = true;

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is added by the caller.
        inflateView = inflater.inflate(R.layout.fragment_work_layout, container, false);
        return inflateView;
    }

    //标签弹窗
    private PopupWindow popupTime, popupFrom, popupStatus, popupMore;
    private View popupTimeView, popupFromView, popupStatusView, popupMoreView;
    private RecyclerView mRecyclerTime, mRecyclerFrom, mRecyclerStatus, mMoreRecyclerSex,
            mMoreRecyclerAge, mMoreRecyclerFrom, mMoreRecyclerStatus;
    /**
     * Backing lists for the database-tab filters, which getFilterSuccess clears and refills. They
     * are created in initPopup, so that method must run before the filter response arrives or the
     * clear calls would hit null.
     */
    private List<HomeFilterUsualBean> fromList, fromMoreList, statusList, statusMoreList,
            sexMoreList, ageMoreList, timeList;
    private FilterPopupAdapter adapterTime, adapterFrom, adapterStatus;
    private FilterUsualAdapter adapterMoreSex, adapterMoreAge, adapterMoreFrom, adapterMoreStatus;
    private View mRlFilter;
    private View mRlRecordFilter;
    private View mTextInto, mTextReset;

    @Override
    public void initView() {
        // Every lookup below reads from inflateView. The record-filter text views found here, such
        // as mTextRecordTime, are declared further down the class.
        mEtSerach = inflateView.findViewById(R.id.et_worker_search);
        mTextShare = inflateView.findViewById(R.id.tv_worker_share);
        mTextGrab = inflateView.findViewById(R.id.tv_worker_grab);
        mTextAdd = inflateView.findViewById(R.id.tv_worker_add);
        mTextBusiness = inflateView.findViewById(R.id.tv_worker_business);
        mTextWait = inflateView.findViewById(R.id.tv_worker_wait);
        mLlDataBase = inflateView.findViewById(R.id.rl_worker_database);
        mLlRecord = inflateView.findViewById(R.id.rl_worker_record);
        mTextReverse = inflateView.findViewById(R.id.tv_worker_reverse);
        mTextModel = inflateView.findViewById(R.id.tv_worker_model);
        mTextFilter = inflateView.findViewById(R.id.tv_worker_filter);
        mRecycler = inflateView.findViewById(R.id.rv_worker);
        mRefreshLayout = inflateView.findViewById(R.id.srl_worker);
        mLlGrab = inflateView.findViewById(R.id.ll_worker_grab);
        mTextDatabase = inflateView.findViewById(R.id.tv_worker_database);
        mTextRecord = inflateView.findViewById(R.id.tv_worker_record);
        mSuspensionEntry = inflateView.findViewById(R.id.tv_worker_entry);
        mRecyclerRecord = inflateView.findViewById(R.id.rv_worker_record);
        mTextStatus = inflateView.findViewById(R.id.tv_worker_status);
        mRlFilter = inflateView.findViewById(R.id.rl_worker_filter);
        mRlRecordFilter = inflateView.findViewById(R.id.rl_worker_record_filter);
        mTextRecordTime = inflateView.findViewById(R.id.tv_worker_record_reverse);
        mTextRecordModel = inflateView.findViewById(R.id.tv_worker_record_model);
        mTextRecordStatus = inflateView.findViewById(R.id.tv_worker_record_status);
        mTextRecordMore = inflateView.findViewById(R.id.tv_worker_record_filter);
        mImgEmpty = inflateView.findViewById(R.id.img_worker_empty);
        // The loading dialog appears at once and stays up until the first list callback dismisses
        // it.
        progressDialog = new LoadingDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Turns off nested scrolling for the shared list; initData does the same for
        // mRecyclerRecord.
        mRecycler.setNestedScrollingEnabled(false);
        // Keeps the soft keyboard hidden when the window shows; the search entry is a
        // RelativeLayout that opens a separate screen instead of taking text here.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //简易PopupWindow
        initPopup();
        initRecordPopup();
    }


    /**
     * 初始化弹窗中的PopupWindow
     */
    private void initPopup() {

        //时间排序popup
        popupTimeView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        // The time-sort popup fills the screen, the source popup wraps its content, the status
        // popup is capped at 300 dp (converted with Util.dip2px), and the more panel fills the
        // screen. The final true makes each popup focusable, so it takes touches and back presses
        // until it is dismissed.
        popupTime = new PopupWindow(popupTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Paints the popup's background with the shadow colour; the more panel further down gets
        // no background drawable.
        popupTime.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));

        Util.cancelView(popupTimeView.findViewById(R.id.view_filter_cancel), popupTime);
        mRecyclerTime = popupTimeView.findViewById(R.id.rv_filter);
        mRecyclerTime.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

//        来源筛选
        popupFromView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupFrom = new PopupWindow(popupFromView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupFrom.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));

        Util.cancelView(popupFromView.findViewById(R.id.view_filter_cancel), popupFrom);
        mRecyclerFrom = popupFromView.findViewById(R.id.rv_filter);
        mRecyclerFrom.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

//        状态筛选
        popupStatusView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupStatus = new PopupWindow(popupStatusView, ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(activity, 300), true);
        popupStatus.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));

        Util.cancelView(popupStatusView.findViewById(R.id.view_filter_cancel), popupStatus);
        mRecyclerStatus = popupStatusView.findViewById(R.id.rv_filter);
        mRecyclerStatus.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

//        更多筛选弹窗
        popupMoreView = LayoutInflater.from(activity).inflate(R.layout.popup_worker_filter_more_layout, null);
        // Unlike the three list popups, this panel is given no background drawable.
        popupMore = new PopupWindow(popupMoreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        Util.cancelView(popupMoreView.findViewById(R.id.more_filter_cancel), popupMore);
        mMoreRecyclerSex = popupMoreView.findViewById(R.id.rv_worker_filter_sex);
        // Sex, age, source and status options in the more panel are laid out three per row.
        mMoreRecyclerSex.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));

        mMoreRecyclerAge = popupMoreView.findViewById(R.id.rv_worker_filter_age);
        mMoreRecyclerAge.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));

        mMoreRecyclerFrom = popupMoreView.findViewById(R.id.rv_worker_filter_from);
        mMoreRecyclerFrom.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));

        mMoreRecyclerStatus = popupMoreView.findViewById(R.id.rv_worker_filter_status);
        mTextReset = popupMoreView.findViewById(R.id.tv_worker_filter_reset);
        mTextInto = popupMoreView.findViewById(R.id.tv_worker_filter_into);

        mMoreRecyclerStatus.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));

        // Every popup adapter starts with null data; getFilterSuccess fills them through
        // replaceData once the presenter answers.
        adapterTime = new FilterPopupAdapter(null);
        mRecyclerTime.setAdapter(adapterTime);

        adapterFrom = new FilterPopupAdapter(null);
        mRecyclerFrom.setAdapter(adapterFrom);

        adapterStatus = new FilterPopupAdapter(null);
        mRecyclerStatus.setAdapter(adapterStatus);

        adapterMoreSex = new FilterUsualAdapter(null, false);
        mMoreRecyclerSex.setAdapter(adapterMoreSex);

        adapterMoreAge = new FilterUsualAdapter(null, false);
        mMoreRecyclerAge.setAdapter(adapterMoreAge);

        // The second argument is true only for the source and status grids. These are the two
        // grids whose checked keys changeParams joins into a comma list; sex and age give a single
        // key.
        adapterMoreFrom = new FilterUsualAdapter(null, true);
        mMoreRecyclerFrom.setAdapter(adapterMoreFrom);

        adapterMoreStatus = new FilterUsualAdapter(null, true);
        mMoreRecyclerStatus.setAdapter(adapterMoreStatus);

        // Lists are created once here and reused: getFilterSuccess clears and refills them on each
        // response.
        fromList = new ArrayList<>();
        fromMoreList = new ArrayList<>();
        statusList = new ArrayList<>();
        statusMoreList = new ArrayList<>();
        sexMoreList = new ArrayList<>();
        ageMoreList = new ArrayList<>();
        timeList = new ArrayList<>();
    }

    /**
     * Record-tab filter bar labels. They are looked up in initView, given listeners in
     * setListener, and their text is replaced by the name of the chosen drop-down row.
     */
    private TextView mTextRecordTime;
    private TextView mTextRecordModel;
    private TextView mTextRecordStatus;
    private TextView mTextRecordMore;
    private PopupWindow popupRecordTime;
    private View popupRecordTimeView;
    private RecyclerView mRecyclerRecordTime;
    private PopupWindow popupRecordModel;
    private View popupRecordModelView;
    private RecyclerView mRecyclerRecordModel;
    private PopupWindow popupRecordStatus;
    private View popupRecordStatusView;
    private RecyclerView mRecyclerRecordStatus;
    private PopupWindow popupRecordMore;
    private View popupRecordMoreView;
    private RecyclerView mRecyclerRecordMoreStatus, mRecyclerRecordMoreTime, mRecyclerMoreCompany, mRecyclerMoreModel, mRecyclerMoreApply;

    private FilterPopupAdapter adapterRecordTime;
    private FilterPopupAdapter adapterRecordModel;
    private FilterPopupAdapter adapterRecordStatus;
    private FilterUsualAdapter adapterRecordMoreStatus;
    private FilterUsualAdapter adapterRecordMoreTime;
    private FilterUsualAdapter adapterMoreModel;
    private FilterUsualAdapter adapterMoreCompany;
    private FilterUsualAdapter adapterMoreApply;
    private View mTextRecordReset, mTextRecordInto;
    /**
     * Backing lists for the record-tab filters: listUpdate feeds adapterRecordMoreTime and
     * listApply feeds adapterMoreApply. All are created at the end of initRecordPopup.
     */
    private List<HomeFilterUsualBean> listTimeRecord, listModelRecord, listStatusRecord, listTimeRecordMore,
            listStatusRecordMore, listCompany, listUpdate, listApply;

    /**
     * 初始化记录筛选PopupWindow
     */
    private void initRecordPopup() {
        //记录时间排序popup
        popupRecordTimeView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        // Uses the same sizing as the database popups: time sort fills the screen, model wraps its
        // content, status is capped at 300 dp, and the more panel fills the screen.
        popupRecordTime = new PopupWindow(popupRecordTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupRecordTime.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));

        Util.cancelView(popupRecordTimeView.findViewById(R.id.view_filter_cancel), popupRecordTime);
        mRecyclerRecordTime = popupRecordTimeView.findViewById(R.id.rv_filter);
        mRecyclerRecordTime.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        //记录模式排序popup
        popupRecordModelView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupRecordModel = new PopupWindow(popupRecordModelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupRecordModel.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));

        Util.cancelView(popupRecordModelView.findViewById(R.id.view_filter_cancel), popupRecordModel);
        mRecyclerRecordModel = popupRecordModelView.findViewById(R.id.rv_filter);
        mRecyclerRecordModel.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        //记录状态排序popup
        popupRecordStatusView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupRecordStatus = new PopupWindow(popupRecordStatusView, ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(activity, 300), true);
        popupRecordStatus.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));

        Util.cancelView(popupRecordStatusView.findViewById(R.id.view_filter_cancel), popupRecordStatus);
        mRecyclerRecordStatus = popupRecordStatusView.findViewById(R.id.rv_filter);
        mRecyclerRecordStatus.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        //记录更多筛选
        popupRecordMoreView = LayoutInflater.from(activity).inflate(R.layout.popup_worker_record_more_layout, null);
        popupRecordMore = new PopupWindow(popupRecordMoreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        Util.cancelView(popupRecordMoreView.findViewById(R.id.more_filter_cancel), popupRecordMore);
        // The record more layout reuses the sex and age grid ids, here for the status and
        // update-time grids.
        mRecyclerRecordMoreStatus = popupRecordMoreView.findViewById(R.id.rv_worker_filter_sex);
        mRecyclerRecordMoreStatus.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        // Nested scrolling is off on every grid in this panel. The company grid uses two columns
        // and the others use three.
        mRecyclerRecordMoreStatus.setNestedScrollingEnabled(false);

        mRecyclerRecordMoreTime = popupRecordMoreView.findViewById(R.id.rv_worker_filter_age);
        mRecyclerRecordMoreTime.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mRecyclerRecordMoreTime.setNestedScrollingEnabled(false);

        mRecyclerMoreCompany = popupRecordMoreView.findViewById(R.id.rv_worker_filter_company);
        mRecyclerMoreCompany.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        mRecyclerMoreCompany.setNestedScrollingEnabled(false);

        mRecyclerMoreModel = popupRecordMoreView.findViewById(R.id.rv_worker_filter_model);
        mRecyclerMoreModel.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mRecyclerMoreModel.setNestedScrollingEnabled(false);

        mRecyclerMoreApply = popupRecordMoreView.findViewById(R.id.rv_worker_filter_apply);
        mRecyclerMoreApply.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mRecyclerMoreApply.setNestedScrollingEnabled(false);

        // These ids match the buttons in the database more panel, so onClick sends both reset
        // buttons to one case and both confirm buttons to another, and picks the tab from the
        // attached adapter.
        mTextRecordReset = popupRecordMoreView.findViewById(R.id.tv_worker_filter_reset);
        mTextRecordInto = popupRecordMoreView.findViewById(R.id.tv_worker_filter_into);

        adapterRecordTime = new FilterPopupAdapter(null);
        mRecyclerRecordTime.setAdapter(adapterRecordTime);

        adapterRecordModel = new FilterPopupAdapter(null);
        mRecyclerRecordModel.setAdapter(adapterRecordModel);

        adapterRecordStatus = new FilterPopupAdapter(null);
        mRecyclerRecordStatus.setAdapter(adapterRecordStatus);


        // Every record more-panel grid passes false, and changeRecordParams reads a single key
        // from each one.
        adapterRecordMoreStatus = new FilterUsualAdapter(null, false);
        mRecyclerRecordMoreStatus.setAdapter(adapterRecordMoreStatus);

        adapterRecordMoreTime = new FilterUsualAdapter(null, false);
        mRecyclerRecordMoreTime.setAdapter(adapterRecordMoreTime);

        adapterMoreModel = new FilterUsualAdapter(null, false);
        mRecyclerMoreModel.setAdapter(adapterMoreModel);

        adapterMoreCompany = new FilterUsualAdapter(null, false);
        mRecyclerMoreCompany.setAdapter(adapterMoreCompany);

        adapterMoreApply = new FilterUsualAdapter(null, false);
        mRecyclerMoreApply.setAdapter(adapterMoreApply);

        listTimeRecord = new ArrayList<>();
        listModelRecord = new ArrayList<>();
        listStatusRecord = new ArrayList<>();
        listTimeRecordMore = new ArrayList<>();
        listStatusRecordMore = new ArrayList<>();
        listCompany = new ArrayList<>();
        listUpdate = new ArrayList<>();
        listApply = new ArrayList<>();

    }

    @Override
    public void initData() {
        // The presenter is created first because both adapters receive it. hidebelong and
        // isCertification still hold their initial true and false here; later responses pass newer
        // values in through updateRes.
        presenter = new WorkerPresenter(this);
        adapter = new WorkerRecyclerAdapter(null, hidebelong, activity, presenter, isCertification, inflateView);
        mRecycler.setAdapter(adapter);

        // adapterRecord is not attached here; the record tab later attaches it to the shared
        // mRecycler.
        adapterRecord = new WorkerRecordAdapter(null, activity, inflateView, presenter, hidebelong);

        token = Util.getToken(activity);


        mRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // No list request is made directly. getInfoDataSuccess starts the first list load after
        // the info response, and the two filter requests fill the popup adapters.
        presenter.getInfoData(token);
        presenter.getFilterData(token);
        presenter.getRecordFilterData(token);

        // mRecyclerRecord only gets layout settings; the record data is shown in mRecycler
        // instead.
        mRecyclerRecord.setNestedScrollingEnabled(false);
        mRecyclerRecord.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    }



    @Override
    public void setListener() {
        // Needs every view and adapter from initView, initPopup, initRecordPopup and initData;
        // called before them, the first null field would throw.
        mEtSerach.setOnClickListener(this);
        mLlDataBase.setOnClickListener(this);
        mLlRecord.setOnClickListener(this);
        mTextReverse.setOnClickListener(this);
        mTextModel.setOnClickListener(this);
        mTextFilter.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSuspensionEntry.setOnClickListener(this);
        mTextStatus.setOnClickListener(this);

        // mTextReset and mTextInto share ids with mTextRecordReset and mTextRecordInto, so one
        // click case handles each pair.
        mTextReset.setOnClickListener(this);
        mTextInto.setOnClickListener(this);

        mTextRecordTime.setOnClickListener(this);
        mTextRecordModel.setOnClickListener(this);
        mTextRecordStatus.setOnClickListener(this);
        mTextRecordMore.setOnClickListener(this);
        mTextRecordReset.setOnClickListener(this);
        mTextRecordInto.setOnClickListener(this);

        // The three database drop-down handlers act only while the database adapter is attached.
        // Each clears every check, checks the tapped row, stores its key in the matching filter
        // field, copies its name to the bar label, and reloads page 1 with flag false so the
        // result replaces the list.
        adapterTime.setOnItemClickListener((adapter, view, position) -> {
            Log.e(TAG, "setListener: ");
            // this.adapter is the fragment's list adapter; the lambda parameter named adapter is
            // the popup adapter that was tapped.
            if (mRecycler.getAdapter() == this.adapter) {
                List<HomeFilterUsualBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);

                adapterTime.notifyDataSetChanged();
                // Resetting to page 1 makes later load-more calls count on from this new query.
                pageNo = 1;
                updatetimeorder = data.get(position).getKey();
                mTextReverse.setText(data.get(position).getName());
                // The keyword argument is an empty literal here. Elsewhere the keyword field is
                // passed, and it also stays empty because nothing in this class assigns it.
                presenter.getRecyclerData(token, String.valueOf(pageNo), "", sex, age, source_type, state, updatetimeorder, false);
                popupTime.dismiss();
                progressDialog.show();

            }
        });

        adapterFrom.setOnItemClickListener((adapter, view, position) -> {
            if (mRecycler.getAdapter() == this.adapter) {
                List<HomeFilterUsualBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                pageNo = 1;
                // This popup sets a single key. The more panel instead sets source_type to a
                // comma-ended list of keys, and whichever runs last wins.
                source_type = data.get(position).getKey();
                mTextModel.setText(data.get(position).getName());
                presenter.getRecyclerData(token, String.valueOf(pageNo), "", sex, age, source_type, state, updatetimeorder, false);
                popupFrom.dismiss();
                progressDialog.show();

            }
        });
        adapterStatus.setOnItemClickListener((adapter, view, position) -> {
            if (mRecycler.getAdapter() == this.adapter) {
                List<HomeFilterUsualBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                pageNo = 1;
                // state follows the same rule as source_type: one key from this popup, or a
                // comma-ended list from the more panel.
                state = data.get(position).getKey();
                mTextStatus.setText(data.get(position).getName());
                presenter.getRecyclerData(token, String.valueOf(pageNo), "", sex, age, source_type, state, updatetimeorder, false);
                popupStatus.dismiss();
                progressDialog.show();

            }
        });

        // The record drop-down handlers have no tab check, because their bar is hidden when the
        // database tab is chosen. They follow the same steps and reload record page 1, passing
        // every record filter field in the presenter's argument order.
        adapterRecordTime.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            pageNoRecord = 1;
            updatetimeorderRecord = data.get(position).getKey();
            mTextRecordTime.setText(data.get(position).getName());
            presenter.getRecordData(token, String.valueOf(pageNoRecord), updatetimeorderRecord, companynameRecord, statusRecord, fanfeiRecord, updatetimeRecord, update_stimeRecord, update_etimeRecodr, baomingtimeRecord, baoming_stimeRecord, baoming_etimeRecord, "", false);
            popupRecordTime.dismiss();
            progressDialog.show();
        });
        adapterRecordModel.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            pageNoRecord = 1;
            // Record drop-down keys are either empty, for the "all" row added by
            // getRecordFilterDataSuccess, or the row index as text.
            fanfeiRecord = data.get(position).getKey();
            mTextRecordModel.setText(data.get(position).getName());
            presenter.getRecordData(token, String.valueOf(pageNoRecord), updatetimeorderRecord, companynameRecord, statusRecord, fanfeiRecord, updatetimeRecord, update_stimeRecord, update_etimeRecodr, baomingtimeRecord, baoming_stimeRecord, baoming_etimeRecord, "", false);
            popupRecordModel.dismiss();
            progressDialog.show();
        });
        adapterRecordStatus.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            pageNoRecord = 1;
            // Status keys are server ids taken from the record filter response, or empty for the
            // "all" row.
            statusRecord = data.get(position).getKey();
            mTextRecordStatus.setText(data.get(position).getName());
            presenter.getRecordData(token, String.valueOf(pageNoRecord), updatetimeorderRecord, companynameRecord, statusRecord, fanfeiRecord, updatetimeRecord, update_stimeRecord, update_etimeRecodr, baomingtimeRecord, baoming_stimeRecord, baoming_etimeRecord, "", false);
            popupRecordStatus.dismiss();
            progressDialog.show();
        });
        // Runs on full data-set changes of the record adapter. It updates the shared empty image
        // only while this adapter is attached, so changes to the hidden tab's data leave the image
        // alone.
        adapterRecord.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mRecycler.getAdapter() == adapterRecord) {

                    if (adapterRecord.getData().size() == 0) {

                        mImgEmpty.setVisibility(View.VISIBLE);
                    } else {

                        mImgEmpty.setVisibility(View.GONE);
                    }
                }
            }
        });


        // Same rule for the database adapter: the empty image follows its size only while it is
        // the attached adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mRecycler.getAdapter() == adapter) {

                    if (adapter.getData().size() == 0) {

                        mImgEmpty.setVisibility(View.VISIBLE);
                    } else {

                        mImgEmpty.setVisibility(View.GONE);
                    }
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Branches on view id. Several cases also check the attached adapter, because the same
        // view or id serves both tabs.
        switch (v.getId()) {
            case R.id.et_worker_search:
                // The search screen is told which tab is active through isDatabase, and also gets
                // the current certification and hide flags.
                Intent intent = new Intent(activity, WorkerSearchActivity.class);
                if (mRecycler.getAdapter() == adapter) {
                    intent.putExtra("isDatabase", true);
                } else {
                    intent.putExtra("isDatabase", false);
                }
                intent.putExtra("isCertification", isCertification);
                intent.putExtra("isHide", hidebelong);
                startActivity(intent);
                break;

            case R.id.tv_worker_reverse:
                // The database drop-downs open only when the database tab is active; on the record
                // tab these taps do nothing.
                if (mRecycler.getAdapter() == adapter) {
                    Util.showAsDropDown(popupTime, v, 0, 0);
                }
                break;
            case R.id.tv_worker_model:
                if (mRecycler.getAdapter() == adapter) {
                    Util.showAsDropDown(popupFrom, v, 0, 0);
                }
                break;
            case R.id.tv_worker_filter:
                if (mRecycler.getAdapter() == adapter) {
                    Util.showAsDropDown(popupMore, v, 0, 0);
                }
                break;
            case R.id.tv_worker_status:
                if (mRecycler.getAdapter() == adapter) {
                    Util.showAsDropDown(popupStatus, v, 0, 0);
                }
                break;
            // Switching to the record tab sets the empty image from the record data, swaps the
            // filter bars, hides the floating entry button, logs an analytics event, restyles the
            // tab buttons, and then attaches adapterRecord.
            case R.id.rl_worker_record:
                if (adapterRecord.getData().size() == 0) {
                    mImgEmpty.setVisibility(View.VISIBLE);
                } else {
                    mImgEmpty.setVisibility(View.GONE);
                }
                mRlFilter.setVisibility(View.GONE);
                mRlRecordFilter.setVisibility(View.VISIBLE);
                mSuspensionEntry.setVisibility(View.GONE);
                MobclickAgent.onEvent(activity, "User_History","求职者-报名记录");
                changeBtnStatus(false);
                mRecycler.setAdapter(adapterRecord);
                // Reads the token from the app's private preferences under the key "token",
                // falling back to an empty string when it is absent.
                token = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
                if (adapterRecord != null) {
                    // The record list is fetched only while it is empty, using the current page
                    // and filters; later switches show what was already loaded.
                    if (adapterRecord.getData().size() == 0) {
                        progressDialog.show();
                        presenter.getRecordData(token, String.valueOf(pageNoRecord), updatetimeorderRecord, companynameRecord, statusRecord, fanfeiRecord, String.valueOf(updatetimeRecord), update_stimeRecord, update_etimeRecodr, String.valueOf(baomingtimeRecord), baoming_stimeRecord, baoming_etimeRecord, "", false);
                    }
                } else {
                    Toast.makeText(activity, "数据未完成加载", Toast.LENGTH_SHORT).show();
                }
                break;
            // Switching back does not reload; the database adapter keeps the data it already held.
            case R.id.rl_worker_database:
                if (adapter.getData().size() == 0) {
                    mImgEmpty.setVisibility(View.VISIBLE);
                } else {
                    mImgEmpty.setVisibility(View.GONE);
                }

                mRlFilter.setVisibility(View.VISIBLE);
                mRlRecordFilter.setVisibility(View.GONE);
                changeBtnStatus(true);
                mRecycler.setAdapter(adapter);
                mSuspensionEntry.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_worker_entry:
                MobclickAgent.onEvent(activity, "User_Insert","求职者-录入求职者");
                // Starts the entry page through the host activity's startActivityForResult with
                // request code 59, so the result is delivered to the activity and not to this
                // fragment.
                intent = new Intent(activity, InfoActivity.class);
                intent.putExtra("url", "/android_asset/gongyou/DengjisignUp.html");
                activity.startActivityForResult(intent, 59);
                break;

            // The record bar drop-downs open without a tab check.
            case R.id.tv_worker_record_reverse:
                Util.showAsDropDown(popupRecordTime, v, 0, 0);
                break;
            case R.id.tv_worker_record_model:
                Util.showAsDropDown(popupRecordModel, v, 0, 0);
                break;
            case R.id.tv_worker_record_status:
                Util.showAsDropDown(popupRecordStatus, v, 0, 0);
                break;
            case R.id.tv_worker_record_filter:
                Util.showAsDropDown(popupRecordMore, v, 0, 0);
                break;

            // Shared by both more panels' confirm buttons. It shows the dialog, rebuilds the
            // active tab's filter fields from the grid checks, resets that tab to page 1, reloads,
            // and dismisses the matching panel.
            case R.id.tv_worker_filter_into:
                progressDialog.show();
                if (mRecycler.getAdapter() == adapter) {

                    changeParams();
                    pageNo = 1;
                    Log.e(TAG, "参数"
                            +":sex:"+ sex+"---age:"+age);
                    presenter.getRecyclerData(token, String.valueOf(pageNo), "", sex, age, source_type, state, updatetimeorder, false);
                    popupMore.dismiss();
                } else {

                    changeRecordParams();
                    pageNoRecord = 1;
                    presenter.getRecordData(token, String.valueOf(pageNoRecord), updatetimeorderRecord, companynameRecord, statusRecord, fanfeiRecord, updatetimeRecord, update_stimeRecord, update_etimeRecodr, baomingtimeRecord, baoming_stimeRecord, baoming_etimeRecord, "", false);
                    popupRecordMore.dismiss();
                }
                break;

            // Reset fetches the filter options again for the active tab. The success callback
            // rebuilds the more-panel grids with their default checks, but the filter fields and
            // the list stay as they are until confirm is tapped.
            case R.id.tv_worker_filter_reset:
                if (mRecycler.getAdapter() == adapter) {
                    presenter.getFilterData(token);
                } else {
                    presenter.getRecordFilterData(token);
                }
                break;

        }
    }

    /**
     * Reads each record more-panel grid: the key of the last checked row is stored, and j counts
     * the unchecked rows. When j equals the size, nothing is checked and the field becomes empty;
     * an empty grid also gives j == 0 == size.
     */
    private void changeRecordParams() {
        List<HomeFilterUsualBean> data = adapterMoreCompany.getData();
        int j = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                companynameRecord = data.get(i).getKey();
            } else {
                j++;
            }
        }
        if (j == data.size()) {
            companynameRecord = "";
        }

        data = adapterRecordMoreStatus.getData();
        j = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                statusRecord = data.get(i).getKey();
            } else {
                j++;
            }
        }

        if (j == data.size()) {
            statusRecord = "";
        }


        data = adapterMoreModel.getData();
        j = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                fanfeiRecord = data.get(i).getKey();
            } else {
                j++;
            }
        }
        if (j == data.size()) {
            fanfeiRecord = "";
        }


        data = adapterRecordMoreTime.getData();
        j = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                updatetimeRecord = data.get(i).getKey();
            } else {
                j++;
            }
        }
        if (j == data.size()) {
            updatetimeRecord = "";
        }


        data = adapterMoreApply.getData();
        j = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                baomingtimeRecord = data.get(i).getKey();
            } else {
                j++;
            }
        }
        if (j == data.size()) {
            baomingtimeRecord = "";
        }

        // The more label turns to the highlight colour unless company, status and model are empty
        // and both time grids are on key "0", the first row checked by default. For example,
        // checking only the second update-time row gives "1", so the label is highlighted.
        if (TextUtils.isEmpty(companynameRecord) && TextUtils.isEmpty(statusRecord) && TextUtils.isEmpty(fanfeiRecord) && updatetimeRecord.equals("0") && baomingtimeRecord.equals("0")) {
            mTextRecordMore.setTextColor(getResources().getColor(R.color.text_usual_color));
        } else {
            mTextRecordMore.setTextColor(getResources().getColor(R.color.money_color));
        }
    }

    /**
     * true styles the database button as selected and the record button as not; false does the
     * reverse, swapping backgrounds, text colours and bold type.
     */
    private void changeBtnStatus(boolean flag) {
        if (flag) {
            mLlDataBase.setBackground(getResources().getDrawable(R.drawable.recruitment_pond_bk));
            mLlRecord.setBackground(getResources().getDrawable(R.drawable.recruitment_mine_false_bk));
            mTextDatabase.setTextColor(Color.WHITE);
            mTextRecord.setTextColor(getResources().getColor(R.color.money_color));
            mTextDatabase.setTypeface(Typeface.DEFAULT_BOLD);
            mTextRecord.setTypeface(Typeface.DEFAULT);
        } else {
            mLlRecord.setBackground(getResources().getDrawable(R.drawable.recruitment_mine_bk));
            mLlDataBase.setBackground(getResources().getDrawable(R.drawable.recruitment_pond_false_bk));
            mTextRecord.setTextColor(getResources().getColor(R.color.white));
            mTextDatabase.setTextColor(getResources().getColor(R.color.money_color));
            mTextDatabase.setTypeface(Typeface.DEFAULT);
            mTextRecord.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Database-tab query state. pageNo is the last page requested, and the strings go to
     * getRecyclerData; the "all" rows and grids with nothing checked produce empty strings.
     */
    private int pageNo = 1;
    private String keyword = "";
    private String sex = "";
    private String age = "";
    private String source_type = "";
    private String state = "";
    private String updatetimeorder = "";

    /**
     * Fills the five counters, each followed by 人. It then stores hidebelong and isCertification
     * before requesting the active tab's list, so the list callbacks pass the fresh flags to the
     * adapters.
     */
    @Override
    public void getInfoDataSuccess(WorkerInfoBean bean) {

        mTextGrab.setText(bean.getParam().getQiang() + "人");
        mTextShare.setText(bean.getParam().getShare() + "人");
        mTextAdd.setText(bean.getParam().getSelfbaoming() + "人");
        mTextBusiness.setText(bean.getParam().getForcompany() + "人");
        mTextWait.setText(bean.getParam().getWaitbill() + "人");

        hidebelong = bean.getParam().isHidebelong();

        // Any ext_status other than 0 counts as certified.
        isCertification = bean.getParam().getExt_status() != 0;

        // Every successful info response reloads the active list with the current pageNo. This
        // includes the info calls made by onRefresh and onResume, which also request the list
        // themselves.
        if (mRecycler.getAdapter() == adapter) {
            presenter.getRecyclerData(token, String.valueOf(pageNo), keyword, sex, age, source_type, state, updatetimeorder, false);
        } else {
            presenter.getRecordData(token,
                    String.valueOf(pageNoRecord),
                    updatetimeorderRecord, companynameRecord,
                    statusRecord,
                    fanfeiRecord, String.valueOf(updatetimeRecord),
                    update_stimeRecord,
                    update_etimeRecodr, String.valueOf(baomingtimeRecord),
                    baoming_stimeRecord,
                    baoming_etimeRecord,
                    keyword,
                    false);
        }
    }


    /**
     * Declared after its first uses; it stays false until an info response arrives.
     */
    private boolean isCertification = false;

    @Override
    public void getInfoDataFail(String msg) {
        // Hands the message to Util.loginAgain, as most of the failure callbacks here do.
        Util.loginAgain(msg, activity);

    }

    /**
     * flag true marks a load-more page, which addData appends. flag false marks a first page or a
     * refresh, which replaces the list through updateRes with the current hidebelong and
     * isCertification.
     */
    @Override
    public void getRecyclerDataSuccess(WorkerRecyclerBean bean, boolean flag) {
        if (flag) {
            adapter.addData(bean.getParam().getData());
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadMore();
                // An empty appended page shows the no-more-data toast. pageNo stays on that empty
                // page, so the next load-more asks for the page after it.
                if (bean.getParam().getData().size() <= 0) {
                    Toast.makeText(activity, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            adapter.updateRes(bean.getParam().getData(), hidebelong, isCertification);
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getRecyclerDataFail(String msg) {
        Util.loginAgain(msg, activity);
        if (mRefreshLayout.isLoading()) {
            // Undoes the increment that onLoadMore made, so the failed page is requested again.
            // For example, page 3 fails, pageNo goes back to 2, and the next load-more requests 3
            // again.
            pageNo -= 1;
            mRefreshLayout.finishLoadMore();
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same append-or-replace rule for the record list; updateRes here takes only hidebelong.
     */
    @Override
    public void getRecordDataSuccess(WorkerRecordBean bean, boolean flag) {
        if (flag) {
            adapterRecord.addData(bean.getParam().getData());
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            adapterRecord.updateRes(bean.getParam().getData(), hidebelong);
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getRecordFail(String msg) {
        Util.loginAgain(msg, activity);
    }

    /**
     * Sets ischufa to 1 on the row at position in the record data, then hands the whole list back
     * through replaceData to redraw.
     */
    @Override
    public void makesureSuccess(int position) {
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
        List<WorkerRecordBean.ParamBean.DataBean> data = adapterRecord.getData();
        data.get(position).setIschufa(1);
        adapterRecord.replaceData(data);
    }

    @Override
    public void makesureFail(String msg) {
        Toast.makeText(activity, "修改失败，" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the returned date and remark into the record row at position, then redraws by
     * replacing the data.
     */
    @Override
    public void changeSuccess(String date, int position, String reamrk) {
        List<WorkerRecordBean.ParamBean.DataBean> data = adapterRecord.getData();
        data.get(position).setArrval_time(date);
        data.get(position).setDescription(reamrk);
        adapterRecord.replaceData(data);
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeFail(String msg) {
        Toast.makeText(activity, "修改失败，" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes the row from the database list; record rows are removed by cancelSuccess and
     * deleteRecordSuccess.
     */
    @Override
    public void deleteSuccess(int position) {
        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        adapter.remove(position);

    }

    @Override
    public void deleteFail(String msg) {
        Util.loginAgain(msg, activity);
    }

    /**
     * Removes the cancelled row from the record adapter's data and passes that same list back to
     * replaceData.
     */
    @Override
    public void cancelSuccess(int position) {
        List<WorkerRecordBean.ParamBean.DataBean> data = adapterRecord.getData();
        data.remove(position);
        adapterRecord.replaceData(data);
        Toast.makeText(activity, "取消报名成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cancelFail(String msg) {
        Util.loginAgain(msg, activity);

    }

    /**
     * Deletes the row at position from the record data the same way cancelSuccess does, and only
     * the toast text differs.
     */
    @Override
    public void deleteRecordSuccess(int position) {
        List<WorkerRecordBean.ParamBean.DataBean> data = adapterRecord.getData();
        data.remove(position);
        adapterRecord.replaceData(data);
        Toast.makeText(activity, "已删除此记录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteRecordFail(String msg) {
        Util.loginAgain(msg, activity);
    }

    /**
     * Turns the filter response into HomeFilterUsualBean rows for the database popups. The
     * more-panel grids are rebuilt on every call, which is how reset restores their defaults. Each
     * drop-down adapter is filled only while it is empty, so a later response keeps the
     * drop-down's current check.
     */
    @Override
    public void getFilterSuccess(DataBaseFilterBaen baen) {

        List<DataBaseFilterBaen.SourceTypeAndroidBean> source_type_android = baen.getSource_type_android();
        fromMoreList.clear();
        HomeFilterUsualBean bean;
        for (int i = 0; i < source_type_android.size(); i++) {
            bean = new HomeFilterUsualBean();
            bean.setChecked(false);
            bean.setName(source_type_android.get(i).getName());
            // Source and state rows use the server id as key; sex and age rows use their index.
            bean.setKey(String.valueOf(source_type_android.get(i).getId()));
            fromMoreList.add(bean);
        }

        adapterMoreFrom.replaceData(fromMoreList);

        // On the first fill, a checked "all" row with an empty key goes to index 0, so the
        // drop-down starts with no source filter.
        if (adapterFrom.getData().size() == 0) {
            bean = new HomeFilterUsualBean();
            bean.setChecked(true);
            bean.setName("所有来源");
            bean.setKey("");
            fromMoreList.add(0, bean);
            adapterFrom.replaceData(fromMoreList);
        }


        statusMoreList.clear();
        List<DataBaseFilterBaen.StateAndroidBean> state_android = baen.getState_android();
        for (int i = 0; i < state_android.size(); i++) {
            bean = new HomeFilterUsualBean();
            bean.setChecked(false);
            bean.setName(state_android.get(i).getName());
            bean.setKey(String.valueOf(state_android.get(i).getId()));
            statusMoreList.add(bean);
        }

        adapterMoreStatus.replaceData(statusMoreList);


        //状态总汇

        if (adapterStatus.getData().size() == 0) {
            bean = new HomeFilterUsualBean();
            bean.setChecked(true);
            bean.setName("所有状态");
            bean.setKey("");
            statusMoreList.add(0, bean);
            adapterStatus.replaceData(statusMoreList);
        }

        sexMoreList.clear();
        List<String> sex = baen.getSex();
        for (int i = 0; i < sex.size(); i++) {
            bean = new HomeFilterUsualBean();
            // The first sex row and the first age row start checked, giving key "0", which
            // changeParams treats as the default when colouring the more label.
            if (i == 0) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
            bean.setName(sex.get(i));
            bean.setKey(String.valueOf(i));
            sexMoreList.add(bean);
        }

        adapterMoreSex.replaceData(sexMoreList);

        ageMoreList.clear();
        List<String> age = baen.getAge();
        for (int i = 0; i < age.size(); i++) {
            bean = new HomeFilterUsualBean();
            if (i == 0) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
            bean.setName(age.get(i));
            bean.setKey(String.valueOf(i));
            ageMoreList.add(bean);
        }

        adapterMoreAge.replaceData(ageMoreList);

        // Two fixed sort rows: desc, which starts checked, and asc. Their keys go straight into
        // updatetimeorder.
        for (int i = 0; i < 2; i++) {
            bean = new HomeFilterUsualBean();
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("更新时间倒序");
                bean.setKey("desc");
            } else {
                bean.setChecked(false);
                bean.setName("更新时间正序");
                bean.setKey("asc");
            }
            timeList.add(bean);
        }
        if (adapterTime.getData().size() == 0) {
            adapterTime.replaceData(timeList);
        }


    }

    @Override
    public void getRecordFilterDataSuccess(RecordFilterBean bean) {
        listModelRecord.clear();
        List<String> fanfei = bean.getFanfei();
        for (int i = 0; i < fanfei.size(); i++) {
            HomeFilterUsualBean bean1 = new HomeFilterUsualBean();
            bean1.setName(fanfei.get(i));
            // Model rows use their index as key and none starts checked, so changeRecordParams
            // gives an empty model until the user picks one.
            bean1.setKey(String.valueOf(i));
            if (i == 0) {
                bean1.setChecked(false);
            } else {
                bean1.setChecked(false);
            }
            listModelRecord.add(bean1);
        }
        adapterMoreModel.replaceData(listModelRecord);

        // On the first fill, a checked row with an empty key goes to index 0, giving no model
        // filter by default.
        if (adapterRecordModel.getData().size() == 0) {
            HomeFilterUsualBean bean1 = new HomeFilterUsualBean();
            bean1.setChecked(true);
            bean1.setName("所有模式");
            bean1.setKey("");
            listModelRecord.add(0, bean1);
            adapterRecordModel.replaceData(listModelRecord);
        }

        listStatusRecord.clear();

        List<RecordFilterBean.StatusBean> status = bean.getStatus();

        for (int i = 0; i < status.size(); i++) {
            HomeFilterUsualBean bean1 = new HomeFilterUsualBean();
            bean1.setName(status.get(i).getName());
            bean1.setKey(String.valueOf(status.get(i).getId()));
            if (i == 0) {
                bean1.setChecked(false);
            } else {
                bean1.setChecked(false);
            }
            listStatusRecord.add(bean1);
        }

        adapterRecordMoreStatus.replaceData(listStatusRecord);


        // The status drop-down gets the same leading empty-key row on its first fill.
        if (adapterRecordStatus.getData().size() == 0) {
            HomeFilterUsualBean bean1 = new HomeFilterUsualBean();
            bean1.setChecked(true);
            bean1.setName("所有模式");
            bean1.setKey("");
            listStatusRecord.add(0, bean1);
            adapterRecordStatus.replaceData(listStatusRecord);
        }

        listCompany.clear();
        List<String> companyname = bean.getCompanyname();
        for (int i = 0; i < companyname.size(); i++) {

            HomeFilterUsualBean bean1 = new HomeFilterUsualBean();
            bean1.setName(companyname.get(i));
            // Company rows use the name itself as key, so companynameRecord carries the name
            // string.
            bean1.setKey(companyname.get(i));
            bean1.setChecked(false);
            listCompany.add(bean1);
        }
        adapterMoreCompany.replaceData(listCompany);

        listUpdate.clear();

        List<String> updatetime = bean.getUpdatetime();
        for (int i = 0; i < updatetime.size(); i++) {
            HomeFilterUsualBean bean1 = new HomeFilterUsualBean();
            bean1.setName(updatetime.get(i));
            bean1.setKey(String.valueOf(i));
            // The update-time and apply-time grids start on row 0 with key "0", the value
            // changeRecordParams treats as default for the label colour.
            if (i == 0) {
                bean1.setChecked(true);
            } else {
                bean1.setChecked(false);
            }
            listUpdate.add(bean1);
        }
        adapterRecordMoreTime.replaceData(listUpdate);

        listApply.clear();
        List<String> baomingtime = bean.getBaomingtime();

        for (int i = 0; i < baomingtime.size(); i++) {
            HomeFilterUsualBean bean1 = new HomeFilterUsualBean();
            bean1.setName(baomingtime.get(i));
            bean1.setKey(String.valueOf(i));
            if (i == 0) {
                bean1.setChecked(true);
            } else {
                bean1.setChecked(false);
            }
            listApply.add(bean1);
        }
        adapterMoreApply.replaceData(listApply);
        listTimeRecord.clear();

        // The same two fixed sort rows as the database tab: desc, which starts checked, and asc.
        for (int i = 0; i < 2; i++) {
            HomeFilterUsualBean bean1 = new HomeFilterUsualBean();
            if (i == 0) {
                bean1.setKey("desc");
                bean1.setChecked(true);
                bean1.setName("更新时间倒序");
            } else {
                bean1.setKey("asc");
                bean1.setChecked(false);
                bean1.setName("更新时间正序");
            }
            listTimeRecord.add(bean1);
        }
        if (adapterRecordTime.getData().size() == 0) {
            adapterRecordTime.replaceData(listTimeRecord);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Reads the token again before paging, in case it has changed since the last read.
        token = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
        // Advances the active tab's page counter before requesting, with flag true so the success
        // callback appends; getRecyclerDataFail steps pageNo back if this load fails.
        if (mRecycler.getAdapter() == adapter) {
            pageNo += 1;
            presenter.getRecyclerData(token, String.valueOf(pageNo), keyword, sex, age, source_type, state, updatetimeorder, true);
        } else {
            pageNoRecord += 1;
            presenter.getRecordData(token, String.valueOf(pageNoRecord), updatetimeorderRecord, companynameRecord, statusRecord, fanfeiRecord, String.valueOf(updatetimeRecord), update_stimeRecord, update_etimeRecodr, String.valueOf(baomingtimeRecord), baoming_stimeRecord, baoming_etimeRecord, keyword, true);
        }
    }


    /**
     * Record-tab query state, kept apart from the database fields so each tab keeps its own page
     * and filters across switches.
     */
    private int pageNoRecord = 1;
    private String updatetimeorderRecord = "";
    private String companynameRecord = "";
    private String statusRecord = "";
    private String fanfeiRecord = "";
    /**
     * The update-time and apply-time keys start empty and are set by changeRecordParams when the
     * More filter is applied.
     */
    private String updatetimeRecord = "", update_stimeRecord = "", update_etimeRecodr = "";
    private String baomingtimeRecord = "", baoming_stimeRecord = "", baoming_etimeRecord = "";

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pulls page 1 of the active tab with flag false, so the list is replaced, and refreshes
        // the counters; the info success callback then sends one more page-1 list request.
        token = Util.getToken(activity);
        if (mRecycler.getAdapter() == adapter) {
            pageNo = 1;
            presenter.getInfoData(Util.getToken(activity));
            presenter.getRecyclerData(token, String.valueOf(pageNo), keyword, sex, age, source_type, state, updatetimeorder, false);


        } else {
            pageNoRecord = 1;
            presenter.getInfoData(Util.getToken(activity));
            presenter.getRecordData(token, String.valueOf(pageNoRecord), updatetimeorderRecord, companynameRecord, statusRecord, fanfeiRecord, String.valueOf(updatetimeRecord), update_stimeRecord, update_etimeRecodr, String.valueOf(baomingtimeRecord), baoming_stimeRecord, baoming_etimeRecord, keyword, false);
        }
    }


    /**
     * 根据选择的标签重新设置
     */
    private void changeParams() {
        // Rebuilds the database filter fields from the more panel. Sex and age keep the last
        // checked key, or empty when nothing is checked. Source and status start empty and collect
        // every checked key with a trailing comma: checked keys 2 and 5 give "2,5,".
        List<HomeFilterUsualBean> data = adapterMoreSex.getData();
        int i,j;
        for (j = 0, i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                sex = data.get(i).getKey();
            } else {
                j++;
            }
        }
        if (j == data.size()) {
            sex = "";
        }
        Log.e(TAG, "sex:" + sex);
        data = adapterMoreAge.getData();
        for (j = 0, i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                age = data.get(i).getKey();
            } else {
                j++;
            }
        }
        if (j == data.size()) {
            age = "";
        }
        Log.e(TAG, "age: " + age);

        data = adapterMoreFrom.getData();
        source_type = "";
        for (j = 0, i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                source_type = source_type + data.get(i).getKey() + ",";
            } else {
                j++;
            }
        }
        if (j == data.size()) {
            source_type = "";
        }
        Log.e(TAG, "source_type: " + source_type);

        data = adapterMoreStatus.getData();
        state = "";
        for (j = 0, i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                state = state + data.get(i).getKey() + ",";
            } else {
                j++;
            }
        }
        if (j == data.size()) {
            state = "";
        }
        Log.e(TAG, "state: " + state);

        // The label colour depends only on sex and age. When both are on key "0", their defaults,
        // it stays normal even if source or status is set.
        if (sex.equals("0") && age.equals("0")) {
            mTextFilter.setTextColor(getResources().getColor(R.color.text_usual_color));
        } else {
            mTextFilter.setTextColor(getResources().getColor(R.color.money_color));
        }


    }

    /**
     * Only passes the change on to the superclass.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

    }

    /**
     * Counts onResume calls so that the explicit list reload below is skipped on the first one.
     */
    private int refreshNum = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The info request runs on every resume, and its success callback loads the active list as
        // well.
        presenter.getInfoData(Util.getToken(activity));
        refreshNum++;
        // From the second resume on, the active tab reloads page 1 with the dialog shown, so such
        // a resume sends two list requests.
        if (refreshNum > 1) {
            if (mRecycler.getAdapter() == adapter) {
                pageNo = 1;
                progressDialog.show();
                presenter.getRecyclerData(token, String.valueOf(pageNo), keyword, sex, age, source_type, state, updatetimeorder, false);
            } else if (mRecycler.getAdapter() == adapterRecord) {
                pageNoRecord = 1;
                progressDialog.show();
                presenter.getRecordData(token, String.valueOf(pageNoRecord), updatetimeorderRecord, companynameRecord, statusRecord, fanfeiRecord, String.valueOf(updatetimeRecord), update_stimeRecord, update_etimeRecodr, String.valueOf(baomingtimeRecord), baoming_stimeRecord, baoming_etimeRecord, keyword, false);
            }

        }
    }
}
