/*
 * Displays job search results as rows of home_recycler_item_layout and handles taps on each row's
 * order button, header area and share icon. Fixed settings come in through the constructor: login
 * state, the commission display flag, the WeChat API and the loading dialog. Only the commission
 * flag and the data change later, through updateRes. convert stores the item's list position as
 * the tag of each clickable view, and onClick reads it back to find the item. It then either calls
 * the presenter, opens InfoActivity for a result, or shares to WeChat.
 */
package com.fenvatec.adatper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.app;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.SearchPresenter;
import com.fenvatec.units.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseQuickAdapter<HomeDataBean.ParamBean.DataBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Holds only the header view of the row bound most recently; onClick does not read it, because
     * it takes the position from the clicked view's tag.
     */
    private View mRlTop;
    private View  parentView;
    private Activity  activity;
    /**
     * Commission display flag: 1 shows the commission count and type views on every row, and any
     * other value hides them.
     */
    private int ext_isfanfei;
    private SearchPresenter presenter;
    /**
     * Fixed at construction. When false, share icons are hidden and a tap on the order button
     * opens the login screen instead of calling the presenter.
     */
    private boolean isLogin;
    private IWXAPI api;
    private int isHide;
    private LoadingDialog loadingDialog;

    public SearchAdapter(List<HomeDataBean.ParamBean.DataBean> data, Activity activity, View  parentView, int ext_isfanfei, SearchPresenter presenter, boolean isLogin, IWXAPI api, int isHide, LoadingDialog loadingDialog) {
        super(R.layout.home_recycler_item_layout, data);
        this.activity=activity;
        this.parentView=parentView;
        this.ext_isfanfei=ext_isfanfei;
        this.presenter=presenter;
        this.isLogin=isLogin;
        this.api=api;
        this.isHide=isHide;
        this.loadingDialog=loadingDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.ParamBean.DataBean item) {
        helper.setText(R.id.tv_home_item_title,item.getTitle());
         helper.setText(R.id.tv_home_item_status,item.getUpdate_time());

        helper.setText(R.id.tv_home_item_price,item.getZhgongzi());
              helper.setText(R.id.tv_home_item_count,item.getZhfanfei());
              TextView tvClaim=helper.getView(R.id.tv_home_item_claim);
        Log.e(TAG, "convert: "+item.getSex() );
               tvClaim.setText(item.getSex_age());

        helper.setText(R.id.tv_home_item_type,item.getZhfanfei_content());

        helper.setText(R.id.tv_home_item_local,item.getCity()+" | ");

        // At most the first two tags are written. With one tag or none the second tag view is hidden.
        List<String> tagsarr = item.getTagsformat();
        //设置标签
        View  v_second=helper.getView(R.id.tv_home_item_second);
        if (tagsarr.size() == 1){
            helper.setText(R.id.tv_home_item_first,item.getTagsformat().get(0));
            v_second.setVisibility(View.GONE);
        }else  if (tagsarr.size() >= 2){
            helper.setText(R.id.tv_home_item_first,item.getTagsformat().get(0));
            helper.setText(R.id.tv_home_item_second,item.getTagsformat().get(1));
            v_second.setVisibility(View.VISIBLE);
        }else{
            helper.setText(R.id.tv_home_item_first,"");
            v_second.setVisibility(View.GONE);
        }

        //设置是否在页面中显示提成 0：不显示 1：显示
        View  tv_count=helper.getView(R.id.tv_home_item_count);
        View  tv_type=helper.getView(R.id.tv_home_item_type);

        if (ext_isfanfei == 1){ //显示
            tv_count.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
        }else{
            tv_count.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
        }

        View  tv_home_item_label_local=helper.getView(R.id.tv_home_item_label_local);
        if (item.getIslocal() == 1) {
            tv_home_item_label_local.setVisibility(View.VISIBLE);
        }else {
            tv_home_item_label_local.setVisibility(View.GONE);
        }

        //设置标签
        ImageView  img_home_item_label=helper.getView(R.id.img_home_item_label);
        // Label priority: pin_start 1 wins and shows its own image. Otherwise top 1 shows the
        // weekly image whatever newhand is. Every other item hides the label.
        if (item.getPin_start() == 1) {
            img_home_item_label.setVisibility(View.VISIBLE);
            img_home_item_label.setImageResource(R.drawable.fight_price);

        } else if (item.getTop() == 1 && item.getNewhand() == 1){
            img_home_item_label.setVisibility(View.VISIBLE);
            img_home_item_label.setImageResource(R.drawable.week_price);
        }else if (item.getTop() == 1 && item.getNewhand() != 1){
            img_home_item_label.setVisibility(View.VISIBLE);
            img_home_item_label.setImageResource(R.drawable.week_price);
        }else{
            img_home_item_label.setVisibility(View.GONE);
        }

        // The subsidy arrives as a string and is parsed as a float, so both "0" and "0.00" hide
        // the subsidy view, while any other number is shown after the prefix.
        String subsidy = item.getSubsidy();
        TextView tv_subsidy=helper.getView(R.id.tv_home_item_subsidy);

        if (Float.valueOf(subsidy)==0){
            tv_subsidy.setVisibility(View.GONE);
        }else {
            tv_subsidy.setVisibility(View.VISIBLE);
            tv_subsidy.setText("补贴￥"+item.getSubsidy());
        }


       //设置按钮状态
          TextView tv_apply=helper.getView(R.id.tv_home_item_apply);
        // isjiedan 1 gives the button the cancel label, and any other value gives it the take
        // label; onClick later reads this label to choose which presenter call to make.
        if (item.getIsjiedan()== 1) {
            tv_apply.setText("取消接单");
            tv_apply.setBackgroundResource(R.drawable.orders_cancel_bk);
            tv_apply.setTextColor(mContext.getResources().getColor(R.color.text_usual_color));
        }else {
            tv_apply.setText("接单");
            tv_apply.setBackgroundResource(R.drawable.btn_regist_bk);
            tv_apply.setTextColor(mContext.getResources().getColor(R.color.money_color));
        }
        // Each clickable view carries the item's position in the current data list.
        tv_apply.setTag(getData().indexOf(item));
        tv_apply.setOnClickListener(this);

        mRlTop = helper.getView(R.id.rl_home_item_top);
        mRlTop.setTag(getData().indexOf(item));

        View imgShare = helper.getView(R.id.img_home_item_share);
              if (isLogin){
                  imgShare.setVisibility(View.VISIBLE);
              }else {
                  imgShare.setVisibility(View.GONE);
              }
        imgShare.setTag(getData().indexOf(item));

        mRlTop.setOnClickListener(this);
        imgShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every view that convert wires to this listener has an Integer tag, so the cast holds.
        int position= (int) v.getTag();
        switch (v.getId()){
            case R.id.tv_home_item_apply: //接单
                if (isLogin){
                    // The label is trimmed and compared with the cancel text set in convert. A
                    // match calls cancelOrders with false; anything else, including the take
                    // label, calls orders with true.
                    String trim = ((TextView) v).getText().toString().trim();
                    // The loading dialog is shown before either presenter call.
                    loadingDialog.show();
                    if (trim.equals("取消接单")){
                        presenter.cancelOrders(Util.getToken(mContext),getData().get(position).getZhaopinid(),false,position);
                    }else{
                        presenter.orders(Util.getToken(mContext), getData().get(position).getZhaopinid(),true,position);
                    }
                }else{
                     // When isLogin is false, the login activity is opened and a short toast asks
                     // the user to log in.
                     Intent intent=new Intent(activity,LoginActivity.class);
                    activity.startActivity(intent);
                    Toast.makeText(activity,"请先进行登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_item_top:// 详情
                // 将当前的部分信息存入友盟中
                Map<String,String> param=new HashMap<>();
               HomeDataBean.ParamBean.DataBean obj=  getData().get(position);
              // The parameters are added only when the item is non-null, but the event is sent
              // either way.
              if (obj!=null){
                  param.put("title",obj.getTitle());
                  param.put("price",obj.getZhgongzi());
              }
                MobclickAgent.onEvent(activity,"Index_List_BiaoTi",param);
                Intent intent = new Intent();
                intent.setClass(activity, InfoActivity.class);
                intent.putExtra("url","/android_asset/zhaopin/detail.html?id="+  getData().get(position).getZhaopinid()+"&source=index");
                // The page is started for a result with request code 59, so the hosting activity's
                // onActivityResult must check that code to react when the detail page closes.
                activity.startActivityForResult(intent,59);
                break;
            case R.id.img_home_item_share:
                 try {
                     // The share event is sent first. A NullPointerException from the share call
                     // is logged, reported as a crash event and shown to the user as a
                     // share-failure toast.
                     MobclickAgent.onEvent(activity, "Index_List_FenXiang");
                     Util.shareWeixinFriend(getData().get(position).getShareurl(),getData().get(position).getSharetitle(),getData().get(position).getSharecontent(), String.valueOf(getData().get(position).getMendianid()),activity,api);
                 }catch (NullPointerException e){
                     Log.e(TAG, "onClick: "+ app.mContext.getPackageName());
                     MobclickAgent.onEvent(mContext,"crash"); //crash发生的环境
                     Toast.makeText(activity,"分享失败",Toast.LENGTH_SHORT).show();

                 }
                break;
        }
    }

      public void updateRes(List<HomeDataBean.ParamBean.DataBean> data,int ext_isfanfei) {
          // The flag is stored before the data is replaced so that rows rebound by replaceData
          // already use the new commission setting.
          this.ext_isfanfei=ext_isfanfei;
          getData().clear();
          replaceData(data);
    }
}
