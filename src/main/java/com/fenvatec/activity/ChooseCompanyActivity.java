/*
 * Shows a paged list of orders in two modes, mine and all, each with its own header row, its own
 * four filter popups and its own set of query fields, while both modes share one list adapter and
 * one pull-to-refresh view. The flag isDisPlayMine decides which fields, page counter and
 * presenter call are used by search, refresh, load-more, the feature tabs and the more panel's
 * buttons. Option lists reach the popups through getFilterDataSuccess and getAllFilterSuccess,
 * which rebuild the popup adapters from each response. The user's choices are read back from those
 * adapters into string fields and sent with page 1. Data callbacks either replace the list or
 * append a page, and every callback closes the loading dialog and any refresh indicator still
 * running.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.adatper.ChooseAdapter;
import com.fenvatec.adatper.FilterPopupAdapter;
import com.fenvatec.adatper.FilterRecyclerAdapter;
import com.fenvatec.adatper.FilterUsualAdapter;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.contract.ChooseContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.ChoosePresenter;
import com.fenvatec.units.Util;
import com.fenvatec.view.MaxHeightRecyclerView;
import com.fenvatec.view.SuperExpandableListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选活页面
 */
public class ChooseCompanyActivity extends BaseOtherActivity implements ChooseContract.View, View.OnClickListener, OnRefreshLoadMoreListener {

    //根据显示我的还是全部进行设置
    private TextView mTextDefault, mTextOrder, mTextModel, mTextMore;
    /**
     * Header labels for the all mode, matching the mine labels above; mTextAllOrder is also
     * written by the mine/all handler in setListener so both order labels show the same text.
     */
    private TextView mTextAllDefault, mTextAllOrder, mTextAllModel, mTextAllMore;
    /**
     * Mine header row; the mine/all handler shows it for position 0 and hides it otherwise, always
     * the opposite of mRlAll.
     */
    private RelativeLayout mRlFilter;
    private View mRlAll;
    /**
     * Toggled by the data observer registered in setListener: visible when the shared list holds
     * zero items after a full change, gone otherwise.
     */
    private View mImgEmpty;
    /**
     * Mine popups for sort, mine/all switch, mode and the full filter panel. Each is created once
     * in initPopup and reused on every header tap, so its list and selections persist between
     * openings.
     */
    private PopupWindow popupDefault, popupOrder, popupModel, popupMore;
    /**
     * All-mode popups built in initAllPopup from the same layouts as the mine ones, so each mode
     * keeps its own views and checked items.
     */
    private PopupWindow popupDefaultAll, popupOrderAll, popupModelAll, popupMoreAll;
    /**
     * Root views of the inflated popups. Child views are looked up inside these, because each
     * layout is inflated twice and the same ids exist in both copies.
     */
    private View popupDefaultView, popupOrderView, popupModelView, popupMoreView;
    private View popupDefaultAllView, popupOrderAllView, popupModelAllView, popupMoreAllView;
    private LinearLayout mLlBack;
    private SmartRefreshLayout mSmartView;
    /**
     * The single list shared by both modes; getMineDataSuccess and getAllDataSuccess both write
     * into its adapter.
     */
    private MaxHeightRecyclerView mRecycler;
    private ChooseAdapter adapter;
    private EditText mEtSearch;
    private View mTextSearch;
    /**
     * Created and shown in initView; each success and failure callback dismisses it if it is still
     * showing.
     */
    private LoadingDialog loadingDialog;
    private ChoosePresenter presenter;
    /**
     * Option lists built by getFilterDataSuccess and handed to the mine adapters;
     * getAllFilterSuccess clears and refills these same fields before handing them to the all
     * adapters.
     */
    private List<HomeFilterUsualBean> defaultList;
    private List<HomeFilterUsualBean> modelList;
    private List<HomeFilterUsualBean> orderList;
    /**
     * oneList is filled from getSex, twoList from getAge, threeList from getTimeslot and fourList
     * from getFanfei of the filter response.
     */
    private List<HomeFilterUsualBean> oneList;
    private List<HomeFilterUsualBean> twoList;
    private List<HomeFilterUsualBean> threeList;
    private List<HomeFilterUsualBean> fourList;
    /**
     * Each pair is the same view id looked up once in the mine popup view and once in the all
     * popup view.
     */
    private RecyclerView mRecyclerDefault, mRecyclerDefaultAll;
    private RecyclerView mRecyclerModel, mRecyclerModelAll;
    private RecyclerView mRecyclerOrder, mRecyclerOrderAll;
    private RecyclerView mRecyclerPopupSex, mRecyclerPopupSexAll;
    private RecyclerView mRecyclerPopupAge, mRecyclerPopupAgeAll;
    private RecyclerView mRecyclerPopupTime, mRecyclerPopupTimeAll;
    private RecyclerView mRecyclerPopupModel, mRecyclerPopupModelAll;
    private RecyclerView mRecyclerPopupLight, mRecyclerPopupLightAll;
    /**
     * Area lists of the two more panels; each gets a FilterRecyclerAdapter only when a filter
     * response carries an area list.
     */
    private ExpandableListView mExpandable;
    private SuperExpandableListView mExpandableAll;
    /**
     * Tabs for up to five feature groups; the filter callbacks set their text to the group names
     * and changeTextColor highlights the chosen one.
     */
    private TextView mTextOne, mTextTwo, mTextThree, mTextFour, mTextFive;
    private TextView mTextOneAll, mTextTwoAll, mTextThreeAll, mTextFourAll, mTextFiveAll;
    /**
     * mTextRegister shows the current city name; mTextReset re-requests the options and mTextInto
     * reads the panel into the query fields and reloads page 1.
     */
    private TextView mTextRegister, mTextReset, mTextInto;
    private TextView mTextRegisterAll, mTextResetAll, mTextIntoAll;
    private EditText mEtChooseThreeStart, mEtChooseThreeEd;
    private TextView mEtChooseThreeStartAll, mEtChooseThreeEdAll;
    /**
     * Single-choice adapters for the sort, mode and mine/all popups; their item clicks are wired
     * in setListener.
     */
    private FilterPopupAdapter adapterDefault, adapterModel, adapterOrder;
    private FilterPopupAdapter adapterDefaultAll, adapterModelAll, adapterOrderAll;
    /**
     * Adapters for the more panel's grids. The five light adapters each hold one feature group,
     * and changeLight swaps which one mRecyclerPopupLight shows.
     */
    private FilterUsualAdapter adapterOne, adapterTwo, adapterThree,
            adapterFour, adapterLightOne, adapterLightTwo, adapterLightThree,
            adapterLightFour, adapterLightFive;
    private FilterUsualAdapter adapterOneAll, adapterTwoAll, adapterThreeAll,
            adapterFourAll, adapterLightOneAll, adapterLightTwoAll, adapterLightThreeAll,
            adapterLightFourAll, adapterLightFiveAll;
    /**
     * Items of feature groups one to five; every group at index four or above in the response is
     * appended to lightListFive.
     */
    private List<HomeFilterUsualBean> lightListOne;
    private List<HomeFilterUsualBean> lightListTwo;
    private List<HomeFilterUsualBean> lightListThree;
    private List<HomeFilterUsualBean> lightListFour;
    private List<HomeFilterUsualBean> lightListFive;
    /**
     * Area adapters created by the filter callbacks only when the response has a non-null area
     * list; setParams and setParamsAll read the chosen area ids from them.
     */
    private FilterRecyclerAdapter adapterExpandable;
    private FilterRecyclerAdapter adapterExpandableAll;

    /**
     * Read once in initData and passed as the first argument of every presenter request in this
     * class.
     */
    private String token;
    /**
     * Mine page counter, starting at 1. Each new query resets it to 1, onLoadMore raises it before
     * asking, and getDataFail lowers it again when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Value of the intent extra "id", 0 when the extra is absent; handed to ChooseAdapter.
     */
    private int id;
    /**
     * Mine query fields, all starting empty. Every getMineData call passes them in the order
     * keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, with an empty string
     * where nothing is chosen.
     */
    private String keyWord = "";
    private String sex = "";
    private String age = "";
    private String timesLot = "";
    private String fanfei = "";
    private String orderLight = "";
    private String area = "";
    private String order = "";
    private String fcate = "";

    /**
     * Set only by the mine/all handler: position 0 makes it true, any other position false. Starts
     * true, matching initData's first request for mine data.
     */
    private boolean isDisPlayMine = true;

    //全部页面属性
    private int pageNoAll = 1;
    /**
     * All-mode counterparts of the mine query fields. Kept apart so that switching modes and back
     * sends each mode's own earlier filters and page.
     */
    private String keyWordAll = "";
    private String sexAll = "";
    private String ageAll = "";
    private String timesLotAll = "";
    private String fanfeiAll = "";
    private String orderLightAll = "";
    private String areaAll = "";
    private String orderAll = "";
    private String fcateAll = "";

    /**
     * Only sets the layout; the findViewById lookups in initView need this layout in place before
     * they run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
    }

    /**
     * Looks up the header, list and search views, shows the loading dialog ahead of the first
     * requests and then builds both popup sets. It must run before setListener, which attaches
     * listeners to adapters created inside initPopup and initAllPopup.
     */
    @Override
    void initView() {
        mLlBack = findViewById(R.id.ll_choose_back);
        mEtSearch = findViewById(R.id.et_choose_search);
        mTextDefault = findViewById(R.id.tv_choose_default);
        mTextOrder = findViewById(R.id.tv_choose_order);
        mTextModel = findViewById(R.id.tv_choose_model);
        mTextMore = findViewById(R.id.tv_choose_more);
        mTextAllDefault = findViewById(R.id.tv_choose_default_all);
        mTextAllOrder = findViewById(R.id.tv_choose_order_all);
        mTextAllModel = findViewById(R.id.tv_choose_model_all);
        mTextAllMore = findViewById(R.id.tv_choose_more_all);
        mSmartView = findViewById(R.id.smart_choose);
        mRecycler = findViewById(R.id.rv_choose);
        mRlFilter = findViewById(R.id.rl_choose_mine);
        mRlAll = findViewById(R.id.rl_choose_all);
        mImgEmpty = findViewById(R.id.img_choose_empty);
        mTextSearch = findViewById(R.id.tv_choose_search);
        loadingDialog = new LoadingDialog(this);
        // Shown before any request is sent; the first data or filter callback to arrive closes it.
        loadingDialog.show();
        initPopup();
        initAllPopup();
    }

    /**
     * Builds the mine popups. The sort, mode and mine/all popups each inflate their own copy of
     * filter_single_layout, sized to match parent with a vertical list; the more popup inflates
     * filter_all_layout. Its children are found through popupMoreView because they live in that
     * inflated view, not in the activity layout.
     */
    private void initPopup() {
        //        我的默认排序
        popupDefaultView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        // The last argument makes the popup focusable, so it takes touches and key input while it
        // is open.
        popupDefault = new PopupWindow(popupDefaultView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        // The shadow colour fills the screen around the list, since the popup is sized to match
        // parent in both directions.
        popupDefault.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupDefaultView.findViewById(R.id.view_filter_cancel), popupDefault);
        mRecyclerDefault = popupDefaultView.findViewById(R.id.rv_filter);
        mRecyclerDefault.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        popupModelView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupModel = new PopupWindow(popupModelView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popupModel.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupModelView.findViewById(R.id.view_filter_cancel), popupModel);
        mRecyclerModel = popupModelView.findViewById(R.id.rv_filter);
        mRecyclerModel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        popupOrderView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupOrder = new PopupWindow(popupOrderView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popupOrder.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupOrderView.findViewById(R.id.view_filter_cancel), popupOrder);
        mRecyclerOrder = popupOrderView.findViewById(R.id.rv_filter);
        mRecyclerOrder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The more panel gets no shadow background, unlike the three single-choice popups above.
        popupMoreView = LayoutInflater.from(this).inflate(R.layout.filter_all_layout, null);
        popupMore = new PopupWindow(popupMoreView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        Util.cancelView(popupMoreView.findViewById(R.id.cancel_recruitment_filter), popupMore);
        // These five grids and the tabs below come from the mine panel's copy of the layout;
        // initAllPopup finds the same ids again in its own copy.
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
        // Nested scrolling is switched off on the five grids so they scroll with the panel's
        // content instead of as nested scrolling children.
        mRecyclerPopupAge.setNestedScrollingEnabled(false);
        mRecyclerPopupSex.setNestedScrollingEnabled(false);
        mRecyclerPopupModel.setNestedScrollingEnabled(false);
        mRecyclerPopupTime.setNestedScrollingEnabled(false);
        mRecyclerPopupLight.setNestedScrollingEnabled(false);

        // Lists and adapters are created only after the views they attach to have been found.
        initPopupData();
    }

    /**
     * Mirror of initPopup for the all header, inflating the same layouts again so the two modes
     * keep independent views and selections. It creates no option lists; those come from
     * initPopupData, which initPopup runs first.
     */
    private void initAllPopup() {
        // Sort popup for all mode, built the same way as popupDefault.
        popupDefaultAllView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupDefaultAll = new PopupWindow(popupDefaultAllView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popupDefaultAll.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupDefaultAllView.findViewById(R.id.view_filter_cancel), popupDefaultAll);
        mRecyclerDefaultAll = popupDefaultAllView.findViewById(R.id.rv_filter);
        mRecyclerDefaultAll.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        popupModelAllView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupModelAll = new PopupWindow(popupModelAllView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popupModelAll.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupModelAllView.findViewById(R.id.view_filter_cancel), popupModelAll);
        mRecyclerModelAll = popupModelAllView.findViewById(R.id.rv_filter);
        mRecyclerModelAll.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        popupOrderAllView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupOrderAll = new PopupWindow(popupOrderAllView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popupOrderAll.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupOrderAllView.findViewById(R.id.view_filter_cancel), popupOrderAll);
        mRecyclerOrderAll = popupOrderAllView.findViewById(R.id.rv_filter);
        mRecyclerOrderAll.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // All-mode more panel; its tab, reset and apply views carry the same ids as the mine
        // panel's, which is why onClick checks isDisPlayMine to tell them apart.
        popupMoreAllView = LayoutInflater.from(this).inflate(R.layout.filter_all_layout, null);
        popupMoreAll = new PopupWindow(popupMoreAllView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        Util.cancelView(popupMoreAllView.findViewById(R.id.cancel_recruitment_filter), popupMoreAll);
        mRecyclerPopupSexAll = popupMoreAllView.findViewById(R.id.rv_filter_sex);
        mRecyclerPopupAgeAll = popupMoreAllView.findViewById(R.id.rv_filter_age);
        mRecyclerPopupTimeAll = popupMoreAllView.findViewById(R.id.rv_filter_time);
        mRecyclerPopupModelAll = popupMoreAllView.findViewById(R.id.rv_filter_model);
        mRecyclerPopupLightAll = popupMoreAllView.findViewById(R.id.rv_filter_light);
        mExpandableAll = popupMoreAllView.findViewById(R.id.el_filter_area);
        mTextOneAll = popupMoreAllView.findViewById(R.id.tv_filter_one);
        mTextTwoAll = popupMoreAllView.findViewById(R.id.tv_filter_two);
        mTextThreeAll = popupMoreAllView.findViewById(R.id.tv_filter_three);
        mTextFourAll = popupMoreAllView.findViewById(R.id.tv_filter_four);
        mTextFiveAll = popupMoreAllView.findViewById(R.id.tv_filter_five);
        mTextRegisterAll = popupMoreAllView.findViewById(R.id.tv_filter_register);
        mTextResetAll = popupMoreAllView.findViewById(R.id.tv_filter_reset);
        mTextIntoAll = popupMoreAllView.findViewById(R.id.tv_filter_into);
        mEtChooseThreeStartAll = popupMoreAllView.findViewById(R.id.et_filter_item_start_three);
        mEtChooseThreeEdAll = popupMoreAllView.findViewById(R.id.et_filter_item_end_three);
        mRecyclerPopupAgeAll.setNestedScrollingEnabled(false);
        mRecyclerPopupSexAll.setNestedScrollingEnabled(false);
        mRecyclerPopupModelAll.setNestedScrollingEnabled(false);
        mRecyclerPopupTimeAll.setNestedScrollingEnabled(false);
        mRecyclerPopupLightAll.setNestedScrollingEnabled(false);

        initAllPopupData();
    }

    /**
     * Creates empty adapters for the all popups and attaches them. Every grid uses three columns;
     * the light grid starts on adapterLightOneAll, which changeAllLight later swaps.
     */
    private void initAllPopupData() {
        //        筛选
        mRecyclerPopupSexAll.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // The second argument is false for the sex, age and time grids and true for the mode and
        // feature grids; what it changes lives in FilterUsualAdapter.
        adapterOneAll = new FilterUsualAdapter(null, false);
        adapterTwoAll = new FilterUsualAdapter(null, false);
        adapterThreeAll = new FilterUsualAdapter(null, false);
        adapterFourAll = new FilterUsualAdapter(null, true);
        adapterLightOneAll = new FilterUsualAdapter(null, true);
        adapterLightTwoAll = new FilterUsualAdapter(null, true);
        adapterLightThreeAll = new FilterUsualAdapter(null, true);
        adapterLightFourAll = new FilterUsualAdapter(null, true);
        adapterLightFiveAll = new FilterUsualAdapter(null, true);
        mRecyclerPopupAgeAll.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        mRecyclerPopupTimeAll.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        mRecyclerPopupLightAll.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));

        // Each starts with null data; getAllFilterSuccess fills it later with replaceData.
        adapterDefaultAll = new FilterPopupAdapter(null);
        mRecyclerDefaultAll.setAdapter(adapterDefaultAll);
        adapterModelAll = new FilterPopupAdapter(null);
        mRecyclerModelAll.setAdapter(adapterModelAll);
        adapterOrderAll = new FilterPopupAdapter(null);
        mRecyclerOrderAll.setAdapter(adapterOrderAll);

        // The light grid shows group one first; tapping a feature tab replaces this adapter with
        // the tapped group's.
        mRecyclerPopupSexAll.setAdapter(adapterOneAll);
        mRecyclerPopupAgeAll.setAdapter(adapterTwoAll);
        mRecyclerPopupTimeAll.setAdapter(adapterThreeAll);
        mRecyclerPopupLightAll.setAdapter(adapterLightOneAll);
        //        筛选模式adapter初始化并设置adapterView
        mRecyclerPopupModelAll.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        mRecyclerPopupModelAll.setAdapter(adapterFourAll);
    }

    /**
     * Creates the shared option lists and the mine adapters. The lists are created only here, so
     * initPopup must have run before either filter callback, since both clear and refill them.
     */
    private void initPopupData() {
        defaultList = new ArrayList<>();
        modelList = new ArrayList<>();
        orderList = new ArrayList<>();
        oneList = new ArrayList<>();
        twoList = new ArrayList<>();
        threeList = new ArrayList<>();
        fourList = new ArrayList<>();
        lightListOne = new ArrayList<>();
        lightListTwo = new ArrayList<>();
        lightListThree = new ArrayList<>();
        lightListFour = new ArrayList<>();
        lightListFive = new ArrayList<>();
//        筛选
        mRecyclerPopupSex.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // Same pattern as the all adapters: false for sex, age and time, true for mode and the
        // five feature groups.
        adapterOne = new FilterUsualAdapter(null, false);
        adapterTwo = new FilterUsualAdapter(null, false);
        adapterThree = new FilterUsualAdapter(null, false);
        adapterFour = new FilterUsualAdapter(null, true);
        adapterLightOne = new FilterUsualAdapter(null, true);
        adapterLightTwo = new FilterUsualAdapter(null, true);
        adapterLightThree = new FilterUsualAdapter(null, true);
        adapterLightFour = new FilterUsualAdapter(null, true);
        adapterLightFive = new FilterUsualAdapter(null, true);
        mRecyclerPopupAge.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        mRecyclerPopupTime.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        mRecyclerPopupLight.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));

        // The three single-choice adapters start empty; getFilterDataSuccess fills them with the
        // fixed sort list, the mode list and the mine/all list.
        adapterDefault = new FilterPopupAdapter(null);
        mRecyclerDefault.setAdapter(adapterDefault);
        adapterModel = new FilterPopupAdapter(null);
        mRecyclerModel.setAdapter(adapterModel);
        adapterOrder = new FilterPopupAdapter(null);
        mRecyclerOrder.setAdapter(adapterOrder);

        mRecyclerPopupSex.setAdapter(adapterOne);
        mRecyclerPopupAge.setAdapter(adapterTwo);
        mRecyclerPopupTime.setAdapter(adapterThree);
        mRecyclerPopupLight.setAdapter(adapterLightOne);

//        筛选模式adapter初始化并设置adapterView
        mRecyclerPopupModel.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        mRecyclerPopupModel.setAdapter(adapterFour);
    }

    /**
     * Reads the intent id, builds the presenter and the shared list adapter, then starts three
     * requests: the first mine page and the option lists for each mode. The token is read before
     * these calls because each one passes it.
     */
    @Override
    void initData() {
        id = getIntent().getIntExtra("id", 0);
        presenter = new ChoosePresenter(this);
        // The one vertical list and its adapter serve both modes for the life of the screen; mode
        // switches change only what is loaded into it.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // ChooseAdapter receives this activity, no initial items, the id extra, the back container
        // and the value 0.
        adapter = new ChooseAdapter(this, null, id, findViewById(R.id.ll_choose_back), 0);
        mRecycler.setAdapter(adapter);
        token = Util.getToken(this);
        // First mine page with every filter empty and isLoadMore false, so the result replaces the
        // list.
        presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, false);

        // Mine and all options come from separate presenter calls, answered by
        // getFilterDataSuccess and getAllFilterSuccess respectively.
        presenter.getFilterData(token, "jiedan");
        presenter.getAllFilter(token);
    }

    /**
     * Wires header taps, refresh, popup item clicks, search and the empty-list observer. It needs
     * the popup adapters from initPopup and initAllPopup and the list adapter from initData, so it
     * must run after both.
     */
    @Override
    void setListener() {
        mTextDefault.setOnClickListener(this);
        mTextOrder.setOnClickListener(this);
        mTextModel.setOnClickListener(this);
        mTextMore.setOnClickListener(this);
        mTextAllDefault.setOnClickListener(this);
        mTextAllOrder.setOnClickListener(this);
        mTextAllModel.setOnClickListener(this);
        mTextAllMore.setOnClickListener(this);
        mTextSearch.setOnClickListener(this);
        // One listener object receives both pull-to-refresh and load-more events, handled by
        // onRefresh and onLoadMore.
        mSmartView.setOnRefreshLoadMoreListener(this);
        // Single choice: uncheck every item, check the tapped one and redraw, then copy its name
        // to the mine sort label and its key into order. With the three fixed options, tapping the
        // third row stores key "2". The reload always goes to mine mode, page 1.
        adapterDefault.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> res = adapter.getData();
            for (int j = 0; j < res.size(); j++) {
                res.get(j).setChecked(false);
            }
            res.get(position).setChecked(true);
            // Redraws every row so the earlier check mark disappears while the new one shows.
            adapter.notifyDataSetChanged();
            mTextDefault.setText(res.get(position).getName());
            order = res.get(position).getKey();
            loadingDialog.show();
//            重置数据
            pageNo = 1;
            // isLoadMore false makes getMineDataSuccess replace the list and turn load-more back
            // on.
            presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, false);
//                关闭pop
            if (popupDefault.isShowing()) {
                popupDefault.dismiss();
            }
        });
        // Mode choice for mine mode. Keys come from getFilterDataSuccess: "0" for the all-modes
        // row at the top and index plus one for each server mode, so for modes A and B tapping B
        // stores "2".
        adapterModel.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> res = adapter.getData();
            for (int j = 0; j < res.size(); j++) {
                res.get(j).setChecked(false);
            }
            res.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            // The more panel's mode grid also writes fanfei, in setParams, using zero-based keys,
            // so whichever of the two was used last decides the value sent.
            fanfei = res.get(position).getKey();
            mTextModel.setText(res.get(position).getName());
            loadingDialog.show();
//            重置数据
            pageNo = 1;
            presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, false);
//                关闭pop
            if (popupModel.isShowing()) {
                popupModel.dismiss();
            }
        });
        //配置全部还是我的
        adapterOrder.setOnItemClickListener((adapter, view, position) -> {
            // Mine/all switch, reached from both headers because onClick opens popupOrder for
            // each. It marks the tapped row, writes its name into both order labels and reloads
            // page 1 of the chosen mode.
            List<HomeFilterUsualBean> res = adapter.getData();
            for (int j = 0; j < res.size(); j++) {
                res.get(j).setChecked(false);
            }
            res.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            String name = res.get(position).getName();
            mTextOrder.setText(name);
            mTextAllOrder.setText(name);
            loadingDialog.show();
            // Position 0 is the my-orders entry built first in getFilterDataSuccess; setting the
            // flag before the request makes later search, refresh and load-more follow the new
            // mode.
            isDisPlayMine = position == 0;
            if (isDisPlayMine) {
                mRlFilter.setVisibility(View.VISIBLE);
                mRlAll.setVisibility(View.GONE);
//            重置数据
                pageNo = 1;
                presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, false);
            } else {
                mRlFilter.setVisibility(View.GONE);
                mRlAll.setVisibility(View.VISIBLE);
//            重置数据
                pageNoAll = 1;
                // All mode reloads with its own kept filters, not the mine ones, and its own page
                // counter reset to 1.
                presenter.getAllData(token, pageNoAll, keyWordAll, sexAll, ageAll, timesLotAll, fanfeiAll, orderLightAll, areaAll, orderAll, fcateAll, false);
            }

//                关闭pop
            if (popupOrder.isShowing()) {
                popupOrder.dismiss();
            }
        });
        // All-mode copy of the sort handler: marks the row, writes mTextAllDefault and orderAll
        // and reloads all-mode page 1.
        adapterDefaultAll.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> res = adapter.getData();
            for (int j = 0; j < res.size(); j++) {
                res.get(j).setChecked(false);
            }
            res.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextAllDefault.setText(res.get(position).getName());
            orderAll = res.get(position).getKey();
            loadingDialog.show();
//            重置数据
            pageNoAll = 1;
            presenter.getAllData(token, pageNoAll, keyWordAll, sexAll, ageAll, timesLotAll, fanfeiAll, orderLightAll, areaAll, orderAll, fcateAll, false);
//                关闭pop
            if (popupDefaultAll.isShowing()) {
                popupDefaultAll.dismiss();
            }
        });
        // All-mode copy of the mode handler, using the same key scheme as adapterModel: "0" for
        // all modes, index plus one for the rest.
        adapterModelAll.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> res = adapter.getData();
            for (int j = 0; j < res.size(); j++) {
                res.get(j).setChecked(false);
            }
            res.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            // Stored only in fanfeiAll; the mine mode's fanfei is left untouched.
            fanfeiAll = res.get(position).getKey();
            mTextAllModel.setText(res.get(position).getName());
            loadingDialog.show();
//            重置数据
            pageNoAll = 1;
            presenter.getAllData(token, pageNoAll, keyWordAll, sexAll, ageAll, timesLotAll, fanfeiAll, orderLightAll, areaAll, orderAll, fcateAll, false);
//                关闭pop
            if (popupModelAll.isShowing()) {
                popupModelAll.dismiss();
            }
        });
//        筛选窗口切换点击事件
        mTextOne.setOnClickListener(this);
        // Both panels inflate filter_all_layout, so their tabs and buttons share ids; onClick
        // separates them only through isDisPlayMine.
        mTextTwo.setOnClickListener(this);
        mTextThree.setOnClickListener(this);
        mTextFour.setOnClickListener(this);
        mTextFive.setOnClickListener(this);
        mTextOneAll.setOnClickListener(this);
        mTextTwoAll.setOnClickListener(this);
        mTextThreeAll.setOnClickListener(this);
        mTextFourAll.setOnClickListener(this);
        mTextFiveAll.setOnClickListener(this);
        mTextReset.setOnClickListener(this);
        mTextInto.setOnClickListener(this);
        mTextResetAll.setOnClickListener(this);
        mTextIntoAll.setOnClickListener(this);
        // The back container closes the screen through onClick.
        mLlBack.setOnClickListener(this);

        // Enter in the search box does what the search button does: the text becomes the current
        // mode's keyword, that mode's page goes back to 1 and page 1 is requested.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key code is checked, not whether the key went down or up. Returning true
            // consumes Enter; other keys return false and reach the field as normal input.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                String key = mEtSearch.getText().toString();
                if (isDisPlayMine) {
                    keyWord = key;
                    pageNo = 1;
                    presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, false);
                } else {
                    keyWordAll = key;
                    pageNoAll = 1;
                    presenter.getAllData(token, pageNoAll, keyWordAll, sexAll, ageAll, timesLotAll, fanfeiAll, orderLightAll, areaAll, orderAll, fcateAll, false);
                }
                // Shown after the request is sent; the data callback or getDataFail closes it.
                loadingDialog.show();
                return true;
            }
            return false;
        });
        // Only onChanged is overridden, so the empty image updates on full data-set change
        // notifications and not on range insertions or removals.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Counts the items held in the shared adapter, whichever mode loaded them.
                if (adapter.getData().size() == 0) {
                    mImgEmpty.setVisibility(View.VISIBLE);
                } else {
                    mImgEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Closes whatever indicators are running after a failed request. Both checks run, so a failure
     * while refreshing and one while loading more are each handled.
     */
    @Override
    public void getDataFail(String msg) {
        // When a load-more fails, the counter raised in onLoadMore is stepped back so the next
        // load-more asks for the same page: mine page 2 becomes 3 on load-more, and the failure
        // returns it to 2.
        if (mSmartView.isLoading()) {
            if (isDisPlayMine) {
                --pageNo;
            } else {
                --pageNoAll;
            }
            // Ends the load-more animation so the user can pull again.
            mSmartView.finishLoadMore();
        }
        // Covers a failed pull-to-refresh; the page counter is not touched here because onRefresh
        // already set it to 1.
        if (mSmartView.isRefreshing()) {
            mSmartView.finishRefresh();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handles a mine response. For a load-more, an empty page means the end and other pages are
     * appended. For a first page the adapter contents are replaced along with the value of
     * getShowfandesc, and load-more is enabled again.
     */
    @Override
    public void getMineDataSuccess(HomeDataBean bean, boolean isLoadMore) {
        if (isLoadMore) {
            // An empty load-more page shows a toast saying all data is loaded and disables
            // load-more; pageNo keeps the value onLoadMore gave it.
            if (bean.getParam().getData().size() == 0) {
                Toast.makeText(context, "已加载全部数据", Toast.LENGTH_SHORT).show();
                mSmartView.setEnableLoadMore(false);
            } else {
                // Appends to the existing items; the first page replaced them earlier through
                // updateRes.
                adapter.addData(bean.getParam().getData());
            }
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
        } else {
            // Replaces the whole list, which fires the data observer that toggles the empty image.
            adapter.updateRes(bean.getParam().getData(), bean.getParam().getShowfandesc());
            // Re-enabled because an earlier load-more may have turned it off at the end of the
            // data.
            mSmartView.setEnableLoadMore(true);
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same steps as getMineDataSuccess for all-mode pages. Both write into the same shared
     * adapter, so whichever mode's response arrives last decides what the list shows.
     */
    @Override
    public void getAllDataSuccess(HomeDataBean bean, boolean isLoadMore) {
        if (isLoadMore) {
            if (bean.getParam().getData().size() == 0) {
                Toast.makeText(context, "已加载全部数据", Toast.LENGTH_SHORT).show();
                mSmartView.setEnableLoadMore(false);
            } else {
                adapter.addData(bean.getParam().getData());
            }
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
        } else {
            // As in mine mode, the first page replaces the list and the value of getShowfandesc,
            // and load-more is switched back on.
            adapter.updateRes(bean.getParam().getData(), bean.getParam().getShowfandesc());
            mSmartView.setEnableLoadMore(true);
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds every mine option list from the response and hands each to its adapter, then fills
     * the feature tabs and the area list. The fixed sort and mine/all lists are rebuilt too, so a
     * reset request puts their first entries back to checked. Each list is cleared before filling,
     * so a repeated response replaces instead of adding.
     */
    @Override
    public void getFilterDataSuccess(HomeFilterBean bean) {
//        默认排序
        defaultList.clear();
        // Three fixed sort options with keys "0", "1" and "2" for default, time and price sort;
        // only the first starts checked.
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean defaultModel = new HomeFilterUsualBean();
            if (i == 0) {
                defaultModel.setChecked(true);
                defaultModel.setKey(String.valueOf(i));
                defaultModel.setName("默认排序");
            } else if (i == 1) {
                defaultModel.setChecked(false);
                defaultModel.setKey(String.valueOf(i));
                defaultModel.setName("时间排序");
            } else {
                defaultModel.setChecked(false);
                defaultModel.setKey(String.valueOf(i));
                defaultModel.setName("价格排序");
            }
            defaultList.add(defaultModel);
        }
        // The sort list is fixed, so the same three options appear whatever the response contains.
        adapterDefault.replaceData(defaultList);
//        模式
        modelList.clear();
        // Server modes get keys starting at "1", leaving "0" for the all-modes row inserted at the
        // front below. For modes A and B the list becomes all (0), A (1), B (2).
        List<String> fanfeiReses = bean.getFanfei();
        for (int i = 0; i < fanfeiReses.size(); i++) {
            HomeFilterUsualBean defaultModel = new HomeFilterUsualBean();
            defaultModel.setName(fanfeiReses.get(i));
            defaultModel.setChecked(false);
            defaultModel.setKey(String.valueOf(i + 1));
            modelList.add(defaultModel);
        }
        // Added after the loop and placed at index 0 with add(0, ...), so it sits above the server
        // modes and starts checked.
        HomeFilterUsualBean defaultModel = new HomeFilterUsualBean();
        defaultModel.setName("全部模式");
        defaultModel.setChecked(true);
        defaultModel.setKey(String.valueOf(0));
        // Inserting at the front shifts the server modes down one place, matching their keys of
        // index plus one.
        modelList.add(0, defaultModel);
        adapterModel.replaceData(modelList);
//        订单
        orderList.clear();
        // Two fixed entries, my orders at position 0 and all orders at position 1; the mine/all
        // handler picks the mode from this position.
        for (int i = 0; i < 2; i++) {
            HomeFilterUsualBean defaultOrder = new HomeFilterUsualBean();
            if (i == 0) {
                defaultOrder.setChecked(true);
                defaultOrder.setKey(String.valueOf(i));
                defaultOrder.setName("我的订单");
            } else if (i == 1) {
                defaultOrder.setChecked(false);
                defaultOrder.setKey(String.valueOf(i));
                defaultOrder.setName("全部订单");
            }
            orderList.add(defaultOrder);
        }
        // Only the mine/all adapter gets this list here; getAllFilterSuccess later clears and
        // refills the same orderList for adapterOrderAll.
        adapterOrder.replaceData(orderList);
//        排序筛选
        oneList.clear();
        // Sex keys are the index minus one, so three entries get "-1", "0" and "1", and the first,
        // which starts checked, has key "-1". setParams sends the key of the checked entry.
        List<String> sexRes = bean.getSex();
        if (sexRes != null) {
            for (int i = 0; i < sexRes.size(); i++) {
                HomeFilterUsualBean model = new HomeFilterUsualBean();
                if (i == 0) {
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
                model.setName(sexRes.get(i));
                // The minus one is what moves the first sex key below zero; age and time slot keys
                // below use the plain index.
                model.setKey(String.valueOf(i - 1));
                oneList.add(model);
            }
            adapterOne.replaceData(oneList);
        }
        // Age entries use the plain index as key, with the first entry checked; nothing is rebuilt
        // when the response has no age list.
        List<String> ageRes = bean.getAge();
        twoList.clear();
        if (ageRes != null) {
            for (int i = 0; i < ageRes.size(); i++) {
                HomeFilterUsualBean model = new HomeFilterUsualBean();
                if (i == 0) {
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
                model.setName(ageRes.get(i));
                model.setKey(String.valueOf(i));
                twoList.add(model);
            }
            adapterTwo.replaceData(twoList);
        }
        // Mode grid for the more panel: zero-based keys and nothing checked, so setParams sends an
        // empty fanfei unless the user picks a mode here.
        fourList.clear();
        List<String> fanfeis = bean.getFanfei();
        if (fanfeis != null) {
            for (int i = 0; i < fanfeis.size(); i++) {
                HomeFilterUsualBean model = new HomeFilterUsualBean();
                model.setChecked(false);
                model.setName(fanfeis.get(i));
                model.setKey(String.valueOf(i));
                fourList.add(model);
            }
            adapterFour.replaceData(fourList);
        }
        // Time slots use the plain index as key and start with the first entry checked, so
        // setParams always finds one checked after a fresh build.
        List<String> times = bean.getTimeslot();
        threeList.clear();
        if (times != null) {
            for (int i = 0; i < times.size(); i++) {
                HomeFilterUsualBean model = new HomeFilterUsualBean();
                if (i == 0) {
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
                model.setName(times.get(i));
                model.setKey(String.valueOf(i));
                threeList.add(model);
            }
            adapterThree.replaceData(threeList);
        }
//        特征
        List<HomeFilterBean.OrderlightBean> lightList = bean.getOrderlight();
        // Feature groups: the five lists are cleared only when the response has feature data.
        // Index 0 to 3 each fill their own tab and list; the else branch takes every index from 4
        // up, so with six groups the fifth and sixth both append to lightListFive and mTextFive
        // ends with the sixth group's name.
        if (lightList != null) {
            lightListOne.clear();
            lightListTwo.clear();
            lightListThree.clear();
            lightListFour.clear();
            lightListFive.clear();
            for (int i = 0; i < lightList.size(); i++) {
                // Feature items carry only a name and a false check, no key; setParams sends the
                // names themselves.
                if (i == 0) {
                    mTextOne.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListOne.add(model);
                    }
                    adapterLightOne.replaceData(lightListOne);
                } else if (i == 1) {
                    mTextTwo.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListTwo.add(model);
                    }
                    adapterLightTwo.replaceData(lightListTwo);
                } else if (i == 2) {
                    mTextThree.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListThree.add(model);
                    }
                    adapterLightThree.replaceData(lightListThree);
                } else if (i == 3) {
                    mTextFour.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListFour.add(model);
                    }
                    adapterLightFour.replaceData(lightListFour);
                } else {
                    // Reached for each group from index 4 up, with the tab text overwritten each
                    // time.
                    mTextFive.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListFive.add(model);
                    }
                    adapterLightFive.replaceData(lightListFive);
                }
            }
        }
//        区域
        if (bean.getArea() != null) {
            // A new area adapter is made on each response, replacing any earlier one along with
            // its selections. The city name from getCurrent_city is read only when an area list
            // exists.
            mTextRegister.setText(bean.getCurrent_city().getName());
            // The adapter is given the list view as well as the data, so it can work on the view
            // it is attached to.
            adapterExpandable = new FilterRecyclerAdapter(bean.getArea(), this, mExpandable);
            mExpandable.setAdapter(adapterExpandable);
        }
        // The filter callback also closes the loading dialog shown in initView, whichever response
        // arrives first.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Same construction as getFilterDataSuccess, feeding the all-mode adapters and tabs. It clears
     * and refills the same list fields, so the mine and all adapters are handed the same list
     * objects in turn.
     */
    @Override
    public void getAllFilterSuccess(HomeFilterBean bean) {
//        默认排序
        defaultList.clear();
        // Same three fixed sort options with keys "0" to "2", the first checked.
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean defaultModel = new HomeFilterUsualBean();
            if (i == 0) {
                defaultModel.setChecked(true);
                defaultModel.setKey(String.valueOf(i));
                defaultModel.setName("默认排序");
            } else if (i == 1) {
                defaultModel.setChecked(false);
                defaultModel.setKey(String.valueOf(i));
                defaultModel.setName("时间排序");
            } else {
                defaultModel.setChecked(false);
                defaultModel.setKey(String.valueOf(i));
                defaultModel.setName("价格排序");
            }
            defaultList.add(defaultModel);
        }
        // Hands the rebuilt defaultList to the all-mode sort adapter; the mine sort adapter got
        // this same list object in getFilterDataSuccess.
        adapterDefaultAll.replaceData(defaultList);
//        模式
        modelList.clear();
        // Same mode key scheme as the mine list: server modes from "1", the all-modes row at index
        // 0 with "0".
        List<String> fanfeiReses = bean.getFanfei();
        for (int i = 0; i < fanfeiReses.size(); i++) {
            HomeFilterUsualBean defaultModel = new HomeFilterUsualBean();
            defaultModel.setName(fanfeiReses.get(i));
            defaultModel.setChecked(false);
            defaultModel.setKey(String.valueOf(i + 1));
            modelList.add(defaultModel);
        }
        HomeFilterUsualBean defaultModel = new HomeFilterUsualBean();
        defaultModel.setName("全部模式");
        defaultModel.setChecked(true);
        defaultModel.setKey(String.valueOf(0));
        modelList.add(0, defaultModel);
        // The all-mode mode popup uses these keys in its click handler to set fanfeiAll.
        adapterModelAll.replaceData(modelList);
//        订单
        orderList.clear();
        for (int i = 0; i < 2; i++) {
            HomeFilterUsualBean defaultOrder = new HomeFilterUsualBean();
            if (i == 0) {
                defaultOrder.setChecked(true);
                defaultOrder.setKey(String.valueOf(i));
                defaultOrder.setName("我的订单");
            } else if (i == 1) {
                defaultOrder.setChecked(false);
                defaultOrder.setKey(String.valueOf(i));
                defaultOrder.setName("全部订单");
            }
            orderList.add(defaultOrder);
        }
        // Filled for adapterOrderAll, though the mine/all switch shown from both headers is
        // popupOrder with adapterOrder.
        adapterOrderAll.replaceData(orderList);
//        排序筛选
        oneList.clear();
        // Sex keys again run from "-1" upward, first entry checked.
        List<String> sexRes = bean.getSex();
        if (sexRes != null) {
            for (int i = 0; i < sexRes.size(); i++) {
                HomeFilterUsualBean model = new HomeFilterUsualBean();
                if (i == 0) {
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
                model.setName(sexRes.get(i));
                model.setKey(String.valueOf(i - 1));
                oneList.add(model);
            }
            adapterOneAll.replaceData(oneList);
        }
        List<String> ageRes = bean.getAge();
        twoList.clear();
        if (ageRes != null) {
            for (int i = 0; i < ageRes.size(); i++) {
                HomeFilterUsualBean model = new HomeFilterUsualBean();
                if (i == 0) {
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
                model.setName(ageRes.get(i));
                model.setKey(String.valueOf(i));
                twoList.add(model);
            }
            adapterTwoAll.replaceData(twoList);
        }
        fourList.clear();
        List<String> fanfeis = bean.getFanfei();
        if (fanfeis != null) {
            for (int i = 0; i < fanfeis.size(); i++) {
                HomeFilterUsualBean model = new HomeFilterUsualBean();
                model.setChecked(false);
                model.setName(fanfeis.get(i));
                model.setKey(String.valueOf(i));
                fourList.add(model);
            }
            adapterFourAll.replaceData(fourList);
        }
        List<String> times = bean.getTimeslot();
        threeList.clear();
        if (times != null) {
            for (int i = 0; i < times.size(); i++) {
                HomeFilterUsualBean model = new HomeFilterUsualBean();
                if (i == 0) {
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
                model.setName(times.get(i));
                model.setKey(String.valueOf(i));
                threeList.add(model);
            }
            adapterThreeAll.replaceData(threeList);
        }
//        特征
        List<HomeFilterBean.OrderlightBean> lightList = bean.getOrderlight();
        // Feature tabs of the all panel get the group names; groups from index 4 up all end in
        // lightListFive as in the mine panel.
        if (lightList != null) {
            lightListOne.clear();
            lightListTwo.clear();
            lightListThree.clear();
            lightListFour.clear();
            lightListFive.clear();
            for (int i = 0; i < lightList.size(); i++) {
                if (i == 0) {
                    mTextOneAll.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListOne.add(model);
                    }
                    adapterLightOneAll.replaceData(lightListOne);
                } else if (i == 1) {
                    mTextTwoAll.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListTwo.add(model);
                    }
                    adapterLightTwoAll.replaceData(lightListTwo);
                } else if (i == 2) {
                    mTextThreeAll.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListThree.add(model);
                    }
                    adapterLightThreeAll.replaceData(lightListThree);
                } else if (i == 3) {
                    mTextFourAll.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListFour.add(model);
                    }
                    adapterLightFourAll.replaceData(lightListFour);
                } else {
                    mTextFiveAll.setText(lightList.get(i).getName());
                    List<String> oneResNames = lightList.get(i).getList();
                    for (int j = 0; j < oneResNames.size(); j++) {
                        HomeFilterUsualBean model = new HomeFilterUsualBean();
                        model.setChecked(false);
                        model.setName(oneResNames.get(j));
                        lightListFive.add(model);
                    }
                    adapterLightFiveAll.replaceData(lightListFive);
                }
            }
        }
//        区域
        if (bean.getArea() != null) {
            // Uses the all panel's city label and area list, so the mine panel's area adapter and
            // its selections are left as they were.
            mTextRegisterAll.setText(bean.getCurrent_city().getName());
            adapterExpandableAll = new FilterRecyclerAdapter(bean.getArea(), this, mExpandableAll);
            mExpandableAll.setAdapter(adapterExpandableAll);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Routes taps from both headers, both more panels and the search button. Header taps open
     * their popup below the tapped label through Util.showAsDropDown with zero offsets.
     */
    @Override
    public void onClick(View v) {
        // Cases compare view ids, so views that share an id, such as the tabs of the two panels,
        // land in the same case.
        switch (v.getId()) {
            case R.id.ll_choose_back:
                finish();
                break;
            case R.id.tv_choose_default:
                Util.showAsDropDown(popupDefault, v, 0, 0);
                break;
            case R.id.tv_choose_order:
                Util.showAsDropDown(popupOrder, v, 0, 0);
                break;
            // The all header opens the same mine/all popup as the mine header. adapterOrder updates
            // both labels, so the two headers always show the same choice.
            case R.id.tv_choose_order_all:
                Util.showAsDropDown(popupOrder, v, 0, 0);
                break;
            case R.id.tv_choose_model:
                Util.showAsDropDown(popupModel, v, 0, 0);
                break;
            case R.id.tv_choose_more:
                Util.showAsDropDown(popupMore, v, 0, 0);
                break;
//            点击筛选
            case R.id.tv_choose_default_all:
                // All-mode sort popup, opened below the all header's sort label.
                Util.showAsDropDown(popupDefaultAll, v, 0, 0);
                break;
            case R.id.tv_choose_model_all:
                Util.showAsDropDown(popupModelAll, v, 0, 0);
                break;
            case R.id.tv_choose_more_all:
                Util.showAsDropDown(popupMoreAll, v, 0, 0);
                break;
            // Feature tabs: the position chooses which group's adapter the light grid shows and
            // which tab is highlighted, in the panel of the current mode.
            case R.id.tv_filter_one:
                if (isDisPlayMine) {
                    changeLight(0);
                    changeTextColor(0);
                } else {
                    changeAllLight(0);
                    changeTextColorAll(0);
                }
                break;
            case R.id.tv_filter_two:
                if (isDisPlayMine) {
                    changeLight(1);
                    changeTextColor(1);
                } else {
                    changeAllLight(1);
                    changeTextColorAll(1);
                }
                break;
            case R.id.tv_filter_three:
                if (isDisPlayMine) {
                    changeLight(2);
                    changeTextColor(2);
                } else {
                    changeAllLight(2);
                    changeTextColorAll(2);
                }
                break;
            case R.id.tv_filter_four:
                if (isDisPlayMine) {
                    changeLight(3);
                    changeTextColor(3);
                } else {
                    changeAllLight(3);
                    changeTextColorAll(3);
                }
                break;
            case R.id.tv_filter_five:
                if (isDisPlayMine) {
                    changeLight(4);
                    changeTextColor(4);
                } else {
                    changeAllLight(4);
                    changeTextColorAll(4);
                }
                break;
            // Reset asks the server for the current mode's options again; the callback rebuilds
            // every list with its default checks. The query fields keep their values until the
            // panel is applied.
            case R.id.tv_filter_reset:
                if (isDisPlayMine) {
                    // Passes a different second argument from the one initData uses for the first
                    // mine request.
                    presenter.getFilterData(token, "t");
                } else {
                    presenter.getAllFilter(token);

                }
                break;
            // Apply reads the current mode's panel into its query fields, reloads page 1 with them
            // and closes the panel. The fields are filled before the request because the request
            // passes them.
            case R.id.tv_filter_into:
                if (isDisPlayMine) {
                    // setParams reads the mine adapters only, so choices made in the all panel
                    // have no effect here.
                    setParams();
                    pageNo = 1;
                    presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, false);
//                关闭pop
                    if (popupMore.isShowing()) {
                        popupMore.dismiss();
                    }
                    // Shown after the request is sent and the panel closed; the data callback or
                    // getDataFail hides it.
                    loadingDialog.show();
                } else {
                    setParamsAll();
                    pageNoAll = 1;
                    presenter.getAllData(token, pageNoAll, keyWordAll, sexAll, ageAll, timesLotAll, fanfeiAll, orderLightAll, areaAll, orderAll, fcateAll, false);
//                关闭pop
                    if (popupMoreAll.isShowing()) {
                        popupMoreAll.dismiss();
                    }
                    loadingDialog.show();
                }
                break;
            // Search button: the text becomes the current mode's keyword, its page resets to 1 and
            // page 1 is requested. An empty box sends an empty keyword.
            case R.id.tv_choose_search:
                // Read at tap time, so text typed but never submitted is picked up here.
                String key = mEtSearch.getText().toString();
                if (isDisPlayMine) {
                    keyWord = key;
                    pageNo = 1;
                    presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, false);
                } else {
                    keyWordAll = key;
                    pageNoAll = 1;
                    presenter.getAllData(token, pageNoAll, keyWordAll, sexAll, ageAll, timesLotAll, fanfeiAll, orderLightAll, areaAll, orderAll, fcateAll, false);
                }
                loadingDialog.show();
                break;
        }
    }

    /**
     * Swaps the adapter on the one light grid instead of keeping five grids. Checked items survive
     * the swap because each group's items stay in its own adapter. Any pos outside 0 to 3 selects
     * group five.
     */
    private void changeLight(int pos) {
        switch (pos) {
            case 0:
                mRecyclerPopupLight.setAdapter(adapterLightOne);
                break;
            case 1:
                mRecyclerPopupLight.setAdapter(adapterLightTwo);
                break;
            case 2:
                mRecyclerPopupLight.setAdapter(adapterLightThree);
                break;
            case 3:
                mRecyclerPopupLight.setAdapter(adapterLightFour);
                break;
            default:
                mRecyclerPopupLight.setAdapter(adapterLightFive);
                break;
        }
    }

    /**
     * All-mode version of changeLight, working on mRecyclerPopupLightAll and the All adapters; any
     * pos outside 0 to 3 selects group five.
     */
    private void changeAllLight(int pos) {
        switch (pos) {
            case 0:
                mRecyclerPopupLightAll.setAdapter(adapterLightOneAll);
                break;
            case 1:
                mRecyclerPopupLightAll.setAdapter(adapterLightTwoAll);
                break;
            case 2:
                mRecyclerPopupLightAll.setAdapter(adapterLightThreeAll);
                break;
            case 3:
                mRecyclerPopupLightAll.setAdapter(adapterLightFourAll);
                break;
            default:
                mRecyclerPopupLightAll.setAdapter(adapterLightFiveAll);
                break;
        }
    }

    /**
     * Paints all five mine tabs in the usual colour, then the chosen one in money_color, so
     * exactly one tab stands out. pos 4 or any value outside 0 to 3 highlights the fifth.
     */
    private void changeTextColor(int pos) {
        mTextOne.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextTwo.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextThree.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFour.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFive.setTextColor(getResources().getColor(R.color.text_usual_color));
        // The reset above runs first so the tab highlighted before loses its colour.
        switch (pos) {
            case 0:
                mTextOne.setTextColor(getResources().getColor(R.color.money_color));
                break;
            case 1:
                mTextTwo.setTextColor(getResources().getColor(R.color.money_color));
                break;
            case 2:
                mTextThree.setTextColor(getResources().getColor(R.color.money_color));
                break;
            case 3:
                mTextFour.setTextColor(getResources().getColor(R.color.money_color));
                break;
            default:
                mTextFive.setTextColor(getResources().getColor(R.color.money_color));
                break;
        }
    }

    /**
     * All-mode version of changeTextColor for the tabs of the all panel.
     */
    private void changeTextColorAll(int pos) {
        mTextOneAll.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextTwoAll.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextThreeAll.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFourAll.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFiveAll.setTextColor(getResources().getColor(R.color.text_usual_color));
        switch (pos) {
            case 0:
                mTextOneAll.setTextColor(getResources().getColor(R.color.money_color));
                break;
            case 1:
                mTextTwoAll.setTextColor(getResources().getColor(R.color.money_color));
                break;
            case 2:
                mTextThreeAll.setTextColor(getResources().getColor(R.color.money_color));
                break;
            case 3:
                mTextFourAll.setTextColor(getResources().getColor(R.color.money_color));
                break;
            default:
                mTextFiveAll.setTextColor(getResources().getColor(R.color.money_color));
                break;
        }
    }

    /**
     * Asks for the next page of the current mode with isLoadMore true, so the success callback
     * appends instead of replacing.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isDisPlayMine) {
            // Raised before the call, so the request carries the new page; getDataFail steps it
            // back if the request fails.
            ++pageNo;
            presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, true);
        } else {
            ++pageNoAll;
            presenter.getAllData(token, pageNoAll, keyWordAll, sexAll, ageAll, timesLotAll, fanfeiAll, orderLightAll, areaAll, orderAll, fcateAll, true);
        }
    }

    /**
     * Pull-to-refresh reloads page 1 of the current mode with that mode's current filters.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Switched back on before the response arrives, so a list that reached its end can load
        // more again after refresh.
        mSmartView.setEnableLoadMore(true);
        if (isDisPlayMine) {
            pageNo = 1;
            presenter.getMineData(token, pageNo, keyWord, sex, age, timesLot, fanfei, orderLight, area, order, fcate, false);
        } else {
            pageNoAll = 1;
            presenter.getAllData(token, pageNoAll, keyWordAll, sexAll, ageAll, timesLotAll, fanfeiAll, orderLightAll, areaAll, orderAll, fcateAll, false);
        }
    }

    /**
     * Copies the mine panel's checked items into the mine query fields. For sex, age and mode the
     * last checked item's key wins, and a group with nothing checked gives an empty string. The
     * time slot has no such rule: with nothing checked, timesLot keeps its previous value.
     */
    private void setParams() {
//        筛选拿到条件
        List<HomeFilterUsualBean> sexs = adapterOne.getData();
        // Counts unchecked entries; when the count equals the list size nothing was checked, and
        // sex is cleared below.
        int unSexCount = 0;
        for (int i = 0; i < sexs.size(); i++) {
            if (sexs.get(i).isChecked()) {
                sex = sexs.get(i).getKey();
            } else {
                unSexCount += 1;
            }
        }
        // With an empty list both numbers are 0, so an empty sex list also clears sex.
        if (unSexCount == sexs.size()) {
            sex = "";
        }
        Log.e("TAG", "sex: " + sex);
        List<HomeFilterUsualBean> ages = adapterTwo.getData();
        int unAgeCount = 0;
        for (int i = 0; i < ages.size(); i++) {
            if (ages.get(i).isChecked()) {
                age = ages.get(i).getKey();
            } else {
                unAgeCount++;
            }
        }
        if (unAgeCount == ages.size()) {
            age = "";
        }
        // Only a checked entry changes timesLot; since a fresh build checks the first slot, it
        // normally has a key.
        List<HomeFilterUsualBean> times = adapterThree.getData();
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).isChecked()) {
                timesLot = times.get(i).getKey();
            }
        }
        // Reads the panel's mode grid, whose keys start at "0", into the same fanfei field the
        // mode popup writes.
        List<HomeFilterUsualBean> fanfeis = adapterFour.getData();
        int unFanfeiCount = 0;
        for (int i = 0; i < fanfeis.size(); i++) {
            if (fanfeis.get(i).isChecked()) {
                fanfei = fanfeis.get(i).getKey();
            } else {
                unFanfeiCount++;
            }
        }
        if (unFanfeiCount == fanfeis.size()) {
            fanfei = "";
        }
        // Started empty on each call and built from the names of checked items in all five groups,
        // each followed by a comma: checking "A" in group one and "B" in group three gives "A,B,".
        orderLight = "";
        int unLightCount1 = 0;
        // One counter collects unchecked items across all five groups for the check that follows
        // them.
        List<HomeFilterUsualBean> lights1 = adapterLightOne.getData();
        for (int i = 0; i < lights1.size(); i++) {
            if (lights1.get(i).isChecked()) {
                orderLight += (lights1.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        List<HomeFilterUsualBean> lights2 = adapterLightTwo.getData();
        for (int i = 0; i < lights2.size(); i++) {
            if (lights2.get(i).isChecked()) {
                orderLight += (lights2.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        List<HomeFilterUsualBean> lights3 = adapterLightThree.getData();
        for (int i = 0; i < lights3.size(); i++) {
            if (lights3.get(i).isChecked()) {
                orderLight += (lights3.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        List<HomeFilterUsualBean> lights4 = adapterLightFour.getData();
        for (int i = 0; i < lights4.size(); i++) {
            if (lights4.get(i).isChecked()) {
                orderLight += (lights4.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        List<HomeFilterUsualBean> lights5 = adapterLightFive.getData();
        for (int i = 0; i < lights5.size(); i++) {
            if (lights5.get(i).isChecked()) {
                orderLight += (lights5.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        // The string is cleared only when every item in all five groups is unchecked.
        if (unLightCount1 == lights1.size() + lights2.size() + lights3.size() + lights4.size() + lights5.size()) {
            orderLight = "";
        }
        // Area ids come from the adapter built by getFilterDataSuccess, which exists only after a
        // response with a non-null area list.
        area = adapterExpandable.getIds();
        Log.e("TAG", "setParams:sex " + sex + "---age:" + age + "----orderLight:" + orderLight + "----fanfei:" + fanfei);
    }

    /**
     * All-mode version of setParams: the same rules, reading the All adapters and writing the All
     * fields, so the mine filters stay as they were.
     */
    private void setParamsAll() {
//        筛选拿到条件
        List<HomeFilterUsualBean> sexs = adapterOneAll.getData();
        int unSexCount = 0;
        for (int i = 0; i < sexs.size(); i++) {
            if (sexs.get(i).isChecked()) {
                sexAll = sexs.get(i).getKey();
            } else {
                unSexCount += 1;
            }
        }
        if (unSexCount == sexs.size()) {
            sexAll = "";
        }
        List<HomeFilterUsualBean> ages = adapterTwoAll.getData();
        int unAgeCount = 0;
        for (int i = 0; i < ages.size(); i++) {
            if (ages.get(i).isChecked()) {
                ageAll = ages.get(i).getKey();
            } else {
                unAgeCount++;
            }
        }
        if (unAgeCount == ages.size()) {
            ageAll = "";
        }
        // As in mine mode, timesLotAll changes only when a time slot is checked.
        List<HomeFilterUsualBean> times = adapterThreeAll.getData();
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).isChecked()) {
                timesLotAll = times.get(i).getKey();
            }
        }
        List<HomeFilterUsualBean> fanfeis = adapterFourAll.getData();
        int unFanfeiCount = 0;
        for (int i = 0; i < fanfeis.size(); i++) {
            if (fanfeis.get(i).isChecked()) {
                fanfeiAll = fanfeis.get(i).getKey();
            } else {
                unFanfeiCount++;
            }
        }
        if (unFanfeiCount == fanfeis.size()) {
            fanfeiAll = "";
        }
        // Built fresh each time from the checked names of the five all-mode groups, each followed
        // by a comma.
        orderLightAll = "";
        int unLightCount1 = 0;
        List<HomeFilterUsualBean> lights1 = adapterLightOneAll.getData();
        for (int i = 0; i < lights1.size(); i++) {
            if (lights1.get(i).isChecked()) {
                orderLightAll += (lights1.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        List<HomeFilterUsualBean> lights2 = adapterLightTwoAll.getData();
        for (int i = 0; i < lights2.size(); i++) {
            if (lights2.get(i).isChecked()) {
                orderLightAll += (lights2.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        List<HomeFilterUsualBean> lights3 = adapterLightThreeAll.getData();
        for (int i = 0; i < lights3.size(); i++) {
            if (lights3.get(i).isChecked()) {
                orderLightAll += (lights3.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        List<HomeFilterUsualBean> lights4 = adapterLightFourAll.getData();
        for (int i = 0; i < lights4.size(); i++) {
            if (lights4.get(i).isChecked()) {
                orderLightAll += (lights4.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        List<HomeFilterUsualBean> lights5 = adapterLightFiveAll.getData();
        for (int i = 0; i < lights5.size(); i++) {
            if (lights5.get(i).isChecked()) {
                orderLightAll += (lights5.get(i).getName() + ",");
            } else {
                unLightCount1++;
            }
        }
        if (unLightCount1 == lights1.size() + lights2.size() + lights3.size() + lights4.size() + lights5.size()) {
            orderLightAll = "";
        }
        // Area ids come from the all panel's adapter, built by getAllFilterSuccess only when its
        // response had an area list.
        areaAll = adapterExpandableAll.getIds();
        Log.e("TAG", "setParams:sex " + sexAll + "---age:" + ageAll + "----orderLight:" + orderLightAll + "----fanfei:" + fanfeiAll);
    }

    /**
     * Closes this screen when a result arrives for request code 28, whatever resultCode and data
     * hold; other request codes only reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass call above runs for every result before this check.
        if (requestCode == 28) {
            finish();
        }
    }
}
