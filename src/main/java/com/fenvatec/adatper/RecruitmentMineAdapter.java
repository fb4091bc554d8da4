/*
 * Lists the user's recruitment entries and handles taps on each row's share icon, header area and
 * action button. convert fills a row from the item and stores the item's list position as the tag
 * of each clickable view, with the adapter itself as the listener. onClick reads that tag back and
 * branches on the view id. Sharing goes through the WeChat API handle obtained in the constructor,
 * taps are reported as Umeng events, and order cancellation is handed to the presenter after the
 * loading dialog is shown.
 */
package com.fenvatec.adatper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.app;
import com.fenvatec.bean.RecruitmentMineBean;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.RecruitmentPresenter;
import com.fenvatec.units.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecruitmentMineAdapter extends BaseQuickAdapter<RecruitmentMineBean.ParamBean.DataBean, BaseViewHolder>implements View.OnClickListener  {

    private RecruitmentPresenter presenter;
    private LoadingDialog loadingDialog;
    private IWXAPI api;
    private Activity activity;

    public RecruitmentMineAdapter(List<RecruitmentMineBean.ParamBean.DataBean> data, RecruitmentPresenter presenter, LoadingDialog loadingDialog, Activity activity) {
        super(R.layout.recruitment_mine_item_layout, data);
        this.presenter=presenter;
        this.loadingDialog=loadingDialog;
        // The WeChat API handle is fetched once here from the activity and reused for every share
        // tap.
        api= Util.getApi(activity);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitmentMineBean.ParamBean.DataBean item) {
        helper.setText(R.id.tv_recruitment_item_title,item.getTitle());

        TextView tv_price=helper.getView(R.id.tv_recruitment_item_price);
        tv_price.setText(item.getZhgongzi());
        TextView tv_count=helper.getView(R.id.tv_recruitment_item_count);
        tv_count.setText(item.getZhfanfei());

        helper.setText(R.id.tv_recruitment_item_claim,item.getSex_age());

        TextView tv_type=helper.getView(R.id.tv_recruitment_item_type);
        tv_type.setText(item.getZhfanfei_content());
        helper.setText(R.id.tv_recruitment_item_local,item.getCity()+" | ");

        List<String> tagsarr = item.getTagsarr();
        //设置标签
        ImageView  img_recruitment_item_label=helper.getView(R.id.img_recruitment_item_label);
        // The label is made visible on every bind before the type branches run, because the type 2
        // branch only swaps the image for passed values 0 to 2 and would otherwise keep a GONE
        // left by an earlier row.
        img_recruitment_item_label.setVisibility(View.VISIBLE);
        View  v_second=helper.getView(R.id.tv_recruitment_item_second);
        // With one tag the second tag view is hidden; with two tags both are written and shown.
        if (tagsarr.size() == 1){
            helper.setText(R.id.tv_recruitment_item_first,item.getTagsarr().get(0));
            v_second.setVisibility(View.GONE);
        }else  if (tagsarr.size() == 2){
            helper.setText(R.id.tv_recruitment_item_first,item.getTagsarr().get(0));
            helper.setText(R.id.tv_recruitment_item_second,item.getTagsarr().get(1));
            v_second.setVisibility(View.VISIBLE);
        }
        TextView tv_subsidy=helper.getView(R.id.tv_recruitment_item_subsidy);
        String subsidy = String.valueOf(item.getSubsidy());


        // The subsidy is turned into text and parsed as a float, so a value such as 0 or 0.00
        // compares equal to zero and hides the view; any other value, for example 5, is shown
        // after the subsidy prefix.
        if (Float.valueOf(subsidy)==0){
            tv_subsidy.setVisibility(View.GONE);
        }else {
            tv_subsidy.setVisibility(View.VISIBLE);
            tv_subsidy.setText("补贴￥"+item.getSubsidy());
        }



        TextView tv_apply=helper.getView(R.id.tv_recruitment_item_apply);
        // Type 1 rows get the cancel action and show the commission views. Type 2 rows get the
        // edit action and make those views INVISIBLE, which unlike GONE keeps their space in the
        // layout.
        if (item.getType()==1){
            tv_apply.setText("取消接单");
            tv_apply.setTextColor(mContext.getResources().getColor(R.color.text_usual_color));
            tv_apply.setBackgroundResource(R.drawable.orders_cancel_bk);
            tv_count.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            // Both top branches set the same image, so any item with top 1 shows it whatever
            // newhand is; every other item hides the label.
            if (item.getTop() == 1 && item.getNewhand() == 1){
                img_recruitment_item_label.setVisibility(View.VISIBLE);
                img_recruitment_item_label.setImageResource(R.drawable.week_price);
            }else if (item.getTop() == 1 && item.getNewhand() != 1){
                img_recruitment_item_label.setVisibility(View.VISIBLE);
                img_recruitment_item_label.setImageResource(R.drawable.week_price);
            }else{
                img_recruitment_item_label.setVisibility(View.GONE);
            }
        }else if (item.getType()==2){
            tv_apply.setText("修改");
            tv_apply.setTextColor(mContext.getResources().getColor(R.color.money_color));
            tv_apply.setBackgroundResource(R.drawable.tel_worker_bk);
            tv_count.setVisibility(View.INVISIBLE);
            tv_type.setVisibility(View.INVISIBLE);
            // For type 2 rows the label shows review state: passed values 0, 1 and 2 each map to
            // their own icon, and any other value hides the label.
            if (item.getPassed() == 0){
                img_recruitment_item_label.setImageResource(R.drawable.checking_icon);
            }else if (item.getPassed() == 1){
                img_recruitment_item_label.setImageResource(R.drawable.checked_icon);
            }else if (item.getPassed() == 2){
                img_recruitment_item_label.setImageResource(R.drawable.check_not_icon);
            }else{
                img_recruitment_item_label.setVisibility(View.GONE);
            }
        }

        TextView textView=helper.getView(R.id.tv_recruitment_item_status);
        // The 3dp gap between the icon and the text is converted to pixels for the device density.
        textView.setCompoundDrawablePadding(Util.dip2px(mContext,3f));
        // A row counts as recruiting only when both state and passed are 1; for example, state 1
        // with passed 0 still gets the stopped text and icon.
        if (item.getState() ==1&&item.getPassed() == 1) {
            textView.setText("在招");
            textView.setTextColor(mContext.getResources().getColor(R.color.btn_green_noraml));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.recruitmenting_icon), null, null, null);

        } else  {

            textView.setText("停招");
            textView.setTextColor(mContext.getResources().getColor(R.color.text_usual_color));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.recruitment_stop_icon), null, null, null);

        }
        View  tv_recruitment_item_label_local=helper.getView(R.id.tv_recruitment_item_label_local);
        if (item.getIslocal()== 1) {

            tv_recruitment_item_label_local.setVisibility(View.VISIBLE);
        }else {
            tv_recruitment_item_label_local.setVisibility(View.GONE);
        }

        View imgShare = helper.getView(R.id.img_recruitment_item_share);
        // The position is looked up in the current data list at bind time and read back in onClick
        // to find the item.
        imgShare.setTag(getData().indexOf(item));
        imgShare.setOnClickListener(this);


        View rlTop = helper.getView(R.id.rl_recruitment_item_top);
        rlTop.setTag(getData().indexOf(item));
        tv_apply.setTag(getData().indexOf(item));
        tv_apply.setOnClickListener(this);
        rlTop.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The tag holds an Integer here, because convert sets one on every view it gives this
        // listener.
        int position= (int) v.getTag();
        switch (v.getId()){
            case R.id.img_recruitment_item_share:// 分享
                try {

                    // The Umeng event is sent before sharing. A NullPointerException from the
                    // share call is caught, logged and reported as a separate crash event instead
                    // of ending the app.
                    MobclickAgent.onEvent(mContext, "Index_List_FenXiang");
                    Util.shareWeixinFriend(getData().get(position).getShareurl(),getData().get(position).getSharetitle(),getData().get(position).getSharecontent(), String.valueOf(getData().get(position).getMendianid()),activity,api);
                }catch (NullPointerException e){
                    Log.e(TAG, "onClick: "+ app.mContext.getPackageName());
                    MobclickAgent.onEvent(mContext,"crash"); //crash发生的环境

                }
                break;
            case R.id.rl_recruitment_item_top: //详情
                //  将当前的部分信息存入友盟中
                Map<String,String> param=new HashMap<>();
                // The title and price of the tapped entry go into the Umeng event parameters.
                param.put("title",getData().get(position).getTitle());
                param.put("price",getData().get(position).getZhgongzi());
                MobclickAgent.onEvent(mContext,"Index_List_BiaoTi",param);
                Intent intent = new Intent();
                intent.setClass(mContext, InfoActivity.class);
                // Type 1 entries open the detail page with source=index; other types open the
                // detail_s page with only the id.
                if (getData().get(position).getType()==1){
                    intent.putExtra("url","/android_asset/zhaopin/detail.html?id="+  getData().get(position).getZhaopinid()+"&source=index");
                }else {
                    intent.putExtra("url","/android_asset/zhaopin/detail_s.html?id="+  getData().get(position).getZhaopinid());
                }

                mContext.startActivity(intent);
                break;
            case R.id.tv_recruitment_item_apply:
                String trim = ((TextView) v).getText().toString();
                // The action is chosen from the button's current label, so this text must match
                // the text convert sets for type 1 rows exactly; no trim is applied here.
                if ("取消接单".equals(trim)){
                    // The loading dialog is shown before the presenter call, which receives the
                    // token, the entry id, false and the row's position.
                    loadingDialog.show();
                    presenter.cancelOrder(Util.getToken(mContext),getData().get(position).getZhaopinid(),false,position);
                }else if ("修改".equals(trim)){

                    // The edit label opens the entry's edit page inside InfoActivity, with
                    // source=detail.
                    Intent intent2=new Intent(mContext,InfoActivity.class);
                    int zhaopinid = getData().get(position).getZhaopinid();
                    Log.e(TAG, "所获取的: "+zhaopinid );
                    intent2.putExtra("url","/android_asset/zhaopin/modinfo.html?id="+zhaopinid+"&source=detail");
                    mContext.startActivity(intent2);


                }
                break;
        }
    }




}
