/*
 * Shows a paged, filterable list of pond entries and keeps the filter state that every reload
 * sends. The fields order, area, timeslot, type and pageNo are shared by each
 * presenter.getPondData call, whether it comes from the sort popup, the "more" popup,
 * pull-to-refresh, load-more, resume or unhiding. The presenter answers through getPondDataSuccess
 * or getDataFile, which end the refresh or load-more and hide the loading dialog. The calls must
 * run in order: initView creates the views and popups, initData fills adapters into them, and
 * setListener attaches to those adapters.
 */
package com.fenvatec.fragments;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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

public class OtherPondFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshLoadMoreListener, OtherContract.View {
    public static final String TAG = OtherPondFragment.class.getSimpleName();

    private View inflateView;
    private TextView mTextDefault, mTextMore;
    private SmartRefreshLayout mSmartView;
    private RecyclerView mRecycler, mRecyclerDefault;
    private View mImgEmpty;
    private LoadingDialog loadingDialog;

    private PopupWindow popupDefault, popupMore;
    private View popupDefaultView, popupMoreView;
    private View mTextReset, mTextInto;
    private RecyclerView mPopupRecyclerTime, mPopupRecyclerType;
    private TextView mTextRegister;
    private SuperExpandableListView mPopupExpand;

    private OtherPresenter presenter;
    private OtherPondAdapter adapterPond;
    private FilterUsualAdapter adapterTime, adapterType;
    private FilterPopupAdapter adapterDefault;
    private FilterRecyclerAdapter adapterExpandable;
    /**
     * An empty string means no filter on that field; the other values are list indexes turned into
     * strings, as built in initData and getCFilterDataSuccess.
     */
    private String order = "", area = "", timeslot = "", type = "";
    /**
     * A 1-based page number: reset to 1 before each replacing load, raised by load-more, and
     * lowered again in getDataFile when a load-more fails.
     */
    private int pageNo = 1;
    private String token;
    private List<HomeFilterUsualBean> defaultList, timeList, typeList;

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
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
        loadingDialog = new LoadingDialog(activity);
        // Shown before the first request and hidden by getPondDataSuccess or getDataFile.
        loadingDialog.show();


        popupDefaultView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        popupDefault = new PopupWindow(popupDefaultView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupDefault.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupDefaultView.findViewById(R.id.view_filter_cancel), popupDefault);
        mRecyclerDefault = popupDefaultView.findViewById(R.id.rv_filter);

        popupMoreView = LayoutInflater.from(activity).inflate(R.layout.filter_other_layout, null);
        popupMore = new PopupWindow(popupMoreView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        Util.cancelView(popupMoreView.findViewById(R.id.cancel_recruitment_filter), popupMore);
        initMoreView();

    }

    //更多筛选窗口布局
    private void initMoreView() {
        mTextReset = popupMoreView.findViewById(R.id.tv_filter_other_reset);
        mTextInto = popupMoreView.findViewById(R.id.tv_filter_other_into);
        mPopupRecyclerTime = popupMoreView.findViewById(R.id.rv_filter_time);
        mPopupRecyclerTime.setLayoutManager(new GridLayoutManager(activity, 3,
                GridLayoutManager.VERTICAL, false));
        mPopupRecyclerType = popupMoreView.findViewById(R.id.rv_filter_type);
        mPopupRecyclerType.setLayoutManager(new GridLayoutManager(activity, 3,
                GridLayoutManager.VERTICAL, false));
        mTextRegister = popupMoreView.findViewById(R.id.tv_filter_other_register);
        mPopupExpand = popupMoreView.findViewById(R.id.el_filter_other_area);


        // Both grids start empty and are filled by getCFilterDataSuccess once the filter data
        // arrives.
        adapterTime = new FilterUsualAdapter(null, false);
        mPopupRecyclerTime.setAdapter(adapterTime);
        adapterType = new FilterUsualAdapter(null, false);
        mPopupRecyclerType.setAdapter(adapterType);

    }


    @Override
    public void initData() {
        // initData reads mRecyclerDefault and popup views from initView, so initView must run
        // first.
        presenter = new OtherPresenter(this);
        defaultList = new ArrayList<>();
        timeList = new ArrayList<>();
        typeList = new ArrayList<>();
        mRecyclerDefault.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapterDefault = new FilterPopupAdapter(null);
        mRecyclerDefault.setAdapter(adapterDefault);


        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapterPond = new OtherPondAdapter(null, presenter, loadingDialog);
        mRecycler.setAdapter(adapterPond);

        token = Util.getToken(activity);
        // The first load uses empty filters and addData=false, so its result replaces the list
        // instead of appending to it.
        presenter.getPondData(token, order, area, timeslot, type, "", pageNo, false);
        presenter.getFilterData(token);
        defaultList.clear();

        // Builds the three sort options with keys "0", "1" and "2". Picking one copies its key
        // into order, so picking index 2 sends order "2".
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean filterUsualBean = new HomeFilterUsualBean();
            filterUsualBean.setChecked(false);
            if (i == 0) {
                filterUsualBean.setName("更新时间排序");
                filterUsualBean.setKey(String.valueOf(i));
                filterUsualBean.setChecked(true);
            } else if (i == 1) {
                filterUsualBean.setName("接单人数排序");
                filterUsualBean.setKey(String.valueOf(i));
            } else {
                filterUsualBean.setName("价格排序");
                filterUsualBean.setKey(String.valueOf(i));
            }

            defaultList.add(filterUsualBean);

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
        // Single choice: every entry is unchecked and then only the tapped one is checked. The
        // list restarts at page 1 with the new order, and the sort label shows the chosen name.
        adapterDefault.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            HomeFilterUsualBean bean = data.get(position);
            order = bean.getKey();
            pageNo = 1;
            mTextDefault.setText(bean.getName());
            presenter.getPondData(token, order, area, timeslot, type, "", pageNo, false);

            popupDefault.dismiss();
        });

        // Only onChanged is overridden, so the empty image is toggled on whole-data change
        // notifications and not on item-range notifications.
        adapterPond.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapterPond.getData().size() == 0) {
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
            //默认排序筛选
            case R.id.tv_other_default:
                Util.showAsDropDown(popupDefault, v, 0, 0);
                break;
            case R.id.tv_other_more:
                Util.showAsDropDown(popupMore, v, 0, 0);
                break;
            // Re-fetching the filter data rebuilds the time and type lists with nothing checked
            // and, when areas are present, recreates the area adapter. The query fields stay as
            // they were until the confirm button runs setParams.
            case R.id.tv_filter_other_reset:
                presenter.getFilterData(token);
                break;
            // setParams must run before the request so the request carries the new selections.
            case R.id.tv_filter_other_into:
                setParams();
                pageNo = 1;
                presenter.getPondData(token, order, area, timeslot, type, "", pageNo, false);
                if (popupMore.isShowing()) {
                    popupMore.dismiss();
                }
                loadingDialog.show();
                break;
        }
    }


    /**
     * Copies the "more" popup's checks into timeslot, type and area, then colors the "more" label
     * to show whether any filter is active.
     */
    private void setParams() {
        int countTime = 0;
        List<HomeFilterUsualBean> time = adapterTime.getData();
        // If several items are checked, the last one wins. For example, three slots with only
        // index 1 checked give timeslot "1", and countTime ends at 2.
        for (int i = 0; i < time.size(); i++) {
            if (time.get(i).isChecked()) {
                timeslot = time.get(i).getKey();
            } else {
                countTime++;
            }
        }
        // When nothing is checked the count equals the size (3 == 3), so the filter clears. An
        // empty list also clears it, since 0 == 0.
        if (countTime == time.size()) {
            timeslot = "";
        }
        int countType = 0;
        List<HomeFilterUsualBean> type1 = adapterType.getData();
        for (int i = 0; i < type1.size(); i++) {
            if (type1.get(i).isChecked()) {
                type = type1.get(i).getKey();
            } else {
                countType++;
            }
        }
        if (countType == type1.size()) {
            type = "";
        }

        // the area adapter exists only once filter data with areas has arrived
        area = adapterExpandable == null ? "" : adapterExpandable.getIds();
        // The neutral color shows only when all three filters are empty; any single filter
        // switches the label to the highlight color.
        if (TextUtils.isEmpty(timeslot) && TextUtils.isEmpty(type) && TextUtils.isEmpty(area)) {
            mTextMore.setTextColor(getResources().getColor(R.color.text_usual_color));
        } else {
            mTextMore.setTextColor(getResources().getColor(R.color.money_color));
        }


    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before sending; if the request fails, getDataFile rolls it back so
        // the next load-more asks for the same page again.
        pageNo++;
        presenter.getPondData(token, order, area, timeslot, type, "", pageNo, true);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh keeps the current sort and filters and replaces the list with page 1.
        pageNo = 1;
        presenter.getPondData(token, order, area, timeslot, type, "", pageNo, false);
    }

    @Override
    public void getPondDataSuccess(OtherPondBean bean, boolean addData) {
        if (addData) {
            // A page-1 reload since this request was sent makes its page stale.
            if (pageNo > 1) {
                adapterPond.addData(bean.getParam().getData());
            }
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
        } else {
            // A replacing load covers the first load, refresh, filter changes and resume, and ends
            // a refresh spinner if one is running.
            adapterPond.replaceData(bean.getParam().getData());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }

        // Checked before dismissing because some callers, such as onRefresh and onLoadMore, never
        // show the dialog.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Left empty; this screen shows only pond data from the contract.
     */
    @Override
    public void getRecordDataSuccess(OtherRecordBean bean, boolean addData) {

    }

    @Override
    public void getCFilterDataSuccess(TaskFilterBean infoBean) {
        // When area is null, adapterExpandable keeps its earlier value, or stays null. setParams
        // then reads area ids from that older adapter, or uses "" if there is none.
        if (infoBean.getArea() != null) {
            mTextRegister.setText(infoBean.getCurrent_city().getName());
            adapterExpandable = new FilterRecyclerAdapter(infoBean.getArea(), activity,
                    mPopupExpand);
            mPopupExpand.setAdapter(adapterExpandable);
        }

        timeList.clear();
        // This local list hides the timeslot field, so the active time filter is not changed here.
        List<String> timeslot = infoBean.getTimeslot();
        Log.e(TAG, "时间筛选的个数: " + timeslot.size());
        // Each option's key is its position, so the server's third slot becomes key "2".
        for (int i = 0; i < timeslot.size(); i++) {
            HomeFilterUsualBean timeFilter = new HomeFilterUsualBean();
            timeFilter.setName(timeslot.get(i));
            timeFilter.setKey(String.valueOf(i));
            timeFilter.setChecked(false);
            timeList.add(timeFilter);
        }
        adapterTime.replaceData(timeList);

        // Built the same way as the time list; the type field is not touched here either.
        typeList.clear();
        List<String> types = infoBean.getType();
        Log.e(TAG, "类别筛选的个数: " + types.size());
        for (int i = 0; i < types.size(); i++) {
            HomeFilterUsualBean timeFilter = new HomeFilterUsualBean();
            timeFilter.setName(types.get(i));
            timeFilter.setKey(String.valueOf(i));
            timeFilter.setChecked(false);
            typeList.add(timeFilter);
        }
        adapterType.replaceData(typeList);


    }

    /**
     * Left empty; this screen does not use the "mine" results.
     */
    @Override
    public void getMineDataSuccess(OtherPondBean bean, boolean addData) {

    }

    @Override
    public void getDataFile(String bean) {
        // Undoes the increment from onLoadMore for a failed load-more. The pageNo > 1 guard keeps
        // the page from going below 1.
        if (mSmartView.isLoading()) {
            if (pageNo > 1) {
                pageNo--;
            }
            mSmartView.finishLoadMore();
        }
        if (mSmartView.isRefreshing()) {
            mSmartView.finishRefresh();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Called after the spinners and the dialog are cleared, so the screen is not left waiting
        // on the failed request.
        Util.loginAgain(bean, activity);
    }

    /**
     * position indexes the adapter's current data, so it must still point to the same row that was
     * acted on.
     */
    @Override
    public void optionOrderSuccess(ResultBean bean, int position) {
        List<OtherPondBean.ParamBean.DataBean> data = adapterPond.getData();
        // Toggles the flag: 1 becomes 0, and any other value becomes 1.
        if (data.get(position).getIsjiedan() == 1) {
            data.get(position).setIsjiedan(0);
        } else {
            data.get(position).setIsjiedan(1);
        }
        adapterPond.notifyDataSetChanged();
        // Dismissed without an isShowing check, unlike in the other callbacks.
        loadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 with the current filters, so the list starts
        // over.
        pageNo = 1;
        loadingDialog.show();
        presenter.getPondData(token, order, area, timeslot, type, "", pageNo, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment that becomes visible reloads; hiding it sends no request.
        if (!hidden) {
            pageNo = 1;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            presenter.getPondData(token, order, area, timeslot, type, "", pageNo, false);
        }
    }
}
