/*
 * Shows the user's own recruitment orders as a paged, pull-to-refresh list and lets them narrow it
 * with filters. Three dropdown popups (sort, order type, status) each set one query field and
 * reload page 1 at once. A fourth full-screen popup gathers several filter groups, which setParams
 * copies into the query fields when the confirm button is tapped. Every list request goes through
 * RecruitmentPresenter.getMineData with the same fourteen arguments taken from these fields, and
 * results come back through the RecruitmentContract.View callbacks. inflatView, initView, initData
 * and setListener must run in that order, because each uses views or adapters that the one before
 * creates.
 */
package com.fenvatec.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.BaseFragment;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.adatper.FilterRecyclerAdapter;
import com.fenvatec.adatper.FilterUsualAdapter;
import com.fenvatec.adatper.RecruitmentMineAdapter;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.RecruitmentMineBean;
import com.fenvatec.contract.RecruitmentContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.RecruitmentPresenter;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the refresh and load-more listener, and as the one click
 * listener for every header, tab and popup button, which onClick tells apart by view id.
 */
public class RecruitmentMineFragment extends BaseFragment implements RecruitmentContract.View, OnRefreshLoadMoreListener, View.OnClickListener {
    public static final String TAG = RecruitmentMineFragment.class.getSimpleName();
    /**
     * Created in initData and also handed to the list adapter together with the loading dialog, so
     * rows can send requests whose results return to this fragment.
     */
    private RecruitmentPresenter presenter;
    private SmartRefreshLayout mSmartView;
    private RecyclerView mRecycler;
    private RecruitmentMineAdapter adapter;
    private TextView mTextDefault, mTextModel, mTextStatus, mTextMore;

    /**
     * Kept from inflatView so initView can look up its children; initView reads it and so must
     * come after inflatView.
     */
    private View inflateView;

    /**
     * Each popup is full-screen and focusable, and opens through Util.showAsDropDown below the
     * header text that was tapped.
     */
    private PopupWindow popupDefault, popupModel, popupSex, popupMore;
    private View popupDefaultView, popupModelView, popupSexView, popupMoreView;
    /**
     * mRecyclerSex holds the status options (adapterStatus), not sex options; the mRecyclerPopup*
     * grids live inside the more-filter popup.
     */
    private RecyclerView mRecyclerDefault, mRecyclerModel, mRecyclerSex, mRecyclerPopupSex, mRecyclerPopupAge, mRecyclerPopupModel,
            mRecyclerPopupTime, mRecyclerPopupLight;
    /**
     * Single-choice lists for the sort, type and status popups; a tap in any of them updates one
     * field and requeries.
     */
    private FilterPopupAdapter adapterDefault, adapterModel, adapterStatus;

    //多条件筛选
    private TextView mTextOne, mTextTwo, mTextThree, mTextFour, mTextFive, mTextRegister, mTextReset, mTextInto;
    /**
     * adapterOne to adapterFour back the sex, age, time and fanfei grids; the five light adapters
     * take turns in one grid, swapped by changeLight.
     */
    private FilterUsualAdapter adapterOne, adapterTwo, adapterThree, adapterFour,
            adapterLightOne, adapterLightTwo, adapterLightThree, adapterLightFour, adapterLightFive;
    /**
     * Area picker in the more-filter popup; its adapter is rebuilt whenever filter options arrive.
     */
    private ExpandableListView mExpandable;
    private FilterRecyclerAdapter adapterExpandable;


    /**
     * Custom age range inputs, shown only while the last age option is checked.
     */
    private EditText mEtChooseThreeStart, mEtChooseThreeEd;
    private View mLlChooseThree, mImgEmpty, mTextOrder;

    private LoadingDialog loadingDialog;

    /**
     * Fixed option lists for the three dropdowns, cleared and refilled on each
     * getMineFilterSuccess.
     */
    private List<HomeFilterUsualBean> defaultList, modelList, sexList;
    private List<HomeFilterUsualBean> oneList, twoList, threeList, fourList, lightListOne, lightListTwo, lightListThree, lightListFour, lightListFive;

    //多维度筛选参数
    private String fanfei = "", orderlight = "", area = "", timeslot = "", order = "";
    /**
     * One-based page index; reset to 1 on any filter change or refresh, and raised by one on each
     * load-more.
     */
    private int pageNo = 1;
    private String sex = "";
    /**
     * Index of the checked age option, 0 meaning the first one.
     */
    private int age = 0;
    /**
     * Custom age bounds; updated only when the last age option is checked and both inputs are
     * filled.
     */
    private String start = "", ageEnd = "";
    /**
     * type comes from the type popup key; status from the status popup key, or empty for the first
     * status option.
     */
    private String type = "", status = "";
    private int flagNum = 0;

    @Override
    public View inflatView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        inflateView = layoutInflater.inflate(R.layout.mine_recruitment_fragment_layout, viewGroup, false);
        return inflateView;
    }

    @Override
    public void initView() {
        mTextDefault = inflateView.findViewById(R.id.tv_recruitment_mine_default);
        mTextModel = inflateView.findViewById(R.id.tv_recruitment_mine_model);
        mTextStatus = inflateView.findViewById(R.id.tv_recruitment_mine_sex);
        mTextMore = inflateView.findViewById(R.id.tv_recruitment_mine_more);
        mSmartView = inflateView.findViewById(R.id.srl_recruitment_mine);
        mRecycler = inflateView.findViewById(R.id.rv_recruitment_mine);
        mTextOrder = inflateView.findViewById(R.id.tv_recruitment_grab);
        mImgEmpty = inflateView.findViewById(R.id.img_recruitment_mine_empty);

        // Created before initData, which passes it to the list adapter.
        loadingDialog = new LoadingDialog(activity);

        // The three single-choice popups inflate their own copy of the same layout, so each has
        // its own cancel view and list.
        popupDefaultView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupDefault = new PopupWindow(popupDefaultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The shadow-colored background covers the rest of the screen while the popup is open.
        popupDefault.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupDefaultView.findViewById(R.id.view_filter_cancel), popupDefault);
        mRecyclerDefault = popupDefaultView.findViewById(R.id.rv_filter);

        popupModelView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupModel = new PopupWindow(popupModelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupModel.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupModelView.findViewById(R.id.view_filter_cancel), popupModel);
        mRecyclerModel = popupModelView.findViewById(R.id.rv_filter);

        popupSexView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupSex = new PopupWindow(popupSexView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupSex.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupSexView.findViewById(R.id.view_filter_cancel), popupSex);
        mRecyclerSex = popupSexView.findViewById(R.id.rv_filter);

        // Unlike the three dropdowns, no background drawable is set on this popup.
        popupMoreView = LayoutInflater.from(activity).inflate(R.layout.filter_all_layout, null);
        popupMore = new PopupWindow(popupMoreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        Util.cancelView(popupMoreView.findViewById(R.id.cancel_recruitment_filter), popupMore);
        // Must run here because setListener later attaches click listeners to the tab, reset and
        // confirm views that initMoreFilter looks up.
        initMoreFilter();
    }

    @Override
    public void initData() {
        // Built before any filter callback can arrive, since getMineFilterSuccess clears and
        // refills them.
        defaultList = new ArrayList<>();
        modelList = new ArrayList<>();
        sexList = new ArrayList<>();

        presenter = new RecruitmentPresenter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Starts with no rows; getMineDataSuccess fills it.
        adapter = new RecruitmentMineAdapter(null, presenter, loadingDialog, activity);
        mRecycler.setAdapter(adapter);
        mRecyclerDefault.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerModel.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerSex.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapterDefault = new FilterPopupAdapter(null);
        mRecyclerDefault.setAdapter(adapterDefault);
        adapterModel = new FilterPopupAdapter(null);
        mRecyclerModel.setAdapter(adapterModel);
        adapterStatus = new FilterPopupAdapter(null);
        mRecyclerSex.setAdapter(adapterStatus);

        // Creates adapterTwo and the other filter adapters; setListener registers an observer on
        // adapterTwo, so this must run first.
        initFilterData();

        // First load: all filters empty, page 1, age 0, and isLoadShow false so the result
        // replaces the list. No loading dialog is shown for this call.
        presenter.getMineData(Util.getToken(activity), "", "", "", "", "", 1, "", 0, "", "", "", "", false);
        // Filter options are fetched separately and land in getMineFilterSuccess.
        presenter.getMineFilterData(Util.getToken(activity));
    }

    @Override
    public void setListener() {
        // Single-choice pattern: uncheck all, check the tapped item, repaint, then copy its key
        // into a field and reload page 1 with isLoadShow false so results replace the list.
        // Tapping the third sort option sets order to "2".
        adapterDefault.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextDefault.setText(data.get(position).getName());
            order = data.get(position).getKey();
            pageNo = 1;
            loadingDialog.show();
            presenter.getMineData(Util.getToken(activity), fanfei, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, type, status, false);
            if (popupDefault.isShowing()) {
                popupDefault.dismiss();
            }
        });
        // Same pattern for type; keys are "0", "1" and "2", so picking the first option sends "0",
        // not an empty string.
        adapterModel.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            type = data.get(position).getKey();
            pageNo = 1;
            mTextModel.setText(data.get(position).getName());
            loadingDialog.show();
            presenter.getMineData(Util.getToken(activity), fanfei, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, type, status, false);
            if (popupModel.isShowing()) {
                popupModel.dismiss();
            }
        });
        // Same pattern for status, with one special case below.
        adapterStatus.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            String name = data.get(position).getName();
            // The first option, whose name is the label given to index 0 of the status list in
            // getMineFilterSuccess, sends an empty status instead of its key "0"; the other two
            // send "1" or "2". The match is by name, not position.
            if (!name.equals("全部订单")) {
                status = data.get(position).getKey();
            } else {
                status = "";
            }
            mTextStatus.setText(name);
            pageNo = 1;
            loadingDialog.show();
            presenter.getMineData(Util.getToken(activity), fanfei, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, type, status, false);
            if (popupSex.isShowing()) {
                popupSex.dismiss();
            }
        });
        // This fragment handles both pull-to-refresh and load-more.
        mSmartView.setOnRefreshLoadMoreListener(this);
        mTextOne.setOnClickListener(this);
        mTextTwo.setOnClickListener(this);
        mTextThree.setOnClickListener(this);
        mTextFour.setOnClickListener(this);
        mTextFive.setOnClickListener(this);
        mTextReset.setOnClickListener(this);
        mTextInto.setOnClickListener(this);
        mTextDefault.setOnClickListener(this);
        mTextModel.setOnClickListener(this);
        mTextStatus.setOnClickListener(this);
        mTextMore.setOnClickListener(this);
        mTextOrder.setOnClickListener(this);
        // Runs when the list adapter reports a full data change, as after the notifyDataSetChanged
        // in cancelOrderSuccess, and shows the empty image only when no rows remain.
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
        // Shows the custom range inputs while the last age option is checked and hides them
        // otherwise, re-checked on each full change of the age adapter.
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

    /**
     * Looks up every view inside the more-filter popup; the views it finds are used by
     * initFilterData, setListener and setParams.
     */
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

        // Nested scrolling is turned off so each grid does not take nested scrolls of its own
        // inside the popup.
        mRecyclerPopupAge.setNestedScrollingEnabled(false);
        mRecyclerPopupSex.setNestedScrollingEnabled(false);
        mRecyclerPopupModel.setNestedScrollingEnabled(false);
        mRecyclerPopupTime.setNestedScrollingEnabled(false);
        mRecyclerPopupLight.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the empty option lists and attaches a 3-column grid and adapter to each grid in the
     * more-filter popup; options arrive later in getMineFilterSuccess.
     */
    private void initFilterData() {
        oneList = new ArrayList<>();
        twoList = new ArrayList<>();
        threeList = new ArrayList<>();
        fourList = new ArrayList<>();
        lightListOne = new ArrayList<>();
        lightListTwo = new ArrayList<>();
        lightListThree = new ArrayList<>();
        lightListFour = new ArrayList<>();
        lightListFive = new ArrayList<>();
        mRecyclerPopupSex.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        adapterOne = new FilterUsualAdapter(null, false);
        adapterTwo = new FilterUsualAdapter(null, false);
        adapterThree = new FilterUsualAdapter(null, false);
        adapterFour = new FilterUsualAdapter(null, true);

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
        // The light grid starts on the first tab's adapter; changeLight swaps it when another tab
        // is tapped.
        mRecyclerPopupLight.setAdapter(adapterLightOne);

        mRecyclerPopupModel.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerPopupModel.setAdapter(adapterFour);
    }

    @Override
    public void getMineDataSuccess(RecruitmentMineBean data, boolean isLoadShow) {
        if (data.getParam().getIszhiying() == 1) {
            mTextOrder.setVisibility(View.VISIBLE);
        } else {
            mTextOrder.setVisibility(View.GONE);
        }
        if (isLoadShow) {
            adapter.addData(data.getParam().getData());
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
        } else {
            adapter.replaceData(data.getParam().getData());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Stops whichever spinner is running so the layout does not stay stuck, then passes the
     * message to Util.loginAgain.
     */
    @Override
    public void getDataFail(String message) {
        loadingDialog.dismiss();
        if (mSmartView.isRefreshing()) {
            mSmartView.finishRefresh();
        }
        if (mSmartView.isLoading()) {
            mSmartView.finishLoadMore();
        }
        Util.loginAgain(message, activity);
    }

    /**
     * position comes from the adapter row that asked to cancel; the remove plus
     * notifyDataSetChanged also fires the empty-image observer.
     */
    @Override
    public void cancelOrderSuccess(int position) {
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Rebuilds every filter option and resets each check to its default. It runs at start and on
     * reset, and leaves the header labels and query fields as they were until the next pick or
     * confirm.
     */
    @Override
    public void getMineFilterSuccess(HomeFilterBean data) {
        defaultList.clear();
        // Three fixed sort options with keys "0", "1" and "2", the first checked.
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("默认排序");
                bean.setKey(String.valueOf(i));
            } else {
                if (i == 1) {
                    bean.setChecked(false);
                    bean.setName("时间排序");
                    bean.setKey(String.valueOf(i));
                } else {
                    bean.setChecked(false);
                    bean.setName("价格排序");
                    bean.setKey(String.valueOf(i));
                }
            }
            defaultList.add(bean);
        }
        adapterDefault.replaceData(defaultList);

        // Three fixed type options with keys "0" to "2", the first checked.
        modelList.clear();
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            bean.setChecked(false);
            bean.setKey(String.valueOf(i));
            if (i == 0) {
                bean.setName("全部订单");
                bean.setChecked(true);
            } else {
                if (i == 1) {
                    bean.setName("我接单的");
                } else {
                    bean.setName("我发布的");
                }
            }
            modelList.add(bean);
        }
        adapterModel.replaceData(modelList);

        // Three fixed status options with keys "0" to "2", the first checked; the first label is
        // the one setListener turns into an empty status.
        sexList.clear();
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            bean.setChecked(false);
            bean.setKey(String.valueOf(i));
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("全部订单");
            } else {
                if (i == 1) {
                    bean.setName("在招");
                } else {
                    bean.setName("停招");
                }
            }
            sexList.add(bean);
        }
        adapterStatus.replaceData(sexList);


        // This local list shadows the sex field; it holds the server's sex option names.
        List<String> sex = data.getSex();
        oneList.clear();
        if (sex != null) {
            for (int i = 0; i < sex.size(); i++) {
                HomeFilterUsualBean bean = new HomeFilterUsualBean();
                if (i == 0) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                bean.setName(sex.get(i));
                // Sex keys are the list index, as in the sex popup: "0", "1" and "2".
                bean.setKey(String.valueOf(i));
                oneList.add(bean);
            }
            adapterOne.replaceData(oneList);
        }


        // Age keys are list indexes; setParams parses the checked key as an int, and the last
        // index is the custom range option.
        List<String> age = data.getAge();
        twoList.clear();
        if (age != null) {
            for (int j = 0; j < age.size(); j++) {
                HomeFilterUsualBean bean = new HomeFilterUsualBean();
                if (j == 0) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                bean.setName(age.get(j));
                bean.setKey(String.valueOf(j));
                twoList.add(bean);
            }
            adapterTwo.replaceData(twoList);
        }

        fourList.clear();
        List<String> fanfei = data.getFanfei();
        if (fanfei != null) {
            // Unlike the other groups, no fanfei option is checked by default. If none is checked,
            // setParams sends fanfei empty.
            for (int j = 0; j < fanfei.size(); j++) {
                HomeFilterUsualBean bean = new HomeFilterUsualBean();
                bean.setChecked(false);
                bean.setName(fanfei.get(j));
                bean.setKey(String.valueOf(j));
                fourList.add(bean);
            }
            adapterFour.replaceData(fourList);
        }

        // Time keys are indexes with the first checked, so by default setParams sets timeslot to
        // "0", which the highlight rule treats as no filter.
        List<String> timeslot = data.getTimeslot();
        threeList.clear();
        if (timeslot != null) {
            for (int j = 0; j < timeslot.size(); j++) {
                HomeFilterUsualBean bean = new HomeFilterUsualBean();
                if (j == 0) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                bean.setName(timeslot.get(j));
                bean.setKey(String.valueOf(j));
                threeList.add(bean);
            }
            adapterThree.replaceData(threeList);
        }

        // Each orderlight group names one of the five tab buttons, and its string list fills that
        // tab's adapter. Groups at index 4 and beyond all append to the fifth list, and the last
        // such name labels the fifth tab. Light items get no key and start unchecked.
        List<HomeFilterBean.OrderlightBean> orderlight = data.getOrderlight();
        lightListOne.clear();
        lightListTwo.clear();
        lightListThree.clear();
        lightListFour.clear();
        lightListFive.clear();
        if (orderlight != null) {
            for (int i = 0; i < orderlight.size(); i++) {
                if (i == 0) {
                    mTextOne.setText(orderlight.get(i).getName());
                    List<String> list = orderlight.get(i).getList();
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        HomeFilterUsualBean bean = new HomeFilterUsualBean();
                        bean.setChecked(false);
                        bean.setName(list.get(i1));
                        lightListOne.add(bean);
                    }
                    adapterLightOne.replaceData(lightListOne);
                } else if (i == 1) {
                    mTextTwo.setText(orderlight.get(i).getName());
                    List<String> list = orderlight.get(i).getList();
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        HomeFilterUsualBean bean = new HomeFilterUsualBean();
                        bean.setChecked(false);
                        bean.setName(list.get(i1));
                        lightListTwo.add(bean);
                    }
                    adapterLightTwo.replaceData(lightListTwo);
                } else if (i == 2) {
                    mTextThree.setText(orderlight.get(i).getName());
                    List<String> list = orderlight.get(i).getList();
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        HomeFilterUsualBean bean = new HomeFilterUsualBean();
                        bean.setChecked(false);
                        bean.setName(list.get(i1));
                        lightListThree.add(bean);
                    }
                    adapterLightThree.replaceData(lightListThree);
                } else if (i == 3) {
                    mTextFour.setText(orderlight.get(i).getName());
                    List<String> list = orderlight.get(i).getList();
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        HomeFilterUsualBean bean = new HomeFilterUsualBean();
                        bean.setChecked(false);
                        bean.setName(list.get(i1));
                        lightListFour.add(bean);
                    }
                    adapterLightFour.replaceData(lightListFour);
                } else {
                    mTextFive.setText(orderlight.get(i).getName());
                    List<String> list = orderlight.get(i).getList();
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        HomeFilterUsualBean bean = new HomeFilterUsualBean();
                        bean.setChecked(false);
                        bean.setName(list.get(i1));
                        lightListFive.add(bean);
                    }
                    adapterLightFive.replaceData(lightListFive);
                }
            }
        }

        // The current city name labels mTextRegister. A new area adapter is built each time, so
        // area picks made earlier do not carry over into it.
        if (data.getArea() != null) {
            mTextRegister.setText(data.getCurrent_city().getName());
            adapterExpandable = new FilterRecyclerAdapter(data.getArea(), activity, mExpandable);
            mExpandable.setAdapter(adapterExpandable);
        }
        // Reached on the reset path, where no dialog was shown; the check keeps dismiss from
        // running needlessly.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raises pageNo by one; isLoadShow true makes getMineDataSuccess append the page and
        // finish the load-more spinner.
        pageNo = ++pageNo;
        presenter.getMineData(Util.getToken(activity), fanfei, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, type,status, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads page 1 with the current filters; isLoadShow false replaces the list and ends the
        // refresh spinner.
        pageNo = 1;
        presenter.getMineData(Util.getToken(activity), fanfei, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, type, status, false);
    }

    @Override
    public void onClick(View v) {
        // Header texts open their popup; each tab button both swaps the light grid's adapter and
        // highlights its own label.
        switch (v.getId()) {
            case R.id.tv_recruitment_mine_default:
                Util.showAsDropDown(popupDefault, v, 0, 0);
                break;
            case R.id.tv_recruitment_mine_model:
                Util.showAsDropDown(popupModel, v, 0, 0);
                break;
            case R.id.tv_recruitment_mine_sex:
                Util.showAsDropDown(popupSex, v, 0, 0);
                break;
            case R.id.tv_recruitment_mine_more:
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
            // Reset clears only fanfei and area and reloads the options, which resets all checks.
            // The list is not requeried until confirm.
            case R.id.tv_filter_reset:
                fanfei = "";
                area = "";
                presenter.getMineFilterData(Util.getToken(activity));
                break;
            case R.id.tv_filter_into:
                // setParams must run before the request so the request carries the newly picked
                // filters. An incomplete custom age range stops here before any field is assigned.
                List<HomeFilterUsualBean> ageData = adapterTwo.getData();
                if (!ageData.isEmpty() && ageData.get(ageData.size() - 1).isChecked()
                        && (TextUtils.isEmpty(mEtChooseThreeStart.getText().toString())
                        || TextUtils.isEmpty(mEtChooseThreeEd.getText().toString()))) {
                    Toast.makeText(activity, "请输入起始以及结束年龄", Toast.LENGTH_SHORT).show();
                    break;
                }
                setParams();
                pageNo = 1;
                loadingDialog.show();
                presenter.getMineData(Util.getToken(activity), fanfei, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, type, status, false);
                if (popupMore.isShowing()) {
                    popupMore.dismiss();
                }
                break;
            // The publish button opens InfoActivity with a bundled asset page path under the "url"
            // extra.
            case R.id.tv_recruitment_grab:
                Intent intent = new Intent(activity, InfoActivity.class);
                intent.putExtra("url", "/android_asset/zhaopin/publishInfo1.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Any pos other than 0 to 3 shows the fifth tab. Swapped-out adapters keep their checked
     * items, so picks made in several tabs build up and setParams reads all five.
     */
    private void changeLight(int pos) {
        if (pos == 0) {
            mRecyclerPopupLight.setAdapter(adapterLightOne);
        } else if (pos == 1) {
            mRecyclerPopupLight.setAdapter(adapterLightTwo);
        } else if (pos == 2) {
            mRecyclerPopupLight.setAdapter(adapterLightThree);
        } else if (pos == 3) {
            mRecyclerPopupLight.setAdapter(adapterLightFour);
        } else {
            mRecyclerPopupLight.setAdapter(adapterLightFive);
        }
    }

    /**
     * Sets all five tab labels to the normal color first, so only the chosen one keeps the
     * highlight color.
     */
    private void changeTextColor(int pos) {
        mTextOne.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextTwo.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextThree.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFour.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFive.setTextColor(getResources().getColor(R.color.text_usual_color));
        if (pos == 0) {
            mTextOne.setTextColor(getResources().getColor(R.color.money_color));
        } else if (pos == 1) {
            mTextTwo.setTextColor(getResources().getColor(R.color.money_color));
        } else if (pos == 2) {
            mTextThree.setTextColor(getResources().getColor(R.color.money_color));
        } else if (pos == 3) {
            mTextFour.setTextColor(getResources().getColor(R.color.money_color));
        } else {
            mTextFive.setTextColor(getResources().getColor(R.color.money_color));
        }
    }

    private void setParams() {
        // With sex options "a" and "b", checking "b" sets sex to "1".
        List<HomeFilterUsualBean> data = adapterOne.getData();
        // Each loop keeps the key of the last checked item. If no item is checked, the field keeps
        // its earlier value, except fanfei, which is then empty.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                sex = data.get(i).getKey();
            }
        }
        List<HomeFilterUsualBean> data1 = adapterTwo.getData();
        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).isChecked()) {
                // The key is a list index stored as a string, so parseInt yields the age index,
                // such as 2 for the third option.
                age = Integer.parseInt(data1.get(i).getKey());
            }
        }

        List<HomeFilterUsualBean> data2 = adapterThree.getData();
        for (int i = 0; i < data2.size(); i++) {
            if (data2.get(i).isChecked()) {
                timeslot = data2.get(i).getKey();
            }
        }

        List<HomeFilterUsualBean> data3 = adapterFour.getData();
        // Cleared first so unchecking every fanfei option removes that filter.
        fanfei = "";
        for (int i = 0; i < data3.size(); i++) {
            if (data3.get(i).isChecked()) {
                fanfei = data3.get(i).getKey();
            }
        }
        // Rebuilt from scratch on each call, so unchecked light items drop out.
        orderlight = "";
        List<HomeFilterUsualBean> data4 = adapterLightOne.getData();
        for (int i = 0; i < data4.size(); i++) {
            if (data4.get(i).isChecked()) {
                // Light filters have no key, so their display names are sent. Each checked name is
                // appended with a trailing comma. Checking "a" in one tab and "b" in another sets
                // orderlight to "a,b,".
                orderlight += data4.get(i).getName() + ",";
            }
        }
        List<HomeFilterUsualBean> data5 = adapterLightTwo.getData();
        for (int i = 0; i < data5.size(); i++) {
            if (data5.get(i).isChecked()) {
                orderlight += data5.get(i).getName() + ",";
            }
        }

        List<HomeFilterUsualBean> data6 = adapterLightThree.getData();
        for (int i = 0; i < data6.size(); i++) {
            if (data6.get(i).isChecked()) {
                orderlight += data6.get(i).getName() + ",";
            }
        }

        List<HomeFilterUsualBean> data7 = adapterLightFour.getData();
        for (int i = 0; i < data7.size(); i++) {
            if (data7.get(i).isChecked()) {
                orderlight += data7.get(i).getName() + ",";
            }
        }

        List<HomeFilterUsualBean> data8 = adapterLightFive.getData();
        for (int i = 0; i < data8.size(); i++) {
            if (data8.get(i).isChecked()) {
                orderlight += data8.get(i).getName() + ",";
            }
        }
        // area stays unchanged until getMineFilterSuccess has built the area adapter.
        if (adapterExpandable != null) {
            area = adapterExpandable.getIds();
        }

        // the last age option means a custom range taken from the two inputs
        List<HomeFilterUsualBean> data9 = adapterTwo.getData();
        // This branch is skipped while the age list is empty. It reads the custom start and end
        // ages only when the last age option is checked. If either field is blank, the
        // method shows a toast and returns before the highlight logic below, leaving start and
        // ageEnd at their previous values.
        if (!data9.isEmpty() && data9.get(data9.size() - 1).isChecked()) {
            String s = mEtChooseThreeStart.getText().toString();
            String s1 = mEtChooseThreeEd.getText().toString();
            if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1)) {
                Toast.makeText(activity, "请输入起始以及结束年龄", Toast.LENGTH_SHORT).show();
                return;
            } else {
                start = s;
                ageEnd = s1;
            }
        }

        // The more button is highlighted when any field differs from its first-option default.
        // Picking the third age option gives age 2, so it lights. While sex or timeslot is still
        // its initial empty string, it does not equal "0", so the button lights as well.
        if (!sex.equals("0") || age != 0 || !timeslot.equals("0") || !TextUtils.isEmpty(fanfei) ||
                !TextUtils.isEmpty(area) || !TextUtils.isEmpty(orderlight)) {
            mTextMore.setTextColor(getResources().getColor(R.color.money_color));
        } else {
            mTextMore.setTextColor(getResources().getColor(R.color.text_usual_color));
        }
    }

    /**
     * Each time the fragment is shown again, it reloads page 1 with the current filters. The null
     * check covers a call before initView has made the dialog.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNo = 1;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            presenter.getMineData(Util.getToken(activity), fanfei, orderlight, area, timeslot, order, pageNo, sex, age, start, ageEnd, type,status, false);
        }
    }

    /**
     * These pond callbacks belong to the shared contract and have no body here; this screen only
     * acts on the mine and filter callbacks.
     */
    @Override
    public void getPondFilterSuccess(HomeFilterBean data) {

    }

    @Override
    public void getPondDataSuccess(HomeDataBean data) {

    }

    @Override
    public void getPondLoadMoreSuccess(HomeDataBean data, boolean isLoadShow) {

    }
}
