/*
 * Runs the search screen: the user types a keyword and gets paged job results from
 * SearchPresenter, and while the box is empty a stored search history is shown instead. One
 * RecyclerView switches between HistoryAdapter, in reversed layout, and SearchAdapter, in normal
 * layout, and reverseRecycler is called at each switch. The fields keyword, pageNo, order, fanfei
 * and sex together make up every getSearchData request, and each of the three filter popups
 * changes one of them and restarts at page 1. Answers come back through searchSuccess and
 * searchFail. initView must run before initData and initData before setListener, because each one
 * uses objects the earlier one creates.
 */
package com.fenvatec.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.fenvatec.adatper.SearchAdapter;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.HomeSearchHistoryBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.contract.SearchContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.SearchPresenter;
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

/**
 * 搜索页面
 */
public class SearchActivity extends BaseOtherActivity implements View.OnClickListener, OnLoadMoreListener, SearchContract.View, TextWatcher, HistoryClickInterface {

    private ImageView mImgBack;
    private EditText mEtKeyword;
    private TextView mTextSearch;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mSmartLoadMore;
    private View mImgNoData;
    private View mTextClear;
    private LinearLayout mRlFilter;
    /**
     * mTextPrice holds the label of the sex filter, not a price, because the sex popup writes its
     * choice here.
     */
    private TextView mTextPrice,mTextRecommend,mTextTime;
    /**
     * Lists inside the three filter popups, built in initPopup.
     */
    private RecyclerView mRecyclerSex,mRecyclerModel,mRecyclerDefault;
    private SearchPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * 页码
     */
    private int pageNo = 2;
    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * Adapter for search results. It is built in initData but is only put on mRecycler by the
     * first searchSuccess.
     */
    private SearchAdapter adapter;
    /**
     * Opened in initData and closed in onDestroy. Every history read and write runs in a
     * transaction on this instance.
     */
    private Realm mRealm;
    private HistoryAdapter historyAdapter;
    private View popupModelView,popupSexView,popupDefaultView;
    private PopupWindow popupModel,popupSex,popupDefault;
    /**
     * mRlSex is the rl_search_price view, and tapping it opens the sex popup.
     */
    private View mRlSex,mRlDefault,mRlModel;
    /**
     * 排序:默认，时间，钱
     */
    private int order = 0;
    /**
     * 模式：全部，小时工，返费，管理费等；
     */
    private String fanfei = "";

    /**
     * Sex filter key, "0" to "2" from sexList. It stays empty until a choice is made.
     */
    private String sex = "";
    private FilterPopupAdapter adapterModel,adapterSex,adapterDefault;
    private List<HomeFilterUsualBean> sexList,modelList,defaultList;
    private LinearLayout mLlRoot;
    /**
     * Row with the clear-history button. It is visible only while history entries are shown and
     * exist.
     */
    private View mRlClear;
    private View mLlTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    /**
     * Only load-more paging is used here, so pull-to-refresh is turned off.
     */
    @Override
    void initView() {
        mImgBack = findViewById(R.id.img_search_back);
        mEtKeyword = findViewById(R.id.et_search_keyword);
        mTextSearch = findViewById(R.id.tv_search_search);
        mRecycler = findViewById(R.id.rv_search);
        mSmartLoadMore = findViewById(R.id.srl_search);
        mLlRoot = findViewById(R.id.ll_search_root);
        mImgNoData = findViewById(R.id.tv_search_nodata);
        mLlTop = findViewById(R.id.ll_search_top);
        mTextClear = findViewById(R.id.tv_search_clear);
        mRlFilter = findViewById(R.id.rl_search_filter);
        mTextPrice = findViewById(R.id.tv_search_price);
        mTextRecommend = findViewById(R.id.tv_search_recommend);
        mTextTime = findViewById(R.id.tv_search_time);
        mRlClear = findViewById(R.id.rl_search_clear);

        mRlDefault = findViewById(R.id.rl_home_recommend_view);
        mRlModel = findViewById(R.id.rl_home_time_view);
        mRlSex = findViewById(R.id.rl_search_price);
        mRecycler.setNestedScrollingEnabled(false);
        mSmartLoadMore.setEnableRefresh(false);
        loadingDialog = new LoadingDialog(this);
        initPopup();
    }

    /**
     * Builds three popups the same way from one layout. Each is full-screen and focusable, sits
     * over a shadow colour, and has a cancel view that is passed to Util.cancelView.
     */
    private void initPopup() {
        popupDefaultView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupDefault = new PopupWindow(popupDefaultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupDefault.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupDefaultView.findViewById(R.id.view_filter_cancel),popupDefault);
        mRecyclerDefault = popupDefaultView.findViewById(R.id.rv_filter);

        popupModelView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupModel = new PopupWindow(popupModelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupModel.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupModelView.findViewById(R.id.view_filter_cancel),popupModel);
        mRecyclerModel = popupModelView.findViewById(R.id.rv_filter);

        popupSexView = LayoutInflater.from(this).inflate(R.layout.filter_single_layout, null);
        popupSex = new PopupWindow(popupSexView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupSex.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.shadow_bk)));
        Util.cancelView(popupSexView.findViewById(R.id.view_filter_cancel),popupSex);
        mRecyclerSex = popupSexView.findViewById(R.id.rv_filter);

        mRecyclerDefault.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerModel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerSex.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapters start empty and are filled by setPopupData.
        adapterDefault = new FilterPopupAdapter(null);
        mRecyclerDefault.setAdapter(adapterDefault);
        adapterModel = new FilterPopupAdapter(null);
        mRecyclerModel.setAdapter(adapterModel);
        adapterSex = new FilterPopupAdapter(null);
        mRecyclerSex.setAdapter(adapterSex);

        // The lists must exist before setPopupData, which clears them and then fills them.
        defaultList = new ArrayList<>();
        modelList = new ArrayList<>();
        sexList = new ArrayList<>();
        setPopupData();
    }
    /**
     * Fills the three filter lists. Each key is the entry's index as a string, and the first entry
     * of each list starts checked. For example, choosing the third sort entry gives key "2", and
     * the click handler turns that into order 2.
     */
    private void setPopupData() {
        defaultList.clear();
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("默认排序");
                bean.setKey(String.valueOf(i));
            } else if (i == 1) {
                bean.setChecked(false);
                bean.setName("时间排序");
                bean.setKey(String.valueOf(i));
            } else {
                bean.setChecked(false);
                bean.setName("价格排序");
                bean.setKey(String.valueOf(i));
            }
            defaultList.add(bean);
        }
        adapterDefault.replaceData(defaultList);

        modelList.clear();
        // Five payment modes with keys "0" to "4". The chosen key string goes straight into
        // fanfei, so fanfei is "" before any choice and "0" once the first entry has been picked.
        for (int i = 0; i < 5; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("全部模式");
                bean.setKey(String.valueOf(i));
            } else if (i == 1) {
                bean.setChecked(false);
                bean.setName("小时工");
                bean.setKey(String.valueOf(i));
            }else if (i == 2){
                bean.setChecked(false);
                bean.setName("小时工-同工同酬");
                bean.setKey(String.valueOf(i));
            }else if (i == 3){
                bean.setChecked(false);
                bean.setName("一次性招聘返费");
                bean.setKey(String.valueOf(i));
            } else if (i == 4) {
                bean.setChecked(false);
                bean.setName("连续性管理费");
                bean.setKey(String.valueOf(i));
            }
            modelList.add(bean);
        }
        adapterModel.replaceData(modelList);

        sexList.clear();
        for (int i = 0; i < 3; i++) {
            HomeFilterUsualBean bean = new HomeFilterUsualBean();
            if (i == 0) {
                bean.setChecked(true);
                bean.setName("不限");
                bean.setKey(String.valueOf(i));
            } else if (i == 1) {
                bean.setChecked(false);
                bean.setName("男");
                bean.setKey(String.valueOf(i));
            } else {
                bean.setChecked(false);
                bean.setName("女");
                bean.setKey(String.valueOf(i));
            }
            sexList.add(bean);
        }
        adapterSex.replaceData(sexList);

    }

    @Override
    void initData() {
        // The presenter is created here, so no search can start before initData.
        presenter = new SearchPresenter(this);
        // Load-more stays off until a search returns results.
        mSmartLoadMore.setEnableLoadMore(false);
        reverseRecycler(true);
        // The login flag passed to the adapter is true only when a token is stored.
        adapter = new SearchAdapter(null, this, mLlRoot, 0, presenter, Util.getToken(this) != null, Util.getApi(this), 0, loadingDialog);
        mRecycler.setAdapter(adapter);

        // The stored history is read inside a transaction, and historyAdapter then replaces the
        // results adapter just set, so the history list is what the screen shows first.
        mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<HomeSearchHistoryBean> results = realm.where(HomeSearchHistoryBean.class).findAll();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < results.size(); i++) {
                    list.add(results.get(i).getContent());
                }
                // The clear row is shown only when at least one history entry exists.
                if (list.size() > 0 ){
                    mRlClear.setVisibility(View.VISIBLE);
                }else {
                    mRlClear.setVisibility(View.GONE);
                }
                historyAdapter = new HistoryAdapter(list,SearchActivity.this,mRealm,HomeSearchHistoryBean.class);
                mRecycler.setAdapter(historyAdapter);
            }
        });
    }

    /**
     * This needs the results adapter from initData and the popup adapters from initPopup,
     * otherwise the registrations below hit null.
     */
    @Override
    void setListener() {
        mImgBack.setOnClickListener(this);
        mTextSearch.setOnClickListener(this);
        mEtKeyword.setOnClickListener(this);
        mSmartLoadMore.setOnLoadMoreListener(this);
        mEtKeyword.addTextChangedListener(this);
        mTextClear.setOnClickListener(this);

        mRlDefault.setOnClickListener(this);
        mRlModel.setOnClickListener(this);
        mRlSex.setOnClickListener(this);

        // Each filter works as a single choice: every entry is unchecked, the tapped one is
        // checked and its name goes on the bar label. The search then restarts at page 1 as a
        // fresh search, not a load-more.
        adapterDefault.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(false);
            }
            list.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextRecommend.setText(list.get(position).getName());
            // The sort key is numeric text ("0" to "2"), so parsing it gives the order value
            // directly.
            order = Integer.parseInt(list.get(position).getKey());
            pageNo = 1;
            // keyword is still null here if no search has run yet, and it is passed on as it is.
            presenter.getSearchData(Util.getToken(this), keyword, pageNo, order, fanfei, sex, false);
            loadingDialog.show();
            if (popupDefault.isShowing()) popupDefault.dismiss();
        });
        adapterModel.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(false);
            }
            list.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextTime.setText(list.get(position).getName());
            fanfei = list.get(position).getKey();
            pageNo = 1;
            presenter.getSearchData(Util.getToken(this), keyword, pageNo, order, fanfei, sex, false);
            loadingDialog.show();
            if (popupModel.isShowing()) popupModel.dismiss();
        });
        adapterSex.setOnItemClickListener((adapter, view, position) -> {
            List<HomeFilterUsualBean> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(false);
            }
            list.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            mTextPrice.setText(list.get(position).getName());
            sex = list.get(position).getKey();
            pageNo = 1;
            presenter.getSearchData(Util.getToken(this), keyword, pageNo, order, fanfei, sex, false);
            loadingDialog.show();
            if (popupSex.isShowing()) popupSex.dismiss();
        });

        //监听数据有无
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (SearchActivity.this.adapter.getData().size() == 0) {
                    mImgNoData.setVisibility(View.VISIBLE);
                } else {
                    mImgNoData.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search_back: {
                hideInput();
                finish();
                break;
            }
            // The time-view row opens the mode popup and the recommend row opens the sort popup.
            case R.id.rl_home_time_view: {
                Util.showAsDropDown(popupModel,v,0,0);
                break;
            }
            case R.id.rl_home_recommend_view: {
                Util.showAsDropDown(popupDefault,v,0,0);
                break;
            }
            case R.id.rl_search_price: {
                Util.showAsDropDown(popupSex,v,0,0);
                break;
            }
            // The history list and the clear row are reset only when deleteAllFromRealm reports
            // that something was deleted, so an empty history shows no toast.
            case R.id.tv_search_clear:{
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (realm.where(HomeSearchHistoryBean.class).findAll().deleteAllFromRealm()){
                            historyAdapter.getData().clear();
                            historyAdapter.notifyDataSetChanged();
                            mRlClear.setVisibility(View.GONE);
                            Toast.makeText(context, "已清空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            }
            case R.id.tv_search_search: {
                // The text is trimmed, so text made only of spaces counts as empty and gets the
                // toast.
                String search = mEtKeyword.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    MobclickAgent.onEvent(this, "Index_SouSuo", search);
                    hideInput();
                    loadingDialog.show();
                    keyword = search;
                    // A new search resets page and sort to their start values, while fanfei and
                    // sex keep their current choices.
                    pageNo = 1;
                    order = 0;
                    presenter.getSearchData(Util.getToken(this), keyword, pageNo, order, fanfei, sex, false);
                    // After the request is sent, the keyword is written to history in its own
                    // transaction.
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            LogUtil.e("TAG", "execute: ");
                            RealmResults<HomeSearchHistoryBean> results = realm.where(HomeSearchHistoryBean.class).findAll();
                            // The history list is deduplicated and then trimmed. An entry equal to
                            // the new keyword is deleted so that it is stored only once. Of the
                            // other entries, the oldest are deleted so that at most 19 older
                            // entries remain before the new one is added below. The loop walks a
                            // copy of the results taken before any deletion.
                            List<HomeSearchHistoryBean> older = new ArrayList<>();
                            for (HomeSearchHistoryBean item : new ArrayList<>(results)) {
                                if (item.getContent().equals(keyword)) {
                                    Log.e("TAG", "删除: ");
                                    item.deleteFromRealm();
                                } else {
                                    older.add(item);
                                }
                            }
                            // Worked case: with 25 older entries the loop runs for i = 0 to 5 and
                            // deletes 6, leaving 19, and with the new one that makes 20. With 19
                            // or fewer the bound is 0 or less and nothing is deleted.
                            for (int i = 0; i < older.size() - 19; i++) {
                                older.get(i).deleteFromRealm();
                            }

                            // The new entry is created after the deletions, so the dedup pass
                            // never removes it.
                            HomeSearchHistoryBean bean = realm.createObject(HomeSearchHistoryBean.class);
                            bean.setContent(keyword);
                        }
                    });
                }
                break;
            }
            default:
                break;

        }
    }

    /**
     * The page is raised before the request. If the request fails while loading, searchFail lowers
     * it again, so 3 becomes 4 and then goes back to 3.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ++pageNo;
        presenter.getSearchData(Util.getToken(this), keyword, pageNo, order, fanfei, sex, true);
    }

    /**
     * Any successful result hides the history clear row and shows the filter bar.
     */
    @Override
    public void searchSuccess(HomeDataBean bean, int code, boolean loadMore) {
        mRlClear.setVisibility(View.GONE);
        mRlFilter.setVisibility(View.VISIBLE);
        if (loadMore) {
            // A load-more result is appended and the loading spinner is stopped. A fresh search
            // instead replaces the data together with the ext_isfanfei flag.
            if (bean.getParam().getData() != null) adapter.addData(bean.getParam().getData());
            if (mSmartLoadMore.isLoading()) mSmartLoadMore.finishLoadMore();
        } else {
            if (bean.getParam().getData() != null) {
                Log.e("TAG", "update");
                adapter.updateRes(bean.getParam().getData(), bean.getParam().getExt_isfanfei());
            }
        }
        // The first result, or the first one after the box was emptied, switches the list from
        // history to results and turns the layout back to normal order.
        if (mRecycler.getAdapter() != adapter) {
            Log.e("TAG", "设置adapter");
            reverseRecycler(false);
            mRecycler.setAdapter(adapter);
        }
        // Load-more is allowed only while the results list holds data.
        if (adapter.getData().size() == 0) {
            mSmartLoadMore.setEnableLoadMore(false);
        } else {
            mSmartLoadMore.setEnableLoadMore(true);
        }
        if (loadingDialog.isShowing()) loadingDialog.dismiss();

    }

    @Override
    public void searchFail(String msg) {
        // The failure message goes to Util.loginAgain before the dialogs are handled.
        Util.loginAgain(msg, this);
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        // The page is rolled back only for a failed load-more. A failed fresh search leaves pageNo
        // at 1.
        if (mSmartLoadMore.isLoading()) {
            --pageNo;
            mSmartLoadMore.finishLoadMore(false);
        }
    }

    @Override
    public void cancelSuccess(int position) {
        // position indexes the results adapter's data. A cancelled order sets isjiedan to 0 and a
        // taken order sets it to 1, and the full redraw also triggers the no-data observer.
        adapter.getData().get(position).setIsjiedan(0);
        adapter.notifyDataSetChanged();
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void ordersSuccess(int position) {
        adapter.getData().get(position).setIsjiedan(1);
        adapter.notifyDataSetChanged();
        if (loadingDialog.isShowing()) loadingDialog.dismiss();


    }

    @Override
    public void getRecordSuccess(WorkerRecordBean bean, int code) {

    }

    @Override
    public void getRecordFail(String msg) {

    }

    @Override
    public void getDatabaseSuccess(WorkerRecyclerBean bean, int code) {

    }

    @Override
    public void getDatabaseFail(String msg) {

    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden and the Realm opened in initData is closed when the screen goes
        // away.
        super.onDestroy();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            hideInput();
        }
        if (mRealm != null) {
            mRealm.close();
        }
    }

    //隐藏输入法
    private void hideInput() {
        // Uses the keyword box's window token, so it depends on initView having run.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(mEtKeyword.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only a change to empty text does anything. Any other edit leaves the screen as it is until
     * search is tapped again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            // Going back to history mode hides the no-data view, the filter bar and load-more. The
            // results adapter keeps its old data for the next switch back.
            mImgNoData.setVisibility(View.GONE);
            mRlFilter.setVisibility(View.GONE);
            mSmartLoadMore.setEnableLoadMore(false);
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Layout is reversed again for history before historyAdapter is re-attached.
                    reverseRecycler(true);
                    RealmResults<HomeSearchHistoryBean> results = realm.where(HomeSearchHistoryBean.class).findAll();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        list.add(results.get(i).getContent());
                    }
                    if (list.size() > 0 ){
                        mRlClear.setVisibility(View.VISIBLE);
                    }else {
                        mRlClear.setVisibility(View.GONE);

                    }
                    // historyAdapter was created in initData, so this relies on initData having
                    // run.
                    historyAdapter.replaceData(list);
                    mRecycler.setAdapter(historyAdapter);
                }
            });
        }
    }

    @Override
    public void historyClick(String key) {
        mEtKeyword.setText(key);
        keyword = key;
        pageNo = 1;
        Log.e("TAG", "所点击的: " + key);
        presenter.getSearchData(Util.getToken(this), keyword, pageNo, order, fanfei, sex, false);
        hideInput();
        loadingDialog.show();
    }

    /**
     * A new layout manager is set on every call. reverse is true for history and false for
     * results.
     */
    public void reverseRecycler(boolean reverse){
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, reverse));
    }
}
