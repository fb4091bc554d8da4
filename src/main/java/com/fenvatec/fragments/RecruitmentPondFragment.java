/*
 * Shows a paged list of pooled recruitment orders under four drop-down filters (sort, mode, sex,
 * and a "more" panel), and reloads the list whenever a filter is chosen or confirmed. inflatView,
 * initView, initData and setListener depend on each other in that order, because each uses views
 * or adapters the one before it created. The query is held in shared fields (sex, age, order,
 * fcate, fanfei, timeslot, area, orderlight, start, ageEnd, pageNo), and every getPondLoadMore
 * call sends all of them, so changing one filter keeps the others. Results come back through the
 * RecruitmentContract.View callbacks: getPondFilterSuccess builds the option lists,
 * getPondDataSuccess and getPondLoadMoreSuccess replace or extend the list, and getDataFail rolls
 * back paging. The loading dialog shown before a request is dismissed in those callbacks.
 */
package com.fenvatec.fragments;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.adatper.FilterRecyclerAdapter;
import com.fenvatec.adatper.FilterUsualAdapter;
import com.fenvatec.adatper.HomeRecyclerAdapter;
import com.fenvatec.bean.ALGBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.HomeNewData;
import com.fenvatec.bean.RecruitmentMineBean;
import com.fenvatec.contract.HomeContract;
import com.fenvatec.contract.RecruitmentContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.HomePresenter;
import com.fenvatec.presenter.RecruitmentPresenter;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 招工池Fragment
 */
public class RecruitmentPondFragment extends BaseFragment implements RecruitmentContract.View, View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Tag for the Log.e calls in this class.
     */
    public static final String TAG = RecruitmentPondFragment.class.getSimpleName();
    //Widget
    private View inflateView;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mSmartView;
    /**
     * Main list adapter. Its data is replaced on page-1 results and appended on load-more results,
     * and the empty image follows its size.
     */
    private HomeRecyclerAdapter adapter;
    private TextView mTextDefault;
    private RecyclerView mRecyclerDefault;
    /**
     * popupDefault, popupModel and popupSex are each built from filter_single_layout and hold one
     * single-choice list. popupMore holds the multi-section filter panel.
     */
    private PopupWindow popupDefault;
    private View popupDefaultView;
    private FilterPopupAdapter adapterDefault;
    private TextView mTextModel;
    private View popupModelView;
    private PopupWindow popupModel;
    private RecyclerView mRecyclerModel;
    private FilterPopupAdapter adapterModel;
    private TextView mTextSex;
    private View popupSexView;
    private PopupWindow popupSex;
    private RecyclerView mRecyclerSex;
    private FilterPopupAdapter adapterSex;
    private TextView mTextMore;
    private View popupMoreView;
    private PopupWindow popupMore;
    /**
     * Back the sex, age, time-slot and rebate grids of the "more" popup; setParams reads their
     * checked items into the query fields.
     */
    private FilterUsualAdapter adapterOne, adapterTwo, adapterThree, adapterFour;
    /**
     * mRecyclerPopupLight is a single grid shared by all template groups; changeLight swaps which
     * group adapter it shows.
     */
    private RecyclerView mRecyclerPopupSex, mRecyclerPopupAge, mRecyclerPopupTime, mRecyclerPopupModel, mRecyclerPopupLight;
    private ExpandableListView mExpandable;
    private TextView mTextOne, mTextTwo, mTextThree, mTextFour, mTextFive, mTextRegister, mTextReset, mTextInto;
    /**
     * Created only when a filter response carries an area list, so it stays null until then;
     * setParams checks it before reading area ids.
     */
    private FilterRecyclerAdapter adapterExpandable;
    /**
     * Custom age range inputs, read only while the last age option is checked.
     */
    private EditText mEtChooseThreeStart, mEtChooseThreeEd;
    /**
     * Row holding the custom age inputs; the adapterTwo observer shows or hides it.
     */
    private View mLlChooseThree;
    /**
     * One adapter per template group tab; getPondFilterSuccess fills up to five of them.
     */
    private FilterUsualAdapter adapterLightOne, adapterLightTwo, adapterLightThree, adapterLightFour, adapterLightFive;
    private LoadingDialog loadingDialog;
    private View mImgEmpty;//没有数据
    //Data
    private List<HomeFilterUsualBean> defaultList, modelList, sexList;
    private List<HomeFilterUsualBean> oneList, twoList, threeList, fourList;
    private List<HomeFilterUsualBean> lightListOne, lightListTwo, lightListThree, lightListFour, lightListFive;
    private RecruitmentPresenter presenter;
    private String fanfei = "";//是否返费
    private String orderlight = "";//模板语句
    private String area = "";//地区范围
    private String timeslot = "";//时间段
    private String order = "";//排序
    /**
     * Page requested next. Filters, refresh and re-show reset it to 1, onLoadMore increments it
     * first, and getDataFail undoes the increment when a load-more fails.
     */
    private int pageNo = 1;//页数
    private String sex = "";//性别
    /**
     * Index of the checked age option, parsed from its key in setParams; 0 means the first option.
     */
    private int age = 0;//年龄范围
    /**
     * start and ageEnd are written only when the custom (last) age option is confirmed with both
     * values, and keep those values afterwards.
     */
    private String start = "";//起始年龄
    private String ageEnd = "";//结束年龄
    private int flagNum = 0;
    /**
     * Mode key from the mode popup, "0" to "3" as built in getPondFilterSuccess.
     */
    private String fcate = "";//模式

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        // Kept in a field because initView looks up every widget through this root.
        inflateView = inflater.inflate(R.layout.pond_fragment_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {
        mTextDefault = inflateView.findViewById(R.id.tv_pond_default);
        mTextModel = inflateView.findViewById(R.id.tv_pond_model);
        mTextSex = inflateView.findViewById(R.id.tv_pond_sex);
        mTextMore = inflateView.findViewById(R.id.tv_pond_more);
        mSmartView = inflateView.findViewById(R.id.srl_pond);
        mRecycler = inflateView.findViewById(R.id.rv_pond);
        mImgEmpty = inflateView.findViewById(R.id.img_recruitment_pond_empty);
        // The same dialog instance is later passed to the list adapter and is dismissed by the
        // result callbacks.
        loadingDialog = new LoadingDialog(activity);

        //顶部默认筛选框
        popupDefaultView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        // Full-screen, focusable popup; the shadow_bk drawable fills the space below the list.
        popupDefault = new PopupWindow(popupDefaultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupDefault.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        View mTextPopupCancelOne = popupDefaultView.findViewById(R.id.view_filter_cancel);
        Util.cancelView(mTextPopupCancelOne, popupDefault);
        mRecyclerDefault = popupDefaultView.findViewById(R.id.rv_filter);

        //顶部模式筛选框
        popupModelView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupModel = new PopupWindow(popupModelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupModel.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        View mTextPopupCancelTwo = popupModelView.findViewById(R.id.view_filter_cancel);
        Util.cancelView(mTextPopupCancelTwo, popupModel);
        mRecyclerModel = popupModelView.findViewById(R.id.rv_filter);

        //顶部性别筛选框
        popupSexView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupSex = new PopupWindow(popupSexView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupSex.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        View mTextPopupCancelThree = popupSexView.findViewById(R.id.view_filter_cancel);
        Util.cancelView(mTextPopupCancelThree, popupSex);
        mRecyclerSex = popupSexView.findViewById(R.id.rv_filter);

        //顶部全部筛选框
        popupMoreView = LayoutInflater.from(activity).inflate(R.layout.filter_all_layout, null);
        // Unlike the three single-list popups, this one gets no background drawable here.
        popupMore = new PopupWindow(popupMoreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View mTextPopupCancelFour = popupMoreView.findViewById(R.id.cancel_recruitment_filter);
        Util.cancelView(mTextPopupCancelFour, popupMore);

        // Only finds the panel's views here; their adapters are attached later in initFilterData,
        // called from initData.
        initMoreFilter();
    }

    //初始化顶部全部筛选框布局
    private void initMoreFilter() {
        mRecyclerPopupSex = popupMoreView.findViewById(R.id.rv_filter_sex);
        mRecyclerPopupAge = popupMoreView.findViewById(R.id.rv_filter_age);
        mRecyclerPopupTime = popupMoreView.findViewById(R.id.rv_filter_time);
        mRecyclerPopupModel = popupMoreView.findViewById(R.id.rv_filter_model);
        mRecyclerPopupLight = popupMoreView.findViewById(R.id.rv_filter_light);
        mExpandable = popupMoreView.findViewById(R.id.el_filter_area);
        mTextOne = popupMoreView.findViewById(R.id.tv_filter_one);
        mTextTwo = popupMoreView.findViewById(R.id.tv_filter_two);
        mTextThree = popupMoreView.findViewById(R.id.tv_filter_three);
        mTextFour = popupMoreView.findViewById(R.id.tv_filter_four);
        mTextFive = popupMoreView.findViewById(R.id.tv_filter_five);
        mTextRegister = popupMoreView.findViewById(R.id.tv_filter_register);
        mTextReset = popupMoreView.findViewById(R.id.tv_filter_reset);
        mTextInto = popupMoreView.findViewById(R.id.tv_filter_into);
        mEtChooseThreeStart = popupMoreView.findViewById(R.id.et_filter_item_start_three);
        mEtChooseThreeEd = popupMoreView.findViewById(R.id.et_filter_item_end_three);
        mLlChooseThree = popupMoreView.findViewById(R.id.ll_choose_time_three);

        // Turns off nested scrolling for the five option grids in the panel, so they do not take
        // part in nested scrolling with their container.
        mRecyclerPopupAge.setNestedScrollingEnabled(false);
        mRecyclerPopupSex.setNestedScrollingEnabled(false);
        mRecyclerPopupModel.setNestedScrollingEnabled(false);
        mRecyclerPopupTime.setNestedScrollingEnabled(false);
        mRecyclerPopupLight.setNestedScrollingEnabled(false);
    }

    //初始化筛选数据RecyclerView
    private void initFilterData() {
        // Fresh, empty lists. getPondFilterSuccess clears and refills them, so they must exist
        // before the first filter response arrives.
        oneList = new ArrayList<>();
        twoList = new ArrayList<>();
        threeList = new ArrayList<>();
        fourList = new ArrayList<>();
        lightListOne = new ArrayList<>();
        lightListTwo = new ArrayList<>();
        lightListThree = new ArrayList<>();
        lightListFour = new ArrayList<>();
        lightListFive = new ArrayList<>();
        //性别
        mRecyclerPopupSex.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        // Every adapter starts with no data; rows appear only when getPondFilterSuccess calls
        // replaceData.
        adapterOne = new FilterUsualAdapter(null, false);
        //年龄范围
        adapterTwo = new FilterUsualAdapter(null, false);
        //时间段
        adapterThree = new FilterUsualAdapter(null, false);
        //是否返费
        adapterFour = new FilterUsualAdapter(null, true);
        //模版语句
        adapterLightOne = new FilterUsualAdapter(null, true);
        adapterLightTwo = new FilterUsualAdapter(null, true);
        adapterLightThree = new FilterUsualAdapter(null, true);
        adapterLightFour = new FilterUsualAdapter(null, true);
        adapterLightFive = new FilterUsualAdapter(null, true);
        mRecyclerPopupAge.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerPopupTime.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerPopupLight.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerPopupSex.setAdapter(adapterOne);
        mRecyclerPopupAge.setAdapter(adapterTwo);
        mRecyclerPopupTime.setAdapter(adapterThree);
        // The template grid opens on the first group, matching the first tab of changeLight.
        mRecyclerPopupLight.setAdapter(adapterLightOne);
        mRecyclerPopupModel.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        // The rebate options (adapterFour) live in the grid looked up as rv_filter_model.
        mRecyclerPopupModel.setAdapter(adapterFour);
    }

    @Override
    public void initData() {
        defaultList = new ArrayList<>();
        modelList = new ArrayList<>();
        sexList = new ArrayList<>();
        // This local HomePresenter shadows the presenter field and is handed only to the list
        // adapter. Of its callbacks, only the order and cancel results act: they flip the isjiedan
        // flag of the row at the given position.
        HomePresenter presenter = new HomePresenter(new HomeContract.View() {
            @Override
            public void onSuccess(HomeNewData newData) {

            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void loadMoreSuccess(HomeDataBean dataBean, boolean isAddData) {

            }

            @Override
            public void loadMoreFail(String message) {

            }

            @Override
            public void getALGFail(String message) {

            }

            @Override
            public void intoALG(ALGBean bean) {

            }

            @Override
            public void ordersSuccess(int position) {
                // Marks the row at the reported position as taken, redraws the list, then closes
                // the dialog if it is still open.
                adapter.getData().get(position).setIsjiedan(1);
                adapter.notifyDataSetChanged();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void ordersFail(String message, boolean isLogin) {
                // Passes the failure message on to Util.loginAgain. The isLogin flag is not read.
                Util.loginAgain(message, activity);
            }

            @Override
            public void cancelSuccess(int position) {
                // Reverts the row at the reported position to not taken and closes the dialog.
                adapter.getData().get(position).setIsjiedan(0);
                adapter.notifyDataSetChanged();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // Starts empty; rows arrive through updateRes or addData in the pond callbacks.
        adapter = new HomeRecyclerAdapter(null, activity, inflateView, 0, presenter, true, Util.getApi(activity), 0, true,loadingDialog);
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(adapter);

        mRecyclerDefault.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerModel.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerSex.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapterDefault = new FilterPopupAdapter(null);
        mRecyclerDefault.setAdapter(adapterDefault);
        adapterModel = new FilterPopupAdapter(null);
        mRecyclerModel.setAdapter(adapterModel);
        adapterSex = new FilterPopupAdapter(null);
        mRecyclerSex.setAdapter(adapterSex);

        // Must run after the list adapter exists and after initView has found the panel grids,
        // since it attaches adapters to them.
        initFilterData();

        // The field presenter drives every list and filter request from here on.
        this.presenter = new RecruitmentPresenter(this);
        // Fetches the first list page and the filter options with the stored token. Their results
        // arrive in getPondDataSuccess and getPondFilterSuccess.
        this.presenter.getPondData(Util.getToken(activity));
        this.presenter.getPondFilterData(Util.getToken(activity));
    }

    @Override
    public void setListener() {
        mTextDefault.setOnClickListener(this);
        mTextModel.setOnClickListener(this);
        mTextSex.setOnClickListener(this);
        mTextMore.setOnClickListener(this);

        // Single choice: clears every check, checks the clicked row, and copies its key into order
        // ("0", "1" or "2" as built in getPondFilterSuccess).
        adapterDefault.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextDefault.setText(data.get(position).getName());
            //设置排序
            order = data.get(position).getKey();
            //请求数据
            loadingDialog.show();
            // A changed filter always restarts at page 1 with isAddData false, so the result
            // replaces the list instead of extending it.
            pageNo = 1;
            presenter.getPondLoadMore(Util.getToken(activity), fanfei, fcate, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, false);
            if (popupDefault.isShowing()) {
                popupDefault.dismiss();
            }
        });
        // Same single-choice pattern as the sort popup, storing the mode key in fcate.
        adapterModel.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            //设置模式
            fcate = data.get(position).getKey();
            mTextModel.setText(data.get(position).getName());
            //请求数据
            loadingDialog.show();
            pageNo = 1;
            presenter.getPondLoadMore(Util.getToken(activity), fanfei, fcate, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, false);
            if (popupModel.isShowing()) {
                popupModel.dismiss();
            }
        });
        adapterSex.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();

            // Logs sex before it is updated below, so this shows the previous value.
            Log.e(TAG, "筛选出来的性别: " + sex);
            String name = data.get(position).getName();
            // Only the name "全部" maps to an empty sex. "不限" keeps its key "0", so picking it sends
            // "0" rather than an empty value.
            if (!name.equals("全部")) {
                sex = data.get(position).getKey();
            } else {
                sex = "";
            }
            mTextSex.setText(name);

            //请求网络
            loadingDialog.show();
            pageNo = 1;
            presenter.getPondLoadMore(Util.getToken(activity), fanfei, fcate, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, false);

            if (popupSex.isShowing()) {
                popupSex.dismiss();
            }
        });
        // Pull-to-refresh and load-more both come back to onRefresh and onLoadMore in this class.
        mSmartView.setOnRefreshLoadMoreListener(this);
        mTextOne.setOnClickListener(this);
        mTextTwo.setOnClickListener(this);
        mTextThree.setOnClickListener(this);
        mTextFour.setOnClickListener(this);
        mTextFive.setOnClickListener(this);
        mTextReset.setOnClickListener(this);
        mTextInto.setOnClickListener(this);
        // Only onChanged is overridden, so the empty image is updated on full data-change
        // notifications but not on item-range notifications.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getData().size() == 0) {
                    mImgEmpty.setVisibility(View.VISIBLE);
                } else {
                    mImgEmpty.setVisibility(View.GONE);
                }
            }
        });
        // Shows the custom age row only while the last age option is checked. It reruns whenever
        // adapterTwo reports a full data change, and it reads the last element, so the age list
        // must not be empty at that point.
        adapterTwo.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                List<HomeFilterUsualBean> data = adapterTwo.getData();
                if (data.get(data.size() - 1).isChecked()) {
                    mLlChooseThree.setVisibility(View.VISIBLE);
                } else {
                    mLlChooseThree.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void getDataFail(String message) {
        // Called for any failed request. It closes whatever loading UI is open so the screen does
        // not stay busy.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (mSmartView.isLoading()) {
            // Undoes the page increment from onLoadMore, so the next load-more asks for the same
            // page again.
            pageNo--;
            mSmartView.finishLoadMore(false);
        }
        if (mSmartView.isRefreshing()) {
            mSmartView.finishRefresh(false);
        }
    }

    @Override
    public void getPondDataSuccess(HomeDataBean pondBeans) {
        // Result of the first request from initData. It replaces all rows and passes the
        // ext_isfanfei flag to the adapter.
        adapter.updateRes(pondBeans.getParam().getData(), pondBeans.getParam().getExt_isfanfei());
    }

    @Override
    public void getMineDataSuccess(RecruitmentMineBean mineBeans, boolean isAddData) {

    }

    @Override
    public void getPondLoadMoreSuccess(HomeDataBean homeLoadBean, boolean isAddData) {
        // isAddData is true only for calls from onLoadMore; every other caller passes false and
        // gets a full replace.
        if (isAddData) {
            adapter.addData(homeLoadBean.getParam().getData());
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
        } else {
            Log.e(TAG, "getPondLoadMoreSuccess: " + homeLoadBean.getParam().getExt_isfanfei());
            adapter.updateRes(homeLoadBean.getParam().getData(), homeLoadBean.getParam().getExt_isfanfei());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getMineFilterSuccess(HomeFilterBean filterBean) {

    }

    @Override
    public void getPondFilterSuccess(HomeFilterBean filterBean) {
        int nums = 3;
        // The sort options are fixed rather than taken from the response: keys "0", "1" and "2",
        // with the first checked. Because the list is rebuilt on every response, including after
        // reset, the check returns to the first entry, while order and mTextDefault keep their
        // current values.
        defaultList.clear();
        for (int i = 0; i < nums; i++) {
            HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
            if (i == 0) {
                usualBean.setChecked(true);
                usualBean.setName("默认排序");
                usualBean.setKey(String.valueOf(i));
            } else if (i == 1) {
                usualBean.setChecked(false);
                usualBean.setName("时间排序");
                usualBean.setKey(String.valueOf(i));
            } else {
                usualBean.setChecked(false);
                usualBean.setName("价格排序");
                usualBean.setKey(String.valueOf(i));
            }
            defaultList.add(usualBean);
        }
        adapterDefault.replaceData(defaultList);

        modelList.clear();
        // nums + 1 gives four fixed mode entries with keys "0" to "3".
        for (int i = 0; i < nums + 1; i++) {
            HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
            if (i == 0) {
                usualBean.setName("全部模式");
                usualBean.setChecked(true);
                usualBean.setKey(String.valueOf(0));
            } else if (i == 1) {
                usualBean.setName("单次返");
                usualBean.setChecked(false);
                usualBean.setKey(String.valueOf(1));
            } else if (i == 2) {
                usualBean.setName("连续返");
                usualBean.setChecked(false);
                usualBean.setKey(String.valueOf(2));
            } else {
                usualBean.setName("小时工");
                usualBean.setChecked(false);
                usualBean.setKey(String.valueOf(3));
            }
            modelList.add(usualBean);
        }
        // The mode list goes to its adapter only while the adapter is empty, so the first response
        // fills it and later responses, such as after reset, leave the current check in place.
        if (adapterModel.getData().size() == 0) {
            adapterModel.replaceData(modelList);
        }

        sexList.clear();
        // Sex names come from the response. "不限" or "全部" get key "0", "男" gets "1", and any other
        // name gets "2". For example, ["不限","男","女"] gives keys "0","1","2", and the first entry
        // starts checked.
        List<String> sexListDataArray = filterBean.getSex();
        for (int i = 0; i < sexListDataArray.size(); i++) {
            HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
            usualBean.setName(sexListDataArray.get(i));
            if (i == 0) {
                usualBean.setChecked(true);
            } else {
                usualBean.setChecked(false);
            }
            if (sexListDataArray.get(i).equals("不限") || sexListDataArray.get(i).equals("全部")) {
                usualBean.setKey(String.valueOf(0));
            } else {
                if (sexListDataArray.get(i).equals("男")) {
                    usualBean.setKey(String.valueOf(1));
                } else {
                    usualBean.setKey(String.valueOf(2));
                }
            }
            sexList.add(usualBean);
        }
        adapterSex.replaceData(sexList);

        Log.e(TAG, "筛选数据返回: " + defaultList.size());

        //顶部全部筛选-》性别
        oneList.clear();
        List<String> listOne = filterBean.getSex();
        if (listOne != null) {
            for (int i = 0; i < listOne.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(listOne.get(i));
                // Keys are the index, as in the sex popup: "0" for all, "1" for men, "2" for women.
                usualBean.setKey(String.valueOf(i));
                oneList.add(usualBean);
            }
            adapterOne.replaceData(oneList);
        }

        //顶部全部筛选-》年龄范围
        List<String> listTwo = filterBean.getAge();
        twoList.clear();
        if (listTwo != null) {
            for (int i = 0; i < listTwo.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(listTwo.get(i));
                usualBean.setKey(String.valueOf(i));
                twoList.add(usualBean);
            }
            adapterTwo.replaceData(twoList);
        }

        //顶部全部筛选-》是否返费
        fourList.clear();
        List<String> listFour = filterBean.getFanfei();
        if (listFour != null) {
            for (int i = 0; i < listFour.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                // No rebate option starts checked. While none is picked, setParams sends fanfei
                // empty.
                usualBean.setChecked(false);
                usualBean.setName(listFour.get(i));
                usualBean.setKey(String.valueOf(i));
                fourList.add(usualBean);
            }
            adapterFour.replaceData(fourList);
        }

        //顶部全部筛选-》时间段
        List<String> listThree = filterBean.getTimeslot();
        threeList.clear();
        if (listThree != null) {
            for (int i = 0; i < listThree.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(listThree.get(i));
                usualBean.setKey(String.valueOf(i));
                threeList.add(usualBean);
            }
            adapterThree.replaceData(threeList);
        }

        //模板
        List<HomeFilterBean.OrderlightBean> listFive = filterBean.getOrderlight();
        if (listFive != null) {
            for (int i = 0; i < listFive.size(); i++) {
                if (i == 0) {
                    mTextOne.setText(listFive.get(i).getName());
                    lightListOne.clear();
                    List<String> listOne1 = listFive.get(i).getList();
                    for (int j = 0; j < listOne1.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(listOne1.get(j));
                        lightListOne.add(usualBean);
                    }
                    adapterLightOne.replaceData(lightListOne);
                } else if (i == 1) {
                    mTextTwo.setText(listFive.get(i).getName());
                    lightListTwo.clear();
                    List<String> listTwo1 = listFive.get(i).getList();
                    for (int j = 0; j < listTwo1.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(listTwo1.get(j));
                        lightListTwo.add(usualBean);
                    }
                    adapterLightTwo.replaceData(lightListTwo);
                } else if (i == 2) {
                    mTextThree.setText(listFive.get(i).getName());
                    lightListThree.clear();
                    List<String> listThree1 = listFive.get(i).getList();
                    for (int j = 0; j < listThree1.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(listThree1.get(j));
                        lightListThree.add(usualBean);
                    }
                    adapterLightThree.replaceData(lightListThree);
                } else if (i == 3) {
                    mTextFour.setText(listFive.get(i).getName());
                    lightListFour.clear();
                    List<String> listThree1 = listFive.get(i).getList();
                    for (int j = 0; j < listThree1.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(listThree1.get(j));
                        lightListFour.add(usualBean);
                    }
                    adapterLightFour.replaceData(lightListFour);
                } else {
                    mTextFive.setText(listFive.get(i).getName());
                    lightListFive.clear();
                    List<String> listThree1 = listFive.get(i).getList();
                    for (int j = 0; j < listThree1.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(listThree1.get(j));
                        lightListFive.add(usualBean);
                    }
                    adapterLightFive.replaceData(lightListFive);
                }
            }
        }

        //地区选择
        if (filterBean.getArea() != null) {
            mTextRegister.setText(filterBean.getCurrent_city().getName());
            adapterExpandable = new FilterRecyclerAdapter(filterBean.getArea(), activity, mExpandable);
            mExpandable.setAdapter(adapterExpandable);
        }

        // Covers the dialog shown by a reset request.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void cancelOrderSuccess(int position) {

    }

    @Override
    public void onClick(View v) {
        // The four header tabs open their popup below the tapped view. Tabs one to five in the
        // panel switch the template grid and highlight the chosen tab.
        switch (v.getId()) {
            case R.id.tv_pond_default:
                //默认排序
                Util.showAsDropDown(popupDefault, v, 0, 0);
                break;
            case R.id.tv_pond_model:
                //模式筛选
                Util.showAsDropDown(popupModel, v, 0, 0);
                break;
            case R.id.tv_pond_sex:
                //性别筛选
                Util.showAsDropDown(popupSex, v, 0, 0);
                break;
            case R.id.tv_pond_more:
                //更多筛选
                Util.showAsDropDown(popupMore, v, 0, 0);
                break;
            case R.id.tv_filter_one:
                changeLight(0);
                changeTextColor(0);
                break;
            case R.id.tv_filter_two:
                changeLight(1);
                changeTextColor(1);
                break;
            case R.id.tv_filter_three:
                changeLight(2);
                changeTextColor(2);
                break;
            case R.id.tv_filter_four:
                changeLight(3);
                changeTextColor(3);
                break;
            case R.id.tv_filter_five:
                changeLight(4);
                changeTextColor(4);
                break;
            case R.id.tv_filter_reset:
                //重置
                fanfei = "";
                presenter.getPondFilterData(Util.getToken(activity));
                break;
            case R.id.tv_filter_into:
                //确定并提交
                setParams();
                if (isCustomAgeMissing()) {
                    break;
                }
                pageNo = 1;
                presenter.getPondLoadMore(Util.getToken(activity), fanfei, fcate, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, false);
                if (popupMore.isShowing()) {
                    popupMore.dismiss();
                }
                break;
        }
    }

    /**
     * Copies the checked options in the "more" popup into the query fields. In each single-choice
     * list the last checked item wins. If nothing is checked, the field keeps its earlier value,
     * except fanfei, which is then empty.
     */
    private void setParams() {
        // Keys here are positions in each list, so sex becomes "0" for the first option, and age
        // the index of the checked age entry.
        List<HomeFilterUsualBean> listSelectOne = adapterOne.getData();//性别
        for (int i = 0; i < listSelectOne.size(); i++) {
            if (listSelectOne.get(i).isChecked()) {
                sex = listSelectOne.get(i).getKey();
            }
        }
        List<HomeFilterUsualBean> listSelectTwo = adapterTwo.getData();//年龄范围
        for (int i = 0; i < listSelectTwo.size(); i++) {
            if (listSelectTwo.get(i).isChecked()) {
                age = Integer.parseInt(listSelectTwo.get(i).getKey());
            }
        }
        List<HomeFilterUsualBean> listSelectThree = adapterThree.getData();//时间段
        for (int i = 0; i < listSelectThree.size(); i++) {
            if (listSelectThree.get(i).isChecked()) {
                timeslot = listSelectThree.get(i).getKey();
            }
        }
        List<HomeFilterUsualBean> listSelectFour = adapterFour.getData();//是否返费
        fanfei = "";
        for (int i = 0; i < listSelectFour.size(); i++) {
            if (listSelectFour.get(i).isChecked()) {
                fanfei = listSelectFour.get(i).getKey();
            }
        }
        // Each template group contributes its checked names, each followed by a comma. A group
        // with nothing checked contributes "". For example, "A" and "B" checked in group one and
        // "C" in group three give "A,B,C,", which is trimmed below to "A,B,C".
        List<HomeFilterUsualBean> listSelectFive = adapterLightOne.getData();//模板语句
        String orderLightOne = "";
        int notCheckFive = 0;
        for (int i = 0; i < listSelectFive.size(); i++) {
            if (listSelectFive.get(i).isChecked()) {
                orderLightOne += listSelectFive.get(i).getName() + ",";
            } else {
                notCheckFive++;
            }
        }
        if (notCheckFive == listSelectFive.size()) {
            orderLightOne = "";
        }
        List<HomeFilterUsualBean> listSelectSix = adapterLightTwo.getData();//模板语句
        String orderLightTwo = "";
        int notCheckSix = 0;
        for (int i = 0; i < listSelectSix.size(); i++) {
            if (listSelectSix.get(i).isChecked()) {
                orderLightTwo += listSelectSix.get(i).getName() + ",";
            } else {
                notCheckSix++;
            }
        }
        if (notCheckSix == listSelectSix.size()) {
            orderLightTwo = "";
        }
        List<HomeFilterUsualBean> listSelectSeven = adapterLightThree.getData();//模板语句
        String orderLightThree = "";
        int notCheckSeven = 0;
        for (int i = 0; i < listSelectSeven.size(); i++) {
            if (listSelectSeven.get(i).isChecked()) {
                orderLightThree += listSelectSeven.get(i).getName() + ",";
            } else {
                notCheckSeven++;
            }
        }
        if (notCheckSeven == listSelectSeven.size()) {
            orderLightThree = "";
        }
        List<HomeFilterUsualBean> listSelectEight = adapterLightFour.getData();//模板语句
        String orderLightFour = "";
        int notCheckEight = 0;
        for (int i = 0; i < listSelectEight.size(); i++) {
            if (listSelectEight.get(i).isChecked()) {
                orderLightFour += listSelectEight.get(i).getName() + ",";
            } else {
                notCheckEight++;
            }
        }
        if (notCheckEight == listSelectEight.size()) {
            orderLightFour = "";
        }
        List<HomeFilterUsualBean> listSelectNine = adapterLightFive.getData();//模板语句
        String orderLightFive = "";
        int notCheckNine = 0;
        for (int i = 0; i < listSelectNine.size(); i++) {
            if (listSelectNine.get(i).isChecked()) {
                orderLightFive += listSelectNine.get(i).getName() + ",";
            } else {
                notCheckNine++;
            }
        }
        if (notCheckNine == listSelectNine.size()) {
            orderLightFive = "";
        }
        String orderLight = orderLightOne + orderLightTwo + orderLightThree + orderLightFour + orderLightFive;
        // area stays as it was until an area response has created the adapter.
        if (adapterExpandable != null) {
            area = adapterExpandable.getIds();
        }
        List<HomeFilterUsualBean> ageList = adapterTwo.getData();
        // The last age option stands for a custom range and needs both input fields. If either is
        // empty, a toast is shown and the method returns before orderlight is updated and before
        // the dialog is shown.
        if (!ageList.isEmpty() && ageList.get(ageList.size() - 1).isChecked()) {
            String vStart = mEtChooseThreeStart.getText().toString();
            String vEd = mEtChooseThreeEd.getText().toString();
            if (TextUtils.isEmpty(vStart) || TextUtils.isEmpty(vEd)) {
                Toast.makeText(activity, "请输入起始以及结束年龄", Toast.LENGTH_SHORT).show();
                return;
            } else {
                start = vStart;
                ageEnd = vEd;
            }
        }
        this.orderlight = orderLight;
        //去掉末尾的逗号
        if (orderLight.length() > 0) {
            this.orderlight = orderLight.substring(0, orderLight.length() - 1);
        }
        Log.e(TAG, "orderlight: " + orderlight);

        // The "more" tab keeps the normal color only when every panel value is at its first or
        // empty state; otherwise it is highlighted. A sex value of "" from the sex popup does not
        // equal "0", so it counts as a filter here.
        if (sex.equals("0") && age == 0 && timeslot.equals("0") && TextUtils.isEmpty(fanfei) && TextUtils.isEmpty(area) && TextUtils.isEmpty(this.orderlight.trim())) {
            mTextMore.setTextColor(getResources().getColor(R.color.text_usual_color));
        } else {
            mTextMore.setTextColor(getResources().getColor(R.color.money_color));
        }
        // Shown here, then dismissed by the result callback of the request that onClick sends
        // next.
        loadingDialog.show();
    }

    /**
     * Repeats the early-return test in setParams, so onClick can tell that setParams stopped and
     * skip the request.
     */
    private boolean isCustomAgeMissing() {
        List<HomeFilterUsualBean> ageList = adapterTwo.getData();
        return !ageList.isEmpty() && ageList.get(ageList.size() - 1).isChecked()
                && (TextUtils.isEmpty(mEtChooseThreeStart.getText().toString()) || TextUtils.isEmpty(mEtChooseThreeEd.getText().toString()));
    }

    /**
     * Positions 0 to 3 map to their own group adapter, and any other value maps to the fifth.
     */
    private void changeLight(int position) {
        if (position == 0) {
            mRecyclerPopupLight.setAdapter(adapterLightOne);
        } else if (position == 1) {
            mRecyclerPopupLight.setAdapter(adapterLightTwo);
        } else if (position == 2) {
            mRecyclerPopupLight.setAdapter(adapterLightThree);
        } else if (position == 3) {
            mRecyclerPopupLight.setAdapter(adapterLightFour);
        } else {
            mRecyclerPopupLight.setAdapter(adapterLightFive);
        }
    }

    /**
     * Resets all five tabs to the normal color, then highlights one, using the same position
     * mapping as changeLight.
     */
    private void changeTextColor(int position) {
        mTextOne.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextTwo.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextThree.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFour.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFive.setTextColor(getResources().getColor(R.color.text_usual_color));
        if (position == 0) {
            mTextOne.setTextColor(getResources().getColor(R.color.money_color));
        } else if (position == 1) {
            mTextTwo.setTextColor(getResources().getColor(R.color.money_color));
        } else if (position == 2) {
            mTextThree.setTextColor(getResources().getColor(R.color.money_color));
        } else if (position == 3) {
            mTextFour.setTextColor(getResources().getColor(R.color.money_color));
        } else {
            mTextFive.setTextColor(getResources().getColor(R.color.money_color));
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request. getDataFail decrements again if the request fails while
        // loading.
        pageNo++;
        presenter.getPondLoadMore(Util.getToken(activity), fanfei, fcate, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current filters and replaces the list.
        pageNo = 1;
        presenter.getPondLoadMore(Util.getToken(activity), fanfei, fcate, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it reloads page 1 with the current filters.
        // loadingDialog is null-checked because it is created only in initView.
        if (!hidden) {
            pageNo = 1;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            presenter.getPondLoadMore(Util.getToken(activity), fanfei, fcate, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, false);
        }
    }
}
