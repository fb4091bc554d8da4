/*
 * Binds task records into the same bill_item_layout rows, taking the amount from profit and the
 * label from differenttitle, with the people field always blank. Each row's list position is kept
 * in its view tag for the shared click handler. Clicking a row opens InfoActivity on the
 * task-details asset page for that record's id, started through the supplied activity with request
 * code 59.
 */
package com.fenvatec.adatper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.bean.BIllTaskBean;

import java.util.List;

public class BillTaskAdapter extends BaseQuickAdapter<BIllTaskBean.ParamBean.DataBean, BaseViewHolder> implements View.OnClickListener {


    private Activity fragmentContext;

    public BillTaskAdapter(List<BIllTaskBean.ParamBean.DataBean> data, Activity fMessageTask) {
        super(R.layout.bill_item_layout, data);
        this.fragmentContext = fMessageTask;
    }

    @Override
    protected void convert(BaseViewHolder helper, BIllTaskBean.ParamBean.DataBean item) {
        // The amount shown is profit, prefixed with the yuan sign, e.g. "￥35".
        helper.setText(R.id.tv_bill_item_price, "￥" + item.getProfit());
        helper.setText(R.id.tv_bill_item_time, item.getAdd_time());
        // Cleared on every bind so no head count ever appears in these rows.
        helper.setText(R.id.tv_bill_item_people, "");
        helper.setText(R.id.tv_bill_item_label, item.getDifferenttitle());
        View view = helper.getView(R.id.img_bil_item);
        // The marker is visible only for status 1; INVISIBLE keeps the row layout stable.
        if (item.getStatus() == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        TextView tvStatus = helper.getView(R.id.tv_bill_item_status);

        // Status 1, 2 and 3 map to red, yellow and green badges; other values leave the badge
        // unchanged.
        if (item.getStatus() == 1) {
            tvStatus.setText("未确认");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.money_color));
            tvStatus.setBackgroundResource(R.drawable.corners_5dp_red_bk);
        } else if (item.getStatus() == 2) {
            tvStatus.setText("待付款");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.no_pay_color));
            tvStatus.setBackgroundResource(R.drawable.corners_5dp_yellow_bk);

        } else if (item.getStatus() == 3) {
            tvStatus.setText("已付款");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.pay_color));
            tvStatus.setBackgroundResource(R.drawable.corners_5dp_green_bk);

        }
        // The position tag is read back and cast to int in onClick, so it must remain an Integer.
        helper.itemView.setTag(getData().indexOf(item));
        helper.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        Intent intent = new Intent(mContext, InfoActivity.class);
        // For id 7 this yields "/android_asset/main/yycooDetails.html?billid=7"; the query
        // parameter is named billid even though the value comes from getId.
        intent.putExtra("url", "/android_asset/main/" +"yycooDetails.html?billid="+getData().get(position).getId());
       fragmentContext. startActivityForResult(intent, 59);
    }
}
