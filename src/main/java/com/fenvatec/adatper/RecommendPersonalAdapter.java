/*
 * Renders recommended-person records as rows of store_item_layout. convert picks the display name
 * and the source line from the item's type, and sets the price text and a status badge from its
 * status. Row views are recycled, so each branch sets its views' text and visibility explicitly.
 */
package com.fenvatec.adatper;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.RecommendPersonalBean;

import java.util.List;

public class RecommendPersonalAdapter extends BaseQuickAdapter<RecommendPersonalBean.ParamBean.DataBean, BaseViewHolder> {

    public RecommendPersonalAdapter(List<RecommendPersonalBean.ParamBean.DataBean> data) {
        super(R.layout.store_item_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendPersonalBean.ParamBean.DataBean item) {
        // Types above 2 show the person's own name, while types 2 and below show the first
        // referrer's name with the mobile number in parentheses; for example, type 1 gives
        // "name(mobile)".
        if (item.getType()>2){
            helper.setText(R.id.tv_store_item_name,item.getTruename());
        }else {
            helper.setText(R.id.tv_store_item_name,item.getTj1_truename()+"("+item.getTj1_mobile()+")");
        }
        helper.setText(R.id.tv_store_item_label,item.getTypename());
        String s;
        // Only type 2 gets a source line, which names the second referrer; every other type writes
        // an empty string so a recycled row keeps no old text.
        if (item.getType()==2) {
            s="来源:"+item.getTj2_truename();
        }else {
            s="";
        }
        helper.setText(R.id.tv_store_item_from, s);
        helper.setText(R.id.tv_store_item_time, item.getAddtime());
        TextView tv_status=helper.getView(R.id.tv_store_item_status);
        TextView tv_price=helper.getView(R.id.tv_store_item_price);
        // Status 0 shows an unpaid notice in orange and no badge. Statuses 1 and 2 show the amount
        // after a yuan sign, with a gray or green badge. Any other value only hides the badge.
        if (item.getStatus() == 0) {
            tv_price.setText("用户未付款");
            tv_price.setTextColor(Color.parseColor("#FAAE36"));
            tv_status.setVisibility(View.GONE);

        } else if (item.getStatus() == 1) {
            tv_price.setText("￥"+item.getMoney());
            tv_price.setTextColor(mContext.getResources().getColor(R.color.money_color));
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已出账单");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.already_bill_color));
            tv_status.setBackgroundResource(R.drawable.corners_5dp_gray_bk);

        } else if (item.getStatus() == 2) {
            tv_price.setText("￥"+item.getMoney());
            tv_price.setTextColor(mContext.getResources().getColor(R.color.money_color));
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已付款");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.pay_color));
            tv_status.setBackgroundResource(R.drawable.corners_5dp_green_bk);


        } else {
            tv_status.setVisibility(View.GONE);

        }

    }
}
