/*
 * Binds job listing beans into rows of a quick adapter and handles clicks from those rows and from
 * a full-screen popup built once in the constructor. convert fills each row's text, shows or hides
 * tags, the ext_isfanfei views, the pin/top badge, the subsidy and the order button, and stores
 * the item's list index as a tag on each clickable view. onClick reads that tag back as a position
 * into getData() and then shares, opens a detail page in InfoActivity, asks the presenter to take
 * or cancel an order, or acts on the popup's buttons. updateRes swaps the data and the
 * ext_isfanfei flag together.
 */
package com.fenvatec.adatper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.app;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomePopupBean;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.HomePresenter;
import com.fenvatec.units.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRecyclerAdapter extends BaseQuickAdapter<HomeDataBean.ParamBean.DataBean,BaseViewHolder> implements View.OnClickListener {

    private Activity activity;
    private IWXAPI api;
    private RecyclerView popupRecycler;
    private TextView mTextCancel, mTextSure;
    private PopupWindow popupWindow;
    private View parentView, inflateView;
    private List<HomePopupBean> list;
    private boolean isLogin;
    /**
     * Popup list adapter; the dismiss listener sets it to null, and the popup's sure handler calls
     * positionChoose() on it when the item's fanfeicategory is 2.
     */
    private HomePopupAdapter adapter;
    private HomePresenter presenter;
    private int ext_status;
    private boolean dispalyOrders;
    private LoadingDialog loadingDialog;
    /**
     * In convert only the values 1 and 2 show the count, type and badge views; it can be changed
     * later through updateRes.
     */
    private int ext_isfanfei;

    /**
     * isLogin and dispalyOrders are only set here, so the share and order buttons follow the state
     * given at construction until a new adapter is made.
     */
    public HomeRecyclerAdapter(List<HomeDataBean.ParamBean.DataBean> data, Activity activity, View parentView, int ext_isfanfei, HomePresenter presenter, boolean isLogin, IWXAPI api, int ext_status, boolean dispalyOrders, LoadingDialog loadingDialog) {
        super(R.layout.home_recycler_item_layout, data);
        this.activity = activity;
        this.parentView = parentView;
        list = new ArrayList<>();
        this.ext_isfanfei = ext_isfanfei;
        this.presenter = presenter;
        this.isLogin = isLogin;
        this.api = api;
        this.ext_status = ext_status;
        // Inflated with no parent, so the layout root's own layout params are ignored and the
        // PopupWindow size set below governs it.
        inflateView = LayoutInflater.from(activity).inflate(R.layout.popup_home_layout, null, false);
        popupRecycler = inflateView.findViewById(R.id.rv_home_popup);
        mTextCancel = inflateView.findViewById(R.id.tv_home_popup_cancel);
        mTextSure = inflateView.findViewById(R.id.tv_home_popup_sure);
        // One PopupWindow per adapter that fills the screen, shared by all rows.
        popupWindow = new PopupWindow(inflateView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#35000000")));
        // On dismiss, Util.changScreenLight is called with the activity and the popup adapter
        // reference is dropped.
        popupWindow.setOnDismissListener(() -> {
            Util.changScreenLight(activity);
            adapter = null;
        });
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // Focusable lets the popup take input focus from the activity while it is shown.
        popupWindow.setFocusable(true);
        // Both popup buttons send their clicks into this adapter's onClick, alongside the row
        // views.
        mTextSure.setOnClickListener(this);
        mTextCancel.setOnClickListener(this);
        this.dispalyOrders = dispalyOrders;
        this.loadingDialog = loadingDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.ParamBean.DataBean item) {
        Log.e(TAG, "convert: " + ext_isfanfei);
        helper.setText(R.id.tv_home_item_title, item.getTitle());
        helper.setText(R.id.tv_home_item_status, item.getUpdate_time());
        helper.setText(R.id.tv_home_item_price, item.getZhgongzi());
        helper.setText(R.id.tv_home_item_count, item.getZhfanfei());
        helper.setText(R.id.tv_home_item_claim, item.getSex_age());
        helper.setText(R.id.tv_home_item_type, item.getZhfanfei_content());
        // The city is followed by a " | " separator.
        helper.setText(R.id.tv_home_item_local, item.getCity() + " | ");
        // getTagsformat() must not return null, because size() is called on it directly.
        List<String> tagsformat = item.getTagsformat();
        ImageView fightTogether = helper.getView(R.id.img_home_item_label);
        View tvSecond = helper.getView(R.id.tv_home_item_second);
        View tvFirst = helper.getView(R.id.tv_home_item_first);
        // At most the first two tags are written here. Unused labels are hidden so a reused row
        // does not keep showing a previous tag.
        if (tagsformat.size() == 0) {
            helper.setText(R.id.tv_home_item_first, "");
            helper.setText(R.id.tv_home_item_second, "");
            tvFirst.setVisibility(View.GONE);
            tvSecond.setVisibility(View.GONE);
        } else if (tagsformat.size() == 1) {
            helper.setText(R.id.tv_home_item_first, item.getTagsformat().get(0));
            tvFirst.setVisibility(View.VISIBLE);
            tvSecond.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_home_item_first, item.getTagsformat().get(0));
            helper.setText(R.id.tv_home_item_second, item.getTagsformat().get(1));
            tvFirst.setVisibility(View.VISIBLE);
            tvSecond.setVisibility(View.VISIBLE);
        }
        View tvCount = helper.getView(R.id.tv_home_item_count);
        View tvType = helper.getView(R.id.tv_home_item_type);
        //判断是否展示返费
        if (ext_isfanfei != 1 && ext_isfanfei != 2) {
            tvCount.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            fightTogether.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.VISIBLE);
            fightTogether.setVisibility(View.VISIBLE);
        }
        View labelLocal = helper.getView(R.id.tv_home_item_label_local);
        // Only islocal == 1 shows the local label; any other value hides it.
        if (item.getIslocal() == 1) {
            labelLocal.setVisibility(View.VISIBLE);
        } else {
            labelLocal.setVisibility(View.GONE);
        }
        //置顶控件显示
        if (item.getPin_start() == 1) {
            fightTogether.setImageResource(R.drawable.fight_price);
        } else {
            // When pin_start is not 1, top == 1 selects week_price whatever newhand holds, and
            // only top != 1 hides the badge.
            if (item.getTop() == 1 && item.getNewhand() == 1) {
                fightTogether.setImageResource(R.drawable.week_price);
            } else if (item.getTop() == 1 && item.getNewhand() != 1) {
                fightTogether.setImageResource(R.drawable.week_price);
            } else {
                fightTogether.setVisibility(View.GONE);
            }
        }
        TextView tvSubsidy = helper.getView(R.id.tv_home_item_subsidy);
        // The subsidy string is parsed as a float, so "0" and "0.00" both hide the label; "12.5"
        // shows "补贴￥12.5". A null string throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        if (Float.valueOf(item.getSubsidy()) == 0f) {
            tvSubsidy.setVisibility(View.GONE);
        } else {
            tvSubsidy.setVisibility(View.VISIBLE);
            tvSubsidy.setText("补贴￥" + item.getSubsidy());
        }
        TextView tvApply = helper.getView(R.id.tv_home_item_apply);
        if (dispalyOrders) {
            tvApply.setVisibility(View.VISIBLE);
            // The label set here is what onClick compares against to choose between cancelling and
            // taking the order.
            if (item.getIsjiedan() == 1) {
                tvApply.setText("取消接单");
                tvApply.setBackgroundResource(R.drawable.orders_cancel_bk);
                tvApply.setTextColor(mContext.getResources().getColor(R.color.text_usual_color));
            } else {
                tvApply.setText("接单");
                tvApply.setBackgroundResource(R.drawable.btn_regist_bk);
                tvApply.setTextColor(mContext.getResources().getColor(R.color.money_color));
            }
        } else {
            tvApply.setVisibility(View.GONE);
        }
        // indexOf scans the list on every bind and returns the first equal element, so the tag is
        // the position onClick uses to look the item up again.
        tvApply.setTag(getData().indexOf(item));
        tvApply.setOnClickListener(this);
        //分享按钮
        View itemTop = helper.getView(R.id.rl_home_item_top);
        View shareImg = helper.getView(R.id.img_home_item_share);
        // The share icon is shown only for a logged-in user; its tag and listener are set either
        // way.
        if (isLogin) {
            shareImg.setVisibility(View.VISIBLE);
        } else {
            shareImg.setVisibility(View.GONE);
        }
        shareImg.setTag(getData().indexOf(item));
        itemTop.setTag(getData().indexOf(item));
        itemTop.setOnClickListener(this);
        shareImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every view routed here must carry an Integer tag, since the tag is cast and unboxed
        // before the switch.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.img_home_item_share:
                // Each path ends in its own break so neither falls through into the detail case;
                // if a NullPointerException is thrown, the share count is not reported and only a
                // log line and a "crash" analytics event follow.
                try{
                    MobclickAgent.onEvent(activity, "Index_List_FenXiang");
                    Util.shareWeixinFriend(getData().get(position).getShareurl(), getData().get(position).getSharetitle(), getData().get(position).getSharecontent(), String.valueOf(getData().get(position).getMendianid()), activity, api);
                    presenter.shareCount(Util.getToken(activity));
                    break;
                }catch (NullPointerException e){
                    Log.e(TAG, "onClick: "+app.mContext.getPackageName() );
                    MobclickAgent.onEvent(mContext,"crash");
                    break;
                }
            case R.id.rl_home_item_top:
                //打开职位详情
                Map<String, String> items = new HashMap<>();
                items.put("title", getData().get(position).getTitle());
                items.put("price", getData().get(position).getZhgongzi());
                MobclickAgent.onEvent(activity, "Index_List_BiaoTi", items);
                Intent intent1 = new Intent();
                intent1.setClass(activity, InfoActivity.class);
                // For a zhaopinid of 42 the page is
                // "/android_asset/zhaopin/detail.html?id=42&source=index".
                intent1.putExtra("url", "/android_asset/zhaopin/detail.html?id=" + getData().get(position).getZhaopinid() + "&source=index");
                activity.startActivity(intent1);
                break;
            //报名
            case R.id.tv_home_item_apply:
                if (isLogin) {
                    // The button's current label decides the call: "取消接单" calls cancelOrders with
                    // false, any other label calls orders with true, each given the row position.
                    if (((TextView) v).getText().toString().trim().equals("取消接单")) {
                        presenter.cancelOrders(Util.getToken(mContext), getData().get(position).getZhaopinid(), false, position);
                    } else {
                        presenter.orders(Util.getToken(mContext), getData().get(position).getZhaopinid(), true, position);
                    }
                } else {
                    // Without login, no order request is sent; the login screen opens and a toast
                    // is shown.
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    Toast.makeText(activity, "请先进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_home_popup_cancel:
                // Dismissing also runs the dismiss listener set in the constructor.
                popupWindow.dismiss();
                break;
            case R.id.tv_home_popup_sure:
                HomeDataBean.ParamBean.DataBean bean = getData().get(position);
                Intent intent = new Intent(mContext, InfoActivity.class);
                // For category 2 a popup choice is required: a positionChoose() of 0 counts as no
                // choice, so a toast is shown and the method returns with the popup left open.
                // With zhaopinid 7, choice 3 and company X the URL ends
                // "zhaopinid=7&fanfeicate=2&fanfeinum=3&companyname=X"; other categories leave
                // both fanfeicate and fanfeinum empty.
                if (bean.getFanfeicategory() == 2) {
                    if (adapter.positionChoose() == 0) {
                        Toast.makeText(mContext, "请选择返费模式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MobclickAgent.onEvent(activity, "Index_List_BaoMing");
                    intent.putExtra("url", "/android_asset/gongyou/Compal_a.html?userid=0&zhaopinid=" + bean.getZhaopinid() + "&fanfeicate=" + bean.getFanfeicategory() + "&fanfeinum=" + adapter.positionChoose() + "&companyname=" + bean.getCompanyname());
                } else {
                    MobclickAgent.onEvent(activity, "Index_List_BaoMing");
                    intent.putExtra("url", "/android_asset/gongyou/Compal_a.html?userid=0&zhaopinid=" + bean.getZhaopinid() + "&fanfeicate=&companyname=" + bean.getCompanyname() + "&fanfeinum=");
                }
                mContext.startActivity(intent);
                // Dismisses only when the popup is showing.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    public void updateRes(List<HomeDataBean.ParamBean.DataBean> data, int ext_isfanfei) {
        // The flag is assigned before the data is replaced, so rows bound afterwards read the new
        // value.
        this.ext_isfanfei = ext_isfanfei;
        Log.e(TAG, "updateRes: " + ext_isfanfei);
        replaceData(data);
        notifyDataSetChanged();
    }
}
