/*
 * Lists job postings with pay, rebate, requirement, location, up to three tags, a local badge, a
 * subsidy badge and an apply button. If a login token is stored, tapping apply builds the popup
 * list from the posting's non-empty rebate slots and shows a full-screen PopupWindow inflated once
 * in the constructor. Without a token it opens LoginActivity instead. Confirming in the popup
 * opens InfoActivity on the application page with the user id and posting id. For rebate category
 * 2 the chosen option index is also sent, and the page starts with request code 28. The row
 * position travels in view tags: set on apply in convert, copied onto confirm and cancel when the
 * popup shows, and read back in onClick.
 */
package com.fenvatec.adatper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomePopupBean;
import com.fenvatec.units.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdapter extends BaseQuickAdapter<HomeDataBean.ParamBean.DataBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Anchor view for showAtLocation when the popup opens.
     */
    private View parentView;
    private View inflateView;
    private RecyclerView popupRecycler;
    private TextView mTextCancel;
    private TextView mTextSure;
    private PopupWindow popupWindow;
    /**
     * Replaced on every apply tap; the confirm branch reads positionChoose from the current one.
     */
    private HomePopupAdapter adapter;
    /**
     * Passed to each new HomePopupAdapter; updateRes can change it for later popups.
     */
    private int isHide;
    private Activity activity;
    /**
     * Inserted as userid in the application page URL.
     */
    private int userId;
    /**
     * Header row of the popup, shown only for rebate category 2.
     */
    private final View mLlTitle;

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.ParamBean.DataBean item) {
        helper.setText(R.id.tv_choose_item_title, item.getTitle());
        helper.setText(R.id.tv_choose_item_status, item.getUpdate_time());
        helper.setText(R.id.tv_choose_item_price, item.getZhgongzi());
        helper.setText(R.id.tv_choose_item_count, item.getZhfanfei());
        helper.setText(R.id.tv_choose_item_claim, item.getSex_age());
        helper.setText(R.id.tv_choose_item_type, item.getZhfanfei_content());
        helper.setText(R.id.tv_choose_item_local, item.getCity());
        List<String> stringList = item.getTagsformat();
        ImageView imageView = helper.getView(R.id.img_choose_item_label);
        TextView secondText = helper.getView(R.id.tv_choose_item_second);
        TextView thirdText = helper.getView(R.id.tv_choose_item_third);
        TextView firstText = helper.getView(R.id.tv_choose_item_first);
        // All three tag views are reset to visible first because a recycled row may have hidden
        // some; the branches below hide the unused ones again.
        firstText.setVisibility(View.VISIBLE);
        secondText.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);

        // For example, 2 tags fill the first two and hide the third, 5 tags show only the first
        // three, and an empty list hides all of them.
        if (stringList.size() == 1) {
            helper.setText(R.id.tv_choose_item_first, item.getTagsformat().get(0));
            secondText.setVisibility(View.GONE);
            thirdText.setVisibility(View.GONE);
        } else if (stringList.size() == 2) {
            helper.setText(R.id.tv_choose_item_first, item.getTagsformat().get(0));
            helper.setText(R.id.tv_choose_item_second, item.getTagsformat().get(1));
            thirdText.setVisibility(View.GONE);
        } else if (stringList.size() >= 3) {
            helper.setText(R.id.tv_choose_item_first, item.getTagsformat().get(0));
            secondText.setText(stringList.get(1));
            thirdText.setText(stringList.get(2));

        } else {
            firstText.setVisibility(View.GONE);
            secondText.setVisibility(View.GONE);
            thirdText.setVisibility(View.GONE);
        }

        View textFree = helper.getView(R.id.tv_choose_item_label_local);
        // The local badge shows only when islocal is exactly 1.
        if (item.getIslocal() == 1) {
            textFree.setVisibility(View.VISIBLE);
        } else {
            textFree.setVisibility(View.GONE);
        }

        TextView textSubsidy = helper.getView(R.id.tv_choose_item_subsidy);
        // The subsidy string is parsed as a float, so "0" and "0.00" both hide the badge, while
        // "50" shows "补贴￥50".
        if (Float.valueOf(item.getSubsidy()) == 0) {
            textSubsidy.setVisibility(View.GONE);
        } else {
            textSubsidy.setVisibility(View.VISIBLE);
            textSubsidy.setText("补贴￥" + item.getSubsidy());

        }

        View apply = helper.getView(R.id.tv_choose_item_apply);
        // Only the apply button gets the listener and position tag, not the whole row.
        apply.setTag(getData().indexOf(item));
        apply.setOnClickListener(this);

    }

    /**
     * Cleared and refilled on each apply tap; the current popup adapter is built over this same
     * list.
     */
    private List<HomePopupBean> list;

    public ChooseAdapter(Activity activity, List<HomeDataBean.ParamBean.DataBean> data, int id, View parent, int hide) {
        super(R.layout.choose_recycler_item_layout, data);
        this.userId = id;
        this.parentView = parent;
        this.isHide = hide;
        this.activity = activity;
        // The popup view is inflated once and reused for every posting, so its contents are reset
        // on each apply tap.
        inflateView = LayoutInflater.from(activity).inflate(R.layout.popup_home_layout, null, false);
        popupRecycler = (RecyclerView) inflateView.findViewById(R.id.rv_home_popup);
        mTextCancel = (TextView) inflateView.findViewById(R.id.tv_home_popup_cancel);
        mTextSure = (TextView) inflateView.findViewById(R.id.tv_home_popup_sure);
        mLlTitle = inflateView.findViewById(R.id.ll_home_item);
        //实例化一个PopupWindow组件
        popupWindow = new PopupWindow(inflateView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //设置响应返回键
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#35000000")));
        //设置监听
        popupWindow.setOnDismissListener(() -> {
        });
        // Outside touches do not dismiss the popup, and focusability lets it receive key events
        // such as back.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // The adapter handles confirm, cancel and apply clicks itself, dispatching by view id in
        // onClick.
        mTextSure.setOnClickListener(this);
        mTextCancel.setOnClickListener(this);
        list = new ArrayList<>();

    }

    @Override
    public void onClick(View v) {
        // Every view routed here carries an Integer position tag: apply gets it in convert, and
        // confirm and cancel get it in the apply branch when the popup opens.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.tv_home_popup_sure:
                HomeDataBean.ParamBean.DataBean dataBean = getData().get(position);
                Intent intent = new Intent(mContext, InfoActivity.class);
                // Category 2 requires a chosen rebate option; positionChoose of 0 means none, so a
                // toast asks for one and the popup stays open.
                if (dataBean.getFanfeicategory() == 2) {
                    //返费
                    if (adapter.positionChoose() == 0) {
                        Toast.makeText(mContext, "请选择返费模式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MobclickAgent.onEvent(mContext, "Index_List_BaoMing");
                    // For userId 5, zhaopinid 9 and choice 1 the URL carries
                    // "?userid=5&zhaopinid=9&fanfeicate=2&fanfeinum=1&companyname=…".
                    intent.putExtra("url", "/android_asset/gongyou/Compal_a.html?userid=" + userId + "&zhaopinid=" + dataBean.getZhaopinid() + "&fanfeicate=" + dataBean.getFanfeicategory() + "&fanfeinum=" + adapter.positionChoose() + "&companyname=" + dataBean.getCompanyname());
                    Log.e(TAG, "fanfeicate: "+dataBean.getFanfeicategory()+"----fanfeinum"+adapter.positionChoose()+"----id:"+dataBean.getZhaopinid());

                } else {
                    MobclickAgent.onEvent(mContext, "Index_List_BaoMing");
                    // Other categories send fanfeicate and fanfeinum with empty values.
                    intent.putExtra("url", "/android_asset/gongyou/Compal_a.html?userid=" + userId + "&zhaopinid=" + dataBean.getZhaopinid() + "&fanfeicate=" + "&companyname=" + dataBean.getCompanyname() + "&fanfeinum=");
                    Log.e(TAG, "fanfeicate: "+dataBean.getFanfeicategory()+"----id:"+dataBean.getZhaopinid());

                }
                // The page is launched with request code 28, then the popup is closed if still
                // shown.
                activity.startActivityForResult(intent, 28);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_home_popup_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_choose_item_apply:
                // A token that is non-empty after trimming counts as logged in.
                if (!TextUtils.isEmpty(Util.getToken(mContext).trim())) {
                    list.clear();
                    List<HomeDataBean.ParamBean.DataBean> data = getData();
                    // Each of the three rebate slots adds a row only when its type is nonzero, so
                    // the popup lists 0 to 3 options in slot order, all stored through the slot-1
                    // setters and initially unchosen.
                    if (data.get(position).getFanfeitype1() != 0) {
                        HomePopupBean homePopupBean = new HomePopupBean();
                        homePopupBean.setType(data.get(position).getFanfeitype1());
                        homePopupBean.setFanfeitype1alias(data.get(position).getFanfeitype1alias());
                        homePopupBean.setFanfeimoney1(data.get(position).getFanfeimoney1());
                        homePopupBean.setFanfeiunit1(data.get(position).getFanfeiunit1());
                        homePopupBean.setFanfeides1(data.get(position).getFanfeides1());
                        homePopupBean.setChoose(false);
                        list.add(homePopupBean);
                    }
                    if (data.get(position).getFanfeitype2() != 0) {
                        HomePopupBean homePopupBean = new HomePopupBean();
                        homePopupBean.setType(data.get(position).getFanfeitype2());
                        homePopupBean.setFanfeitype1alias(data.get(position).getFanfeitype2alias());
                        homePopupBean.setFanfeimoney1(data.get(position).getFanfeimoney2());
                        homePopupBean.setFanfeiunit1(data.get(position).getFanfeiunit2());
                        homePopupBean.setFanfeides1(data.get(position).getFanfeides2());
                        homePopupBean.setChoose(false);
                        list.add(homePopupBean);
                    }
                    if (data.get(position).getFanfeitype3() != 0) {
                        HomePopupBean homePopupBean = new HomePopupBean();
                        homePopupBean.setType(data.get(position).getFanfeitype3());
                        homePopupBean.setFanfeitype1alias(data.get(position).getFanfeitype3alias());
                        homePopupBean.setFanfeimoney1(data.get(position).getFanfeimoney3());
                        homePopupBean.setFanfeiunit1(data.get(position).getFanfeiunit3());
                        homePopupBean.setFanfeides1(data.get(position).getFanfeides3());
                        homePopupBean.setChoose(false);
                        list.add(homePopupBean);
                    }
                    // A fresh layout manager and adapter on each tap make the popup reflect this
                    // posting's options, category and the current isHide.
                    popupRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    adapter = new HomePopupAdapter(list,data.get(position).getFanfeicategory(), isHide);
                    popupRecycler.setAdapter(adapter);
                    // The title row is visible only for rebate category 2, the one that requires a
                    // choice.
                    if (data.get(position).getFanfeicategory() != 2) {
                        mLlTitle.setVisibility(View.GONE);
                    } else {
                        mLlTitle.setVisibility(View.VISIBLE);
                    }
                    popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                    // The posting's position is copied onto both buttons so confirm can find the
                    // posting again.
                    mTextCancel.setTag(position);
                    mTextSure.setTag(position);


                } else {
                    // Without a token the login screen opens and no popup is shown.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }

    }

    /**
     * Replaces the rows in place by clearing and refilling the adapter's backing list, stores the
     * new isHide for future popups, then redraws all rows.
     */
    public void updateRes(List<HomeDataBean.ParamBean.DataBean> data, int isHide) {
        this.isHide = isHide;
        getData().clear();
        getData().addAll(data);
        notifyDataSetChanged();
    }
}
