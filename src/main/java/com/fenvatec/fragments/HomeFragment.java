/*
 * Builds the home screen and refreshes it from the server each time it resumes. Through the
 * BaseFragment hooks it inflates the layout, binds views, configures the banner, the notice
 * flipper and the two lists, then asks HomePresenter for data, which comes back in onSuccess.
 * onSuccess renders the HomeNewData response and sets the state fields islogin, servelevel,
 * usertype and aditems, which later click handlers read to pick a destination or a login gate.
 * Most clicks start an activity, often InfoActivity with a bundled HTML asset path in the "url"
 * extra; some request ALG info, which is answered in intoALG. setListener uses adapters created in
 * initData, so it must run after it.
 */
package com.fenvatec.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.fenvatec.BaseFragment;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.AmbassadorActivity;
import com.fenvatec.activity.ClassActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.MinePageActivity;
import com.fenvatec.activity.OtherTaskActivity;
import com.fenvatec.activity.PosterActivity;
import com.fenvatec.activity.RecommendOfPersonalActivity;
import com.fenvatec.activity.RecruitmentTaskActivity;
import com.fenvatec.activity.SearchActivity;
import com.fenvatec.adatper.HomeBillAdapter;
import com.fenvatec.adatper.HomeRecommendAdapter;
import com.fenvatec.bean.ALGBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeNewData;
import com.fenvatec.contract.HomeContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.HomePresenter;
import com.fenvatec.units.GlideImageLoader;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.daltevia.algsdk.algtasklibrary.app.SliceApp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeContract.View, OnRefreshLoadMoreListener {
    public static final String TAG = HomeFragment.class.getSimpleName();
    private View mRlTask;
    /**
     * Read from shared preferences in initData, defaulting to ""; only the banner's clicktype 2
     * branch uses it, while other requests take Util.getToken.
     */
    private String token = "";
    /**
     * Full-screen popup built in initView; when it is dismissed, Util.changScreenLight is called
     * on the activity.
     */
    private PopupWindow popupWindow;
    /**
     * servelevel decides which screen the overview and ambassador rows open: 1 opens the personal
     * page, 2 opens the ambassador page, and other values do nothing.
     */
    private int noticetype, servelevel;
    /**
     * Root view from inflatView; every findViewById in initView goes through it, so inflatView
     * must run first.
     */
    private View popupView, inflateView;
    private Banner mBanner;
    private RecyclerView mRecyclerRecommend, mRecyclerBill;
    private RelativeLayout mEtSearch;
    private ImageView mImgMsg;
    /**
     * Shown in initView and again on every onResume; it is closed only at the end of onSuccess.
     */
    private LoadingDialog progressDialog;
    private TextView mTextConsequent, mTextHourly, mTextTask, mTextDirect, mTextIndirect,
            mTextInto, mTextMsgCount, mTextProfit, mTextManager, mTextFee;
    private HomePresenter presenter;
    private String usertype;
    private HomeRecommendAdapter adapterRecommend;
    private HomeBillAdapter adapterBill;
    /**
     * Banner image URLs, rebuilt from aditems in the same order on every successful load.
     */
    private List<String> imgs;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mSuspensionGrab;
    private View mSuspensionPromotion, mPopupCancel, mSuspensionAdd, mLlBill, mLlMsg, mTextRecommendMore, mRlAmbassador, mLlOverView;
    private NestedScrollView mNest;
    private ViewFlipper mScrollText;
    /**
     * Taken from the server in onSuccess, where 1 means logged in; until the first response
     * arrives it is 0, so every login-gated click opens LoginActivity.
     */
    private int islogin;
    private IWXAPI api;
    /**
     * Banner entries in the same order as imgs, so the position the banner reports indexes both
     * lists.
     */
    private List<HomeNewData.ParamBean.AditemsBean> aditems;

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        inflateView = inflater.inflate(R.layout.fragment_home_other_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {
        mImgMsg = inflateView.findViewById(R.id.img_home_msg);
        mEtSearch = inflateView.findViewById(R.id.et_home_search);
        mBanner = inflateView.findViewById(R.id.banner_home);
        mTextConsequent = inflateView.findViewById(R.id.tv_home_consequent);
        mTextHourly = inflateView.findViewById(R.id.tv_home_hourly);
        mTextTask = inflateView.findViewById(R.id.tv_home_task);
        mRefreshLayout = inflateView.findViewById(R.id.srl_home);
        mSuspensionGrab = inflateView.findViewById(R.id.tv_home_grab);
        mSuspensionPromotion = inflateView.findViewById(R.id.tv_home_promotion);
        mSuspensionAdd = inflateView.findViewById(R.id.tv_home_add);
        mRecyclerRecommend = inflateView.findViewById(R.id.rv_main_recommend);
        mRecyclerBill = inflateView.findViewById(R.id.rv_main_bill);
        mScrollText = inflateView.findViewById(R.id.vf_home);
        mNest = inflateView.findViewById(R.id.nes_home);
        mLlBill = inflateView.findViewById(R.id.ll_home_bill);
        mLlMsg = inflateView.findViewById(R.id.ll_home_msg);
        mRlAmbassador = inflateView.findViewById(R.id.rl_home_ambassador);

        // Inflated without a parent because the view is hosted by the PopupWindow, not by the
        // fragment's container.
        popupView = LayoutInflater.from(activity).inflate(R.layout.novice_popup_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressDialog = new LoadingDialog(activity);
        // Stays visible until the first onSuccess closes it.
        progressDialog.show();
        mTextInto = popupView.findViewById(R.id.tv_home_popup_into);
        mPopupCancel = popupView.findViewById(R.id.tv_home_popup_no);
        mRlTask = inflateView.findViewById(R.id.rl_home_task);
        mLlOverView = inflateView.findViewById(R.id.ll_home_overview);
        mTextDirect = inflateView.findViewById(R.id.tv_home_recommend_direct);
        mTextIndirect = inflateView.findViewById(R.id.tv_home_recommend_indirect);
        mTextProfit = inflateView.findViewById(R.id.tv_home_recommend_profit);
        mTextManager = inflateView.findViewById(R.id.tv_home_recommend_manager);
        mTextRecommendMore = inflateView.findViewById(R.id.tv_home_recommend_more);
        mTextFee = inflateView.findViewById(R.id.tv_home_recommend_fee);
        // The popup has a shadow-colour background, and being focusable lets it take touches and
        // the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.shadow_bk)));
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> Util.changScreenLight(activity));
        //进入页面时隐藏软键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Log.e(TAG, "手机厂商" + Util.getDeviceBrand());
        // Load-more is off and onLoadMore is empty, so only pull-to-refresh triggers a reload.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Without nested scrolling, both lists scroll together with the enclosing NestedScrollView
        // instead of scrolling on their own.
        mRecyclerRecommend.setNestedScrollingEnabled(false);
        mRecyclerBill.setNestedScrollingEnabled(false);
        mScrollText.setAutoStart(true);
        mScrollText.setInAnimation(activity, R.anim.anim_come_in);
        mScrollText.setOutAnimation(activity, R.anim.anim_come_out);
        // If Util.getApi throws a NullPointerException, the package name is logged and a "crash"
        // analytics event is sent; api stays null, which onDestroy checks for.
        try {
            api = Util.getApi(activity);
        } catch (NullPointerException e) {
            Log.e(TAG, "onClick: " + activity.getPackageName());
            MobclickAgent.onEvent(activity, "crash");//上报crash
        }
        // The token is read from the "zhiduoduo_app" preferences under "token"; when the key is
        // missing it stays "".
        if (activity != null) {
            token = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
        }
        Log.e(TAG, "initData: " + !TextUtils.isEmpty(token));
        // Must exist before the first onSuccess, which clears and refills it.
        imgs = new ArrayList<>();
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置切换动画
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        mBanner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(17);

        mRecyclerRecommend.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Both adapters start with no data; onSuccess fills them later.
        adapterRecommend = new HomeRecommendAdapter(null, 1);
        mRecyclerRecommend.setAdapter(adapterRecommend);

        mRecyclerBill.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapterBill = new HomeBillAdapter(null);
        mRecyclerBill.setAdapter(adapterBill);
        // The presenter reports back through this fragment's HomeContract.View methods, first of
        // all onSuccess.
        presenter = new HomePresenter(this);
        presenter.getData(Util.getToken(activity));
    }

    /**
     * Clicks on all the bound views go to onClick; the lists, the banner and the notice items get
     * their own lambdas.
     */
    @Override
    public void setListener() {
        mImgMsg.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        mTextConsequent.setOnClickListener(this);
        mTextHourly.setOnClickListener(this);
        mTextTask.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSuspensionGrab.setOnClickListener(this);
        mSuspensionPromotion.setOnClickListener(this);
        mSuspensionAdd.setOnClickListener(this);
        mTextInto.setOnClickListener(this);
        mLlMsg.setOnClickListener(this);
        mPopupCancel.setOnClickListener(this);
        mTextRecommendMore.setOnClickListener(this);
        mRlAmbassador.setOnClickListener(this);
        mLlOverView.setOnClickListener(this);
        //推荐任务列表的点击事件
        adapterRecommend.setOnItemClickListener((adapter, view, position) -> {
            List<HomeNewData.ParamBean.DataBean> data1 = adapter.getData();
            Intent i = new Intent();
            i.setClass(activity, InfoActivity.class);
            String url = "/android_asset/zhaopin/detail.html?id=" + data1.get(position).getZhaopinid() + "&source=index";
            i.putExtra("url", url);
            startActivity(i);
        });
        // The bill type picks the page: 1 is billDetails, 2 is noviceDetails, 3 is yycooDetails,
        // each given billid; for example, type 2 with id 7 gives noviceDetails.html?billid=7. Any
        // other type returns without starting anything.
        adapterBill.setOnItemClickListener((adapter, view, position) -> {
            List<HomeNewData.ParamBean.BillBean> data = adapter.getData();
            Intent intent = new Intent(activity, InfoActivity.class);
            int type = data.get(position).getType();
            Log.e("TAG", "type==" + type + "----id==" + data.get(position).getId());
            switch (type) {
                case 1:
                    intent.putExtra("url", "/android_asset/main/billDetails.html?billid=" + data.get(position).getId());
                    break;
                case 2:
                    intent.putExtra("url", "/android_asset/main/noviceDetails.html?billid=" + data.get(position).getId());
                    break;
                case 3:
                    intent.putExtra("url", "/android_asset/main/yycooDetails.html?billid=" + data.get(position).getId());
                    break;
                default:
                    return;
            }
            startActivity(intent);
        });
        //首页banner的点击事件
        mBanner.setOnBannerListener(position -> {
            int buttontype = aditems.get(position).getButtontype();
            Intent intent = new Intent();
            // buttontype 1 opens the ad location page for the item's id, 2 routes by clicktype,
            // and any other value does nothing.
            switch (buttontype) {
                case 1:
                    intent.setClass(activity, InfoActivity.class);
                    intent.putExtra("url", "/android_asset/adlocation.html?id=" + aditems.get(position).getId());
                    Log.e(TAG, "setListener: " + aditems.get(position).getButtonlink());
                    break;
                case 2:
                    int clicktype = aditems.get(position).getClicktype();
                    switch (clicktype) {
                        case 1:
                            intent.setClass(activity, RecruitmentTaskActivity.class);
                            break;
                        case 2:
                            // Only requests ALG info with the preference token and returns; any
                            // navigation happens later in intoALG.
                            presenter.getALGInfo(token);
                            return;
                        case 3:
                            intent.setClass(activity, OtherTaskActivity.class);
                            break;
                        case 4:
                            intent.setClass(activity, InfoActivity.class);
                            // Here buttonlink is used as the task id of the detail page.
                            intent.putExtra("url", "/android_asset/zhaopin/detail.html?id=" + aditems.get(position).getButtonlink() + "&source=index");
                            break;
                        case 5:
                            intent.setClass(activity, RecruitmentTaskActivity.class);
                            break;
                        case 6:
                            // Uses the islogin value from the last response; when it is not 1, the
                            // same intent is pointed at LoginActivity instead.
                            if (islogin == 1){//判断用户是否登录
                                MobclickAgent.onEvent(activity,"Index_FAB_LuRuQiuZhiZhe","添加求职者");
                                intent.setClass(activity,InfoActivity.class);
                                intent.putExtra("url","/android_asset/gongyou/DengjisignUp.html");
                            } else {
                                intent.setClass(activity,LoginActivity.class);
                                Toast.makeText(activity,"请先进行登录",Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 7:
                            intent.setClass(activity, MinePageActivity.class);
                            break;
                        case 8:
                            intent.setClass(activity, ClassActivity.class);
                            break;
                        case 9:
                            intent.setClass(activity, PosterActivity.class);
                            break;
                        case 10:// 反馈页面
                            if (islogin == 1) {//判断用户是否登录
                                intent.setClass(activity, InfoActivity.class);
                                intent.putExtra("url", "/android_asset/main/feedback.html");
                            } else {
                                intent.setClass(activity, LoginActivity.class);
                                Toast.makeText(activity, "请先进行登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Unknown clicktypes return before startActivity, so nothing opens.
                        default:
                            return;
                    }
                    break;
                default:
                    return;
            }
            // Reached only after a case has set the intent's target class.
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View view) {
        // Pre-targeted at InfoActivity for the branches that only add a "url" extra (add and popup
        // into); the other branches build their own intents.
        Intent intent = new Intent();
        intent.setClass(activity, InfoActivity.class);
        switch (view.getId()) {
            case R.id.et_home_search:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.ll_home_overview:
            case R.id.rl_home_ambassador:
                // Both the overview row and the ambassador row share this routing by servelevel.
                if (servelevel == 1) {
                    startActivity(new Intent(activity, RecommendOfPersonalActivity.class));
                } else if (servelevel == 2) {
                    startActivity(new Intent(activity, AmbassadorActivity.class).putExtra("isRecommend", true));
                }
                break;
            case R.id.tv_home_grab:
                // The branch depends on the button's current trimmed label: when it equals the
                // compared text and the user is not logged in, the login screen opens; any other
                // label logs an analytics event and opens the rob page.
                String grabText = ((TextView) view).getText().toString().trim();
                if ("推荐好友".equals(grabText)) {
                    if (islogin != 1) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        Toast.makeText(activity, "请先进行登录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    MobclickAgent.onEvent(activity, "Index_FAB_QiangRen", "抢人");
                    intent.setClass(activity, InfoActivity.class);
                    startActivity(intent.putExtra("url", "/android_asset/qiang/rob.html"));
                }
                break;
            case R.id.tv_home_consequent:
                startActivity(new Intent(activity, RecruitmentTaskActivity.class));
                break;
            case R.id.tv_home_hourly:
                // The ALG result arrives later in intoALG or getALGFail, not here.
                if (islogin == 1) {
                    presenter.getALGInfo(Util.getToken(activity));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    Toast.makeText(activity, "请先进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_home_task:
                startActivity(new Intent(activity, OtherTaskActivity.class));
                break;
            case R.id.tv_home_promotion:
                if (islogin == 1) {
                    MobclickAgent.onEvent(activity, "Index_FAB_TuiGuangWo", "推广我");
                    startActivity(new Intent(activity, MinePageActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    Toast.makeText(activity, "请先进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_home_add:
                if (islogin == 1) {//判断用户是否登录
                    MobclickAgent.onEvent(activity,"Index_FAB_LuRuQiuZhiZhe","添加求职者");
                    intent.putExtra("url","/android_asset/gongyou/DengjisignUp.html");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(activity,LoginActivity.class));
                    Toast.makeText(activity,"请先进行登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_home_popup_into:
                intent.putExtra("url", "/android_asset/novice/novicetask.html ");
                // Started on the host activity with request code 59, so the result goes to the
                // activity's onActivityResult, not to this fragment.
                activity.startActivityForResult(intent, 59);
                break;
            case R.id.tv_home_popup_no:
                // Dismissing also runs the popup's dismiss listener.
                popupWindow.dismiss();
                break;
            case R.id.tv_home_recommend_more:
                startActivity(new Intent(activity, RecruitmentTaskActivity.class));
                break;
        }
    }

    @Override
    public void onSuccess(HomeNewData obj) {
        // These fields outlive this call; click handlers and intoALG read them later.
        usertype = obj.getParam().getUsertype();
        noticetype = obj.getParam().getNoticetype();
        aditems = obj.getParam().getAditems();
        //渲染收益总览栏
        mTextFee.setText("￥" + obj.getParam().getXufeiMoney());
        mTextDirect.setText("￥" + obj.getParam().getDirectMoney());
        mTextIndirect.setText("￥" + obj.getParam().getIndirectMoney());
        mTextManager.setText("￥" + obj.getParam().getManageMoney());
        mTextProfit.setText("￥" + obj.getParam().getProfitMoney());
        //1为显示大使页面
        if (obj.getParam().getShowtuiguang() == 1) {//渲染大使栏
            mRlAmbassador.setVisibility(View.VISIBLE);
        } else {
            mRlAmbassador.setVisibility(View.GONE);
        }
        servelevel = obj.getParam().getServelevel();//渲染收益总览栏
        // The overview row needs both conditions; servelevel 1 with showtuiguang 1 shows the
        // ambassador row but hides the overview.
        if (servelevel == 2 && obj.getParam().getShowtuiguang() == 1){
            mLlOverView.setVisibility(View.VISIBLE);
        } else {
            mLlOverView.setVisibility(View.GONE);
        }
        //判断专区任务
        if (obj.getParam().getIsdiff() == 1) {
            mRlTask.setVisibility(View.VISIBLE);
        } else {
            mRlTask.setVisibility(View.GONE);
        }
        //首页轮播赋值
        if (aditems.size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            imgs.clear();
            for (int i = 0; i < aditems.size(); i++) {
                imgs.add(aditems.get(i).getImg_url());
            }
            //设置图片集合
            mBanner.setImages(imgs);
            //banner设置方法全部调用完毕时最后调用
            mBanner.start();
        } else {
            mBanner.setVisibility(View.GONE);
        }
        // From here on, the login-gated clicks follow this value.
        islogin = obj.getParam().getIslogin();
        //给推荐任务列表赋值
        adapterRecommend.upDateRes(obj.getParam().getData(), obj.getParam().getExt_isfanfei());
        //给滚动任务赋值
        List<HomeNewData.ParamBean.BillBean> bill = obj.getParam().getBill();
        // A null or empty bill list hides the whole bill section.
        if (bill != null && bill.size() != 0) {
            mLlBill.setVisibility(View.VISIBLE);
            adapterBill.replaceData(bill);
        } else {
            mLlBill.setVisibility(View.GONE);
        }
        // 判断刷新控件是否加载完,适用于显示动画场景
        if (mRefreshLayout.isRefreshing()) {
            // 停止刷新
            mRefreshLayout.finishRefresh();
        }
        //文字广播添加
        List<HomeNewData.ParamBean.NoticeBean> notice = obj.getParam().getNotice();
        // Old notice views are removed before rebuilding so that a refresh does not duplicate
        // them. Each notice becomes a one-line TextView tagged with its index, and its click reads
        // noticetype from this response: 1 opens notice.html, anything else opens trumpet.html.
        if (notice.size() > 0){
            mScrollText.removeAllViews();
            for (int i = 0; i < notice.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(notice.get(i).getNoticetitle());
                textView.setLines(1);
                textView.setTextColor(Color.parseColor("#484848"));
                textView.setTag(i);
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, InfoActivity.class);
                    if (obj.getParam().getNoticetype() == 1) {
                        intent.putExtra("url", "/android_asset/notice.html");
                    } else {
                        intent.putExtra("url", "/android_asset/trumpet.html");
                    }
                    startActivity(intent);
                });
                mScrollText.addView(textView);
            }
            mScrollText.startFlipping();
        } else {
            // With no notices, the whole message row is hidden.
            mLlMsg.setVisibility(View.GONE);
        }
        //关闭进度条
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * ordersSuccess, cancelSuccess, fail, loadMoreSuccess and loadMoreFail have empty bodies, so
     * those presenter results change nothing on this screen.
     */
    @Override
    public void ordersSuccess(int obj) {

    }

    @Override
    public void ordersFail(String s, boolean b) {
        // Passes the message to Util.loginAgain with the activity.
        Util.loginAgain(s, activity);
    }

    /**
     * Handles the ALG info asked for by the hourly button or by banner clicktype 2. Certified
     * users (isrenzheng 1) with no registered mobile go to a store-modify page chosen by usertype
     * ("1" gives storeModify, anything else storeModify2). Certified users with a mobile open
     * SliceApp with the id, time and sign converted to strings. Everyone else gets the
     * certification dialog from Util.certification.
     */
    @Override
    public void intoALG(ALGBean code) {
        ALGBean.ParamBean param = code.getParam();
        Log.e(TAG, "intoalg信息:" + code.getParam().toString());
        if (param.getIsrenzheng() == 1) {
            if (TextUtils.isEmpty(code.getParam().getExt_regmobile().trim())) {
                if (usertype.equals("1")){
                    startActivity(new Intent(activity, InfoActivity.class).putExtra("url", "/android_asset/main/storeModify.html"));
                } else {
                    startActivity(new Intent(activity, InfoActivity.class).putExtra("url", "/android_asset/main/storeModify2.html"));
                }
            } else {
                // The response can arrive after the fragment has left its activity, so SliceApp is
                // opened only while the fragment is still attached.
                if (activity != null && isAdded()){
                    SliceApp.getInstance().openAlg(activity,
                            param.getAppId(),
                            String.valueOf(param.getUserId()),
                            param.getExt_regmobile(),
                            String.valueOf(param.getActionTime()),
                            param.getSign()
                    );
                }
            }
        } else {
            Util.certification(false, activity, inflateView, "马上去认证", "取消", "抱歉，您尚未认证，请先进行认证");
        }
    }

    @Override
    public void getALGFail(String errorMsg) {
        // A failure is only logged; the user sees nothing.
        Log.e(TAG, "getALGFail: " + errorMsg);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refetches with the current token; onSuccess then ends the refresh animation.
        presenter.getData(Util.getToken(activity));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // api is null when Util.getApi failed in initData, hence the check.
        if (api != null) api.unregisterApp();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts banner autoplay and notice flipping that onStop paused.
        mBanner.start();
        mScrollText.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses both animations while the fragment is not visible.
        mBanner.stopAutoPlay();
        mScrollText.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen hides the keyboard, shows the loading dialog and reloads, so
        // values such as islogin are current after coming back, for example from LoginActivity.
        if (activity != null && isAdded()){
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(inflateView.getWindowToken(), 0);
            progressDialog.show();
            presenter.getData(Util.getToken(activity));
        }
    }

    @Override
    public void cancelSuccess(int cancelCount) {

    }

    @Override
    public void fail(String error) {

    }

    @Override
    public void loadMoreSuccess(HomeDataBean bean, boolean isReSet) {

    }

    @Override
    public void loadMoreFail(String msg) {

    }
}
