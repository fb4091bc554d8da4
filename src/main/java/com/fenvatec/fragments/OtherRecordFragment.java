/*
 * Shows a paged, filterable list of records and reloads it whenever the filters, the page or the
 * fragment's visibility change. Choices made in two popups (a single-choice sort list, and two
 * grids for status and time range) are stored in the order, status and timeslot fields, and every
 * OtherPresenter.getRecordData call sends them together with token and pageNo. Results return
 * through getRecordDataSuccess, which replaces the list for page 1 or appends a later page, and
 * failures return through getDataFile. The calls must run in order: initView builds the popups and
 * their adapters, initData fills them and creates the record adapter and presenter, and
 * setListener attaches handlers to all of these.
 */
package com.fenvatec.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvatec.BaseFragment;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.adatper.FilterUsualAdapter;
import com.fenvatec.adatper.OtherRecordAdapter;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.OtherPondBean;
import com.fenvatec.bean.OtherRecordBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.TaskFilterBean;
import com.fenvatec.contract.OtherContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.OtherPresenter;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OtherRecordFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener, OtherContract.View {

    public static final String TAG = OtherRecordFragment.class.getSimpleName();
    private View inflateView;
    private TextView mTextDefault;
    private TextView mTextMore;
    private SmartRefreshLayout mSmartView;
    private RecyclerView mRecycler;
    private PopupWindow popupDefault;
    private View popupDefaultView;
    private RecyclerView mRecyclerDefault;
    private List<HomeFilterUsualBean> defaultList;
    private FilterPopupAdapter adapterDefault;
    private PopupWindow popupMore;
    private View popupMoreView;
    private View mTextReset;
    private View mTextInto;
    private RecyclerView mPopupRecyclerStatus;
    private RecyclerView mPopupRecyclerTime;

    private List<HomeFilterUsualBean> statusList;
    private List<HomeFilterUsualBean> timeList;
    private FilterUsualAdapter adapterStatus;
    private FilterUsualAdapter adapterTime;

    /**
     * Read once in initData from Util.getToken and reused by every request afterwards; nothing
     * else in this class assigns it.
     */
    private String token;
    /**
     * Request filters, empty until a popup sets them: order takes the sort key (empty, "0" or
     * "1"), and status and timeslot take a grid key from "0" to "3".
     */
    private String order="";
    private String timeslot="";
    private String status="";
    /**
     * Page index starting at 1. Each fresh load resets it to 1, onLoadMore increments it, and
     * getDataFile steps it back when a load-more fails.
     */
    private int pageNo=1;

    private OtherPresenter present;
    private View mImgEmpty;
    private OtherRecordAdapter adapter;
    private LoadingDialog loadingDialog;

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
        // Shown straight away because initData sends the first request; getRecordDataSuccess or
        // getDataFile dismisses it.
        loadingDialog=new LoadingDialog(activity);
        loadingDialog.show();

        popupDefaultView = LayoutInflater.from(activity).inflate(R.layout.filter_single_layout, null);
        // Full-screen popup with a shaded background drawable; passing true makes it focusable so
        // it receives touches and key events while open.
        popupDefault = new PopupWindow(popupDefaultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupDefault.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupDefaultView.findViewById(R.id.view_filter_cancel), popupDefault);
        mRecyclerDefault = popupDefaultView.findViewById(R.id.rv_filter);

        popupMoreView = LayoutInflater.from(activity).inflate(R.layout.other_record_more_layout, null);
        popupMore = new PopupWindow(popupMoreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        Util.cancelView(popupMoreView.findViewById(R.id.view_filter_cancel), popupMore);

        initMoreView();
    }

    private void initMoreView() {
        // Adapters start with null data and are filled later by replaceData in initMoreData and
        // initData.
        mRecyclerDefault.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapterDefault = new FilterPopupAdapter(null);
        mRecyclerDefault.setAdapter(adapterDefault);

        mTextReset = popupMoreView.findViewById(R.id.tv_filter_other_reset);
        mTextInto = popupMoreView.findViewById(R.id.tv_filter_other_into);
        mPopupRecyclerStatus = popupMoreView.findViewById(R.id.rv_filter_time);
        // Both option grids are three columns wide, so their four options wrap onto two rows.
        mPopupRecyclerStatus.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mPopupRecyclerTime = popupMoreView.findViewById(R.id.rv_filter_type);
        mPopupRecyclerTime.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        adapterStatus = new FilterUsualAdapter(null, false);
        mPopupRecyclerStatus.setAdapter(adapterStatus);
        adapterTime = new FilterUsualAdapter(null, false);
        mPopupRecyclerTime.setAdapter(adapterTime);
        initMoreData();
    }

    /**
     * Rebuilds both option lists so option i has key i and only option 0 is checked, then pushes
     * each list into its adapter.
     */
    private void initMoreData() {
        // The lists are created on the first call and cleared on later calls, such as a reset.
        if (statusList == null) {
            statusList = new ArrayList<>();
        } else {
            statusList.clear();
        }
        if (timeList == null) {
            timeList = new ArrayList<>();
        } else {
            timeList.clear();
        }
        for (int i = 0; i < 4; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            bean.setChecked(false);
            bean.setKey(String.valueOf(i));
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("全部");
            } else if (i == 1) {
                bean.setName("待审核");
            } else if(i==2){
                bean.setName("已确认");
            }else{
                bean.setName("已拒绝");
            }
            statusList.add(bean);
        }
        adapterStatus.replaceData(statusList);

        for (int i = 0; i < 4; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            bean.setChecked(false);
            bean.setKey(String.valueOf(i));
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("全部");
            } else if (i == 1) {
                bean.setName("一天以内");
            }else if(i==2){
                bean.setName("一周以内");
            }else{
                bean.setName("一年以内");
            }
            timeList.add(bean);
        }
        adapterTime.replaceData(timeList);
    }

    /**
     * Builds the three sort options (an empty key for no ordering, then "0" and "1"), sets up the
     * record list, then creates the presenter and requests page 1 with the default filters.
     */
    @Override
    public void initData() {
        if (defaultList == null) {
            defaultList = new ArrayList<>();
        } else {
            defaultList.clear();
        }
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            bean.setChecked(false);
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("全部");
                bean.setKey("");
            } else if (i == 1) {
                bean.setName("更新时间排序");
                bean.setKey("0");
            } else {
                bean.setName("预期收益排序");
                bean.setKey("1");
            }
            defaultList.add(bean);
        }
        adapterDefault.replaceData(defaultList);

        mRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL,false));
        adapter = new OtherRecordAdapter(null);
        mRecycler.setAdapter(adapter);

        // The presenter and token must exist before any handler from setListener or onResume sends
        // a request.
        present=new OtherPresenter(this);
        token = Util.getToken(activity);
        present.getRecordData(token,order,timeslot,status,pageNo,false);

    }

    @Override
    public void setListener() {
        mTextDefault.setOnClickListener(this);
        mTextMore.setOnClickListener(this);
        mTextReset.setOnClickListener(this);
        mTextInto.setOnClickListener(this);
        mSmartView.setOnRefreshLoadMoreListener(this);
        // 默认的筛选菜单点击事件
        adapterDefault.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: uncheck every row, check the tapped one and take its key as the
                // new order. pageNo goes back to 1 and the request is not a load-more, so the
                // result replaces the current list.
                List<HomeFilterUsualBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);
                adapterDefault.notifyDataSetChanged();
                order=data.get(position).getKey();

                pageNo=1;

                mTextDefault.setText(data.get(position).getName());
                present.getRecordData(token,order,timeslot,status,pageNo,false);
                popupDefault.dismiss();
                loadingDialog.show();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<OtherRecordBean.ParamBean.DataBean> data = adapter.getData();
                Intent intent=new Intent(activity,InfoActivity.class);
                // Opens InfoActivity on a bundled HTML page, with the tapped record's id added as
                // a query parameter.
                intent.putExtra("url","/android_asset/yycoo/sheetDetails.html?id="+data.get(position).getId());
                startActivity(intent);
            }
        });

        // Shows the empty image when a full data change leaves the adapter with no rows, and hides
        // it otherwise; only onChanged is handled.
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
    }

    @Override
    public void onClick(View v) {

        // Each filter label opens its own popup as a drop-down under itself.
        switch (v.getId()) {
            case R.id.tv_other_default:
                Util.showAsDropDown(popupDefault, v, 0, 0);
                break;
            case R.id.tv_other_more:
                Util.showAsDropDown(popupMore, v, 0, 0);
                break;
            // Reset only restores the grid checks; status and timeslot keep their old values until
            // apply is pressed.
            case R.id.tv_filter_other_reset:
                initMoreData();
                break;
            // Apply copies the grid choices into the filters and reloads from page 1, closing the
            // popup if it is still open.
            case R.id.tv_filter_other_into:
                setParams();
                pageNo=1;
                present.getRecordData(token,order,timeslot,status,pageNo,false);
                if (popupMore.isShowing()) {
                    popupMore.dismiss();
                }
                loadingDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Takes the key of the checked option in each grid. If several are checked, the last one wins;
     * if none is checked, the field keeps its previous value. Example: with option 2 checked in
     * the status grid, status becomes "2".
     */
    private void setParams() {
        List<HomeFilterUsualBean> status = adapterStatus.getData();
        for (int i = 0; i < status.size(); i++) {
            if (status.get(i).isChecked()) {
                this.status = status.get(i).getKey();
            }
        }

        List<HomeFilterUsualBean> timeslots = this.adapterTime.getData();
        for (int i = 0; i < timeslots.size(); i++) {
            if (timeslots.get(i).isChecked()) {
                timeslot = timeslots.get(i).getKey();
            }
        }
        if (this.status.equals("0") && this.timeslot.equals("0")) {
            mTextMore.setTextColor(getResources().getColor(R.color.money_color));
        } else {
            mTextMore.setTextColor(getResources().getColor(R.color.money_color));
        }
    }

    @Override
    public void getMineDataSuccess(OtherPondBean bean, boolean isLoadMore) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo is advanced before the request, and getDataFile steps it back if the load fails,
        // so a retry asks for the same page.
        pageNo++;
        present.getRecordData(token,order,timeslot,status,pageNo,true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo=1;
        present.getRecordData(token,order,timeslot,status,pageNo,false);
    }

    @Override
    public void getPondDataSuccess(OtherPondBean bean, boolean isLoadMore) {

    }

    @Override
    public void getCFilterDataSuccess(TaskFilterBean bean) {

    }

    @Override
    public void optionOrderSuccess(ResultBean bean, int position) {

    }

    /**
     * When isLoadMore is true, the page is appended; otherwise it replaces the list. The
     * SmartRefreshLayout animation is finished only if one is running, because loads started by
     * filters or onResume never start one.
     */
    @Override
    public void getRecordDataSuccess(OtherRecordBean bean, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.addData(bean.getParam().getData());
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
        } else {
            adapter.replaceData(bean.getParam().getData());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * On failure a pending load-more is rolled back (for example pageNo 3 returns to 2), any
     * refresh animation and the loading dialog are closed, and the message is passed to
     * Util.loginAgain.
     */
    @Override
    public void getDataFile(String mes) {
        if (mSmartView.isLoading()) {
            pageNo--;
            mSmartView.finishLoadMore();
        }
        if (mSmartView.isRefreshing()) {
            mSmartView.finishRefresh();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Util.loginAgain(mes,activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNo=1;
        loadingDialog.show();
        present.getRecordData(token,order,timeslot,status,pageNo,false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNo=1;
            if (loadingDialog!=null){
                loadingDialog.show();
            }
            present.getRecordData(token,order,timeslot,status,pageNo,false);
        }
    }
}
