/*
 * Shows one course's chapter list. The course id comes from the launching intent, and
 * ClassPresenter is asked for pages of chapters, whose replies are rendered in
 * getClassDetailSuccess. Three request fields travel with every call (pageNo, order and isView),
 * and each user action rewrites some of them before requesting again: a tab, the sort popup,
 * pull-to-refresh, load-more or returning to the screen. A request with isLoadMore false resets
 * the header texts and replaces the list, while true appends to it. Tapping a chapter opens
 * PlayerActivity with that chapter's id.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvatec.R;
import com.fenvatec.adatper.ClassDetailAdapter;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.PlayerBean;
import com.fenvatec.contract.ClassContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.ClassPresenter;
import com.fenvatec.units.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.hymane.expandtextview.ExpandTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表(章节)页
 */
public class ClassDetailActivity extends BaseOtherActivity implements ClassContract.View, View.OnClickListener, OnRefreshLoadMoreListener {

    private ImageView mImgBack, mImg, mImgTop;
    private TextView mTextTitle, mTextType, mTextTime, mTextAll, mTextNot, mTextDone, mTextSort;
    private ExpandTextView mTextContent;
    private RecyclerView mRecycler, mRecyclerDefault;
    private SmartRefreshLayout mRefresh;
    private View mImgEmpty;
    /**
     * Created in initData. Every fetch goes through it, and replies come back through the
     * ClassContract.View callbacks below.
     */
    private ClassPresenter presenter;
    private ClassDetailAdapter adapter;
    private LoadingDialog loadingDialog;

    private SimpleExoPlayer player;

    private DefaultDataSourceFactory dataSourceFactory;

    private String desc;

    //default pop
    private PopupWindow popupDefault;
    private View popupDefaultView;
    private FilterPopupAdapter adapterDefault;
    /**
     * The three sort options. A row's index equals the order value it selects, and exactly one row
     * is checked at a time.
     */
    private List<HomeFilterUsualBean> defaultList;


    private String token;
    /**
     * 1-based page for the next request. Every full reload resets it to 1, and only onLoadMore
     * increments it.
     */
    private int pageNo = 1;
    /**
     * Course id from the "id" intent extra, 0 when the extra is absent.
     */
    private int id;
    private int order = 0;
    private int isView = -1;
    private boolean isExpand = true;
    //isView: -1 全部  0 未学  1 已学
    //order 排序位置:
    //0 默认排序
    //1 阅读量排序
    //2 点赞量排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
    }

    @Override
    void initView() {
        mImgBack = findViewById(R.id.img_class_detail_back);
        mTextTitle = findViewById(R.id.tv_class_title);
        mTextType = findViewById(R.id.tv_class_type);
        mTextTime = findViewById(R.id.tv_class_time);
        mTextAll = findViewById(R.id.tv_class_all);
        mTextNot = findViewById(R.id.tv_class_not);
        mTextDone = findViewById(R.id.tv_class_done);
        mTextSort = findViewById(R.id.tv_class_detail_fragment_sort);
        mRecycler = findViewById(R.id.srl_class_detail_rv);
        mRefresh = findViewById(R.id.srl_class_detail);
        mImg = findViewById(R.id.player_class_play);
        mImgEmpty = findViewById(R.id.img_class_detail_empty);
        mTextContent = findViewById(R.id.tv_class_detail_content);

        // Shown here, before initData issues the first request. getClassDetailSuccess dismisses
        // it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Builds the sort popup and its adapter, which setListener later needs.
        initPopup();
    }

    private void initPopup() {
        popupDefaultView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        // Full-screen and focusable, so the shaded background covers the page and outside touches
        // go to the popup.
        popupDefault = new PopupWindow(popupDefaultView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupDefault.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        //点击遮罩 使弹点消失
        Util.cancelView(popupDefaultView.findViewById(R.id.view_filter_cancel), popupDefault);
        mRecyclerDefault = popupDefaultView.findViewById(R.id.rv_filter);
        mRecyclerDefault.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        defaultList = new ArrayList<>();

        // Builds the three sort options. Each key is its index as a string and is later parsed
        // into order, so option 2 yields order 2. Only the first starts checked, matching the
        // initial order of 0.
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("默认排序");
                bean.setKey(String.valueOf(i));
            } else if (i == 1) {
                bean.setChecked(false);
                bean.setName("阅读量排序");
                bean.setKey(String.valueOf(i));
            } else {
                bean.setChecked(false);
                bean.setName("点赞量排序");
                bean.setKey(String.valueOf(i));
            }
            defaultList.add(bean);
        }
        adapterDefault = new FilterPopupAdapter(defaultList);
        mRecyclerDefault.setAdapter(adapterDefault);
    }

    @Override
    void initData() {
        presenter = new ClassPresenter(this);
        // Defaults to 0 when the extra is missing, and is sent unchanged to the presenter.
        id = getIntent().getIntExtra("id", 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty; the first successful reply fills it through replaceData.
        adapter = new ClassDetailAdapter(null);
        mRecycler.setAdapter(adapter);
        token = Util.getToken(this);
        // First load asks for page 1 with default order 0 and isView -1 (all), as a full reload
        // rather than a load-more.
        presenter.getClassDetailData(token, pageNo, id, order, isView, false);
    }

    @Override
    void setListener() {
        // Uses adapter, made in initData, and adapterDefault, made in initPopup, so this must run
        // after both or these calls hit null.
        mImgBack.setOnClickListener(this);
        mTextAll.setOnClickListener(this);
        mTextNot.setOnClickListener(this);
        mTextDone.setOnClickListener(this);
        mTextSort.setOnClickListener(this);
        mRefresh.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped chapter's id from the adapter's current data and passes it to
                // PlayerActivity as "id".
                int id = ((ClassDetailBean.ParamBean.DataBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(ClassDetailActivity.this, PlayerActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        // Clears every check, checks the tapped row, shows its name on the sort label and parses
        // its key into order, so tapping row 1 sets order 1.
        adapterDefault.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }

            data.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextSort.setText(data.get(position).getName());
            order = Integer.parseInt(data.get(position).getKey());

            // a new sort order replaces the list, so start again from the first page
            pageNo = 1;
            // isView is kept, so the current tab's filter stays applied under the new order.
            presenter.getClassDetailData(token, pageNo, id, order, isView, false);
            popupDefault.dismiss();
            loadingDialog.show();
        });
        // Shows the empty placeholder when the adapter reports a whole-data change and holds no
        // items, and hides it otherwise.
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
    public void getClassSetFail(String fail) {
        Util.loginAgain(fail, this);
    }

    @Override
    public void getClassSetSuccess(ClassSetBean bean, boolean isLoadMore) {

    }

    @Override
    public void getPlayerSuccess(PlayerBean bean) {

    }

    @Override
    public void getClassDetailSuccess(ClassDetailBean bean, boolean isLoadMore) {
        if (isLoadMore) {
            // Appends the new page. finishLoadMore is called only while the layout is in its
            // loading state.
            adapter.addData(bean.getParam().getData());
            if (mRefresh.isLoading()) {
                mRefresh.finishLoadMore();
            }
        } else {
            // Full reload refreshes the header from this reply and replaces the list, so rows from
            // an earlier filter or sort do not remain.
            mTextTitle.setText(bean.getParam().getName());
            mTextTime.setText(bean.getParam().getUpdatetime() + "更新");
            mTextType.setText(bean.getParam().getClasscatename());

            desc = bean.getParam().getDesc();
            mTextContent.setContent(desc);

            adapter.replaceData(bean.getParam().getData());
            if (mRefresh.isRefreshing()) {
                mRefresh.finishRefresh();
            }
        }
        // The cover image comes from the first item of the page just delivered, so a non-empty
        // load-more page sets it as well. An empty page leaves it unchanged.
        List<ClassDetailBean.ParamBean.DataBean> data = bean.getParam().getData();
        if (data.size() > 0) {
            Glide.with(this).load(data.get(0).getShow_img_all()).into(mImg);
        }
        // Dismissed only when showing, because pull-to-refresh, load-more and onRestart requests
        // never show it.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void likeSuccess(BillResultBean bean) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_class_detail_back:
                finish();
                break;

            // Each tab maps a style index to a filter: All uses style 0 and isView -1, Not learned
            // uses 1 and 0, Learned uses 2 and 1.
            case R.id.tv_class_all:
                //全部
                changeTextStatus(0);
                // changeParam writes isView 0 along with its page and sort resets. The assignment
                // just after it sets the tab's real value, so isView must be set after this call,
                // not before.
                changeParam();
                loadingDialog.show();
                isView = -1;
                presenter.getClassDetailData(token, pageNo, id, order, isView, false);
                break;
            case R.id.tv_class_not:
                //未学
                changeTextStatus(1);
                changeParam();
                loadingDialog.show();
                isView = 0;
                presenter.getClassDetailData(token, pageNo, id, order, isView, false);
                break;
            case R.id.tv_class_done:
                //已学
                changeTextStatus(2);
                changeParam();
                loadingDialog.show();
                isView = 1;
                presenter.getClassDetailData(token, pageNo, id, order, isView, false);
                break;
            case R.id.tv_class_detail_fragment_sort:
                // Opens the sort popup under the sort label with zero offset.
                Util.showAsDropDown(popupDefault, view, 0, 0);
                break;

        }
    }

    /**
     * Resets paging to page 1 and the sort to the default option, both in order and in the popup's
     * checks and label, so a tab switch starts from an unsorted first page.
     */
    private void changeParam() {
        pageNo = 1;
        order = 0;
        isView = 0;
        for (int i = 0; i < defaultList.size(); i++) {
            defaultList.get(i).setChecked(i == 0);
        }
        adapterDefault.notifyDataSetChanged();
        mTextSort.setText(defaultList.get(0).getName());
    }

    /**
     * Restyles the three tabs so only the selected one gets white bold text on its highlighted
     * background. The selection is 0 for all and 1 for not learned; any other value selects the
     * third tab.
     */
    private void changeTextStatus(int position) {
        if (position == 0) {
            mTextAll.setTextColor(getResources().getColor(R.color.white));
            mTextNot.setTextColor(getResources().getColor(R.color.money_color));
            mTextDone.setTextColor(getResources().getColor(R.color.money_color));
            mTextAll.setBackgroundResource(R.drawable.recruitment_pond_bk);
            mTextNot.setBackgroundResource(R.color.normal_choice_color);
            mTextDone.setBackgroundResource(R.drawable.recruitment_mine_false_bk);
            mTextAll.setTypeface(Typeface.DEFAULT_BOLD);
            mTextNot.setTypeface(Typeface.DEFAULT);
            mTextDone.setTypeface(Typeface.DEFAULT);
        } else if (position == 1) {
            mTextAll.setTextColor(getResources().getColor(R.color.money_color));
            mTextNot.setTextColor(getResources().getColor(R.color.white));
            mTextDone.setTextColor(getResources().getColor(R.color.money_color));
            mTextAll.setBackgroundResource(R.drawable.recruitment_pond_false_bk);
            mTextNot.setBackgroundResource(R.color.money_color);
            mTextDone.setBackgroundResource(R.drawable.recruitment_mine_false_bk);
            mTextAll.setTypeface(Typeface.DEFAULT);
            mTextNot.setTypeface(Typeface.DEFAULT_BOLD);
            mTextDone.setTypeface(Typeface.DEFAULT);
        } else {
            mTextAll.setTextColor(getResources().getColor(R.color.money_color));
            mTextNot.setTextColor(getResources().getColor(R.color.money_color));
            mTextDone.setTextColor(getResources().getColor(R.color.white));
            mTextAll.setBackgroundResource(R.drawable.recruitment_pond_false_bk);
            mTextNot.setBackgroundResource(R.color.normal_choice_color);
            mTextDone.setBackgroundResource(R.drawable.recruitment_mine_bk);
            mTextAll.setTypeface(Typeface.DEFAULT);
            mTextNot.setTypeface(Typeface.DEFAULT);
            mTextDone.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only when non-null.
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads page 1 with the current filter and sort, without the
        // loading dialog.
        pageNo = 1;
        presenter.getClassDetailData(token, pageNo, id, order, isView, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page. After pages 1 and 2 are shown, this asks for page 3 with
        // isLoadMore true, so the reply is appended.
        pageNo += 1;
        presenter.getClassDetailData(token, pageNo, id, order, isView, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh starts over at page 1 with the current filter and sort, replacing the
        // list.
        pageNo = 1;
        presenter.getClassDetailData(token, pageNo, id, order, isView, false);
    }
}
