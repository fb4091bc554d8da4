/*
 * Shows the user's own orders in a paged, pull-to-refresh list, with two dropdown popups: a
 * single-choice sort list and a filter panel for time slot, type and area. initView must run after
 * inflatView because it reads the kept root view. initData must run after initView because it
 * fills RecyclerViews found there, and setListener needs the adapters and presenter that initData
 * creates. Every list request sends the shared fields token, order, area, timeslot, type and
 * pageNo to OtherPresenter. Results come back through the OtherContract.View callbacks, which
 * replace or extend the list and close the loading dialog.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvatec.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.adatper.FilterRecyclerAdapter;
import com.fenvatec.adatper.FilterUsualAdapter;
import com.fenvatec.adatper.OtherPondAdapter;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.OtherPondBean;
import com.fenvatec.bean.OtherRecordBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.TaskFilterBean;
import com.fenvatec.contract.OtherContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.OtherPresenter;
import com.fenvatec.units.Util;
import com.fenvatec.view.SuperExpandableListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OtherMineFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener, OtherContract.View {

    /**
     * Log tag used when the filter options arrive in getCFilterDataSuccess.
     */
    public static final String TAG = OtherMineFragment.class.getSimpleName();

    private View inflateView;
    private TextView mTextDefault, mTextMore;
    private SmartRefreshLayout mSmartView;
    private RecyclerView mRecycler, mRecyclerDefault;
    private View mImgEmpty;
    private OtherPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Current query parameters, where an empty string means no filter for that criterion; every
     * getMineData call sends them as they stand.
     */
    private String token, order = "", area = "", timeslot = "", type = "";
    /**
     * Page to request: reset to 1 for any fresh query and raised by one for each load-more.
     */
    private int pageNo = 1;
    private FilterPopupAdapter adapterDefault;
    private PopupWindow popupDefault, popupMore;
    private List<HomeFilterUsualBean> defaultList;
    private List<HomeFilterUsualBean> timeList, typeList;
    private View popupDefaultView, popupMoreView;
    private OtherPondAdapter adapterMine;
    private View mTextReset, mTextInto;
    private RecyclerView mPopupRecyclerTime, mPopupRecyclerType;
    private FilterUsualAdapter adapterTime, adapterType;
    private TextView mTextRegister;
    private FilterRecyclerAdapter adapterExpandable;
    private SuperExpandableListView mPopupExpand;

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        // The root is kept in a field because initView looks up all its children through it.
        inflateView = inflater.inflate(R.layout.other_usual_fragment_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {
        mTextDefault = inflateView.findViewById(R.id.tv_other_default);
        mTextMore = inflateView.findViewById(R.id.tv_other_more);
        mSmartView = inflateView.findViewById(R.id.srl_other_mine);
        mRecycler = inflateView.findViewById(R.id.rv_other);
        mImgEmpty = inflateView.findViewById(R.id.img_other_pond_empty);

        // Shown at once so the first load is covered; getMineDataSuccess dismisses it when a page
        // arrives.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        popupDefaultView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        // Full-screen and focusable, so the popup takes touch and key focus while it is open.
        popupDefault = new PopupWindow(popupDefaultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupDefault.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupDefaultView.findViewById(R.id.view_filter_cancel), popupDefault);
        mRecyclerDefault = popupDefaultView.findViewById(R.id.rv_filter);

        popupMoreView = LayoutInflater.from(activity).inflate(R.layout.filter_other_layout, null);
        popupMore = new PopupWindow(popupMoreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        Util.cancelView(popupMoreView.findViewById(R.id.cancel_recruitment_filter), popupMore);
        // Needs popupMoreView, so it must come after the filter popup is inflated above.
        initMoreView();
    }

    /**
     * Wires up the filter popup's controls and gives the time and type grids empty adapters, which
     * getCFilterDataSuccess fills later.
     */
    private void initMoreView() {
        mTextReset = popupMoreView.findViewById(R.id.tv_filter_other_reset);
        mTextInto = popupMoreView.findViewById(R.id.tv_filter_other_into);
        mPopupRecyclerTime = popupMoreView.findViewById(R.id.rv_filter_time);
        // Three columns per row, so for example seven time slots fill three rows.
        mPopupRecyclerTime.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mPopupRecyclerType = popupMoreView.findViewById(R.id.rv_filter_type);
        mPopupRecyclerType.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mTextRegister = popupMoreView.findViewById(R.id.tv_filter_other_register);
        mPopupExpand = popupMoreView.findViewById(R.id.el_filter_other_area);

        adapterTime = new FilterUsualAdapter(null, false);
        mPopupRecyclerTime.setAdapter(adapterTime);
        adapterType = new FilterUsualAdapter(null, false);
        mPopupRecyclerType.setAdapter(adapterType);
    }

    @Override
    public void initData() {
        // Created here, so any click, refresh or resume that calls the presenter depends on
        // initData having run.
        presenter = new OtherPresenter(this);
        defaultList = new ArrayList<>();
        timeList = new ArrayList<>();
        typeList = new ArrayList<>();
        //初始化RecyclerView
        mRecyclerDefault.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapterDefault = new FilterPopupAdapter(null);
        mRecyclerDefault.setAdapter(adapterDefault);

        mRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The item adapter gets the presenter and dialog so row actions can start requests; their
        // results return through optionOrderSuccess with the row position.
        adapterMine = new OtherPondAdapter(null, presenter, loadingDialog);
        mRecycler.setAdapter(adapterMine);

        token = Util.getToken(activity);
        // First page with isLoadMore false, so the result replaces the list; the sixth argument is
        // always an empty string in this class.
        presenter.getMineData(token, order, area, timeslot, type, "", pageNo, false);
        // Fetches the filter options, which are answered in getCFilterDataSuccess.
        presenter.getFilterData(token);

        defaultList.clear();
        // Builds the three fixed sort options with keys "0", "1" and "2"; only the first starts
        // checked, although order itself starts empty.
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
            usualBean.setChecked(false);
            if (i == 0) {
                usualBean.setName("更新时间排序");
                usualBean.setKey(String.valueOf(i));
                usualBean.setChecked(true);
            } else if (i == 1) {
                usualBean.setName("接单人数排序");
                usualBean.setKey(String.valueOf(i));
            } else {
                usualBean.setName("价格排序");
                usualBean.setKey(String.valueOf(i));
            }
            defaultList.add(usualBean);
        }
        adapterDefault.replaceData(defaultList);
    }

    @Override
    public void setListener() {
        mTextDefault.setOnClickListener(this);
        mTextMore.setOnClickListener(this);
        mSmartView.setOnRefreshLoadMoreListener(this);
        mTextReset.setOnClickListener(this);
        mTextInto.setOnClickListener(this);

        // Single choice: every option is unchecked, then the tapped one is checked, its key
        // becomes order and the query restarts at page 1.
        adapterDefault.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeFilterUsualBean> datas = adapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setChecked(false);
                }
                datas.get(position).setChecked(true);
                adapter.notifyDataSetChanged();

                HomeFilterUsualBean usualBean = datas.get(position);
                order = usualBean.getKey();
                pageNo = 1;
                presenter.getMineData(token, order, area, timeslot, type, "", pageNo, false);

                mTextDefault.setText(usualBean.getName());
                popupDefault.dismiss();
            }
        });

        // onChanged runs only for full data-set notifications such as notifyDataSetChanged, not
        // for range notifications; each time, it shows the empty image when the list has no rows.
        adapterMine.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapterMine.getData().size() == 0) {
                    mImgEmpty.setVisibility(View.VISIBLE);
                } else {
                    mImgEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_other_default:
                Util.showAsDropDown(popupDefault, v, 0, 0);
                break;
            case R.id.tv_other_more:
                Util.showAsDropDown(popupMore, v, 0, 0);
                break;
            case R.id.tv_filter_other_reset:
                // Refetches the filter options, which rebuilds the time and type lists unchecked
                // and recreates the area adapter; the query fields keep their values until the
                // confirm button runs setParams.
                presenter.getFilterData(token);
                break;
            case R.id.tv_filter_other_into:
                // The selections must be copied into the query fields before the request that uses
                // them.
                setParams();
                pageNo = 1;
                presenter.getMineData(token, order, area, timeslot, type, "", pageNo, false);
                if (popupMore.isShowing()) {
                    popupMore.dismiss();
                }
                // Shown after the request is sent; getMineDataSuccess closes it.
                loadingDialog.show();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, so after page 1 a load-more asks for page 2 and its rows are
        // appended.
        pageNo++;
        presenter.getMineData(token, order, area, timeslot, type, "", pageNo, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1 and replaces the list.
        pageNo = 1;
        presenter.getMineData(token, order, area, timeslot, type, "", pageNo, false);
    }

    @Override
    public void getPondDataSuccess(OtherPondBean bean, boolean isLoadMore) {

    }

    @Override
    public void getMineDataSuccess(OtherPondBean bean, boolean isLoadMore) {
        // The flag passed to getMineData decides the path: true appends the page and ends the
        // load-more spinner, false replaces the rows and ends the refresh spinner.
        if (isLoadMore) {
            adapterMine.addData(bean.getParam().getData());
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
        } else {
            adapterMine.replaceData(bean.getParam().getData());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }

        // Closes the dialog opened by initView, a confirmed filter or a resume, whichever started
        // this load.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getRecordDataSuccess(OtherRecordBean bean, boolean isLoadMore) {

    }

    @Override
    public void getCFilterDataSuccess(TaskFilterBean bean) {
        // Area options are set only when present; otherwise adapterExpandable keeps its earlier
        // value, or stays null so setParams sends an empty area.
        if (bean.getArea() != null) {
            mTextRegister.setText(bean.getCurrent_city().getName());
            adapterExpandable = new FilterRecyclerAdapter(bean.getArea(), activity, mPopupExpand);
            mPopupExpand.setAdapter(adapterExpandable);
        }

        timeList.clear();
        // This local list hides the timeslot field, which this method leaves unchanged.
        List<String> timeslot = bean.getTimeslot();
        Log.e(TAG, "时间筛选的个数: " + timeslot.size());
        for (int i = 0; i < timeslot.size(); i++) {
            HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
            usualBean.setName(timeslot.get(i));
            // The key is the position as a string, so choosing the third slot later sends "2".
            usualBean.setKey(String.valueOf(i));
            usualBean.setChecked(false);
            timeList.add(usualBean);
        }
        adapterTime.replaceData(timeList);

        typeList.clear();
        List<String> types = bean.getType();
        Log.e(TAG, "类别筛选的个数: " + types.size());
        for (int i = 0; i < types.size(); i++) {
            HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
            usualBean.setName(types.get(i));
            usualBean.setKey(String.valueOf(i));
            usualBean.setChecked(false);
            typeList.add(usualBean);
        }
        adapterType.replaceData(typeList);
    }

    @Override
    public void getDataFile(String message) {
        // Every presenter failure message goes to Util.loginAgain with this activity.
        Util.loginAgain(message, activity);
    }

    @Override
    public void optionOrderSuccess(ResultBean bean, int position) {
        // Removes the row at the position reported by the presenter; notifyDataSetChanged also
        // triggers the empty-image check.
        adapterMine.getData().remove(position);
        adapterMine.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    /**
     * Copies the popup selections into the query fields and colours the "more" tab when any filter
     * is active.
     */
    private void setParams() {
        int notCheckedTime = 0;
        List<HomeFilterUsualBean> timeslots = adapterTime.getData();
        // If several slots are checked, the last one wins: with items 1 and 3 of four checked,
        // timeslot becomes "3".
        for (int i = 0; i < timeslots.size(); i++) {
            if (timeslots.get(i).isChecked()) {
                timeslot = timeslots.get(i).getKey();
            } else {
                notCheckedTime++;
            }
        }
        // When nothing is checked the loop never assigns, so this clears a value left from an
        // earlier query; with four slots and none checked, 4 equals 4 and timeslot becomes "". An
        // empty list also gives "".
        if (notCheckedTime == timeslots.size()) {
            timeslot = "";
        }

        int notCheckedType = 0;
        List<HomeFilterUsualBean> types = adapterType.getData();
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isChecked()) {
                type = types.get(i).getKey();
            } else {
                notCheckedType++;
            }
        }
        if (notCheckedType == types.size()) {
            type = "";
        }

        // Area IDs come from the expandable adapter, or are empty if no area options were ever
        // loaded.
        area = adapterExpandable != null ? adapterExpandable.getIds() : "";

        // The plain colour only when all three filters are empty; any one active filter turns the
        // tab highlighted.
        if (TextUtils.isEmpty(timeslot) && TextUtils.isEmpty(type) && TextUtils.isEmpty(area)) {
            mTextMore.setTextColor(getResources().getColor(R.color.text_usual_color));
        } else {
            mTextMore.setTextColor(getResources().getColor(R.color.money_color));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with the current sort and filters, replacing whatever was
        // shown.
        pageNo = 1;
        loadingDialog.show();
        presenter.getMineData(token, order, area, timeslot, type, "", pageNo, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNo = 1;
            // The dialog exists only after initView, so it is shown only when it has been created.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            presenter.getMineData(token, order, area, timeslot, type, "", pageNo, false);
        }
    }
}
