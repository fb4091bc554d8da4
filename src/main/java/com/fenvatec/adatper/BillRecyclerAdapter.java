/*
 * Binds bill records into rows of bill_item_layout, each showing the total amount, time, head
 * count and a colored status badge. During binding, each row's list position is stored in its view
 * tag so the shared click handler can find the bill again. Clicking a row opens InfoActivity on
 * the bill-details page in the app's assets for that bill's id. The detail screen is started
 * through the supplied activity with request code 59, so that activity receives the result.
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
import com.fenvatec.bean.BillRecyclerBean;

import java.util.List;

public class BillRecyclerAdapter extends BaseQuickAdapter<BillRecyclerBean.ParamBean.DataBean, BaseViewHolder> implements View.OnClickListener {


    /**
     * When 1, rows also show the company name in the label view; any other value leaves the label
     * untouched during binding.
     */
    private int type;
    private Activity fragmentContext;

    public BillRecyclerAdapter(List<BillRecyclerBean.ParamBean.DataBean> data, int type, Activity fMessageTask) {
        super(R.layout.bill_item_layout, data);
        this.type = type;
        this.fragmentContext = fMessageTask;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillRecyclerBean.ParamBean.DataBean item) {
        // The amount is prefixed with the yuan sign, e.g. a total of 120 shows as "￥120".
        helper.setText(R.id.tv_bill_item_price, "￥" + item.getTotal_money());
        helper.setText(R.id.tv_bill_item_time, item.getAdd_time());
        // With getNum() of 3 the text reads "(3人)".
        helper.setText(R.id.tv_bill_item_people, "(" + item.getNum() + "人" + ")");
        if (type == 1) {
            helper.setText(R.id.tv_bill_item_label, item.getCompanyname());
        }

        // The marker image shows only for status 1; INVISIBLE rather than GONE keeps its space, so
        // the row layout does not shift between statuses.
        View view = helper.getView(R.id.img_bil_item);
        if (item.getStatus() == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        TextView tvStatus = helper.getView(R.id.tv_bill_item_status);

        // Statuses 1, 2 and 3 map to unconfirmed/red, awaiting payment/yellow and paid/green; any
        // other status leaves the badge's text, color and background as they were.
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
        // The tag holds the item's position in the data list, and onClick casts it straight back
        // to int, so it must stay an Integer.
        helper.itemView.setTag(getData().indexOf(item));
        helper.itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        Intent intent = new Intent(mContext, InfoActivity.class);
        // For billid 42 this yields "/android_asset/main/billDetails.html?billid=42".
        intent.putExtra("url", "/android_asset/main/" +"billDetails.html?billid="+getData().get(position).getBillid());
        fragmentContext. startActivityForResult(intent, 59);
    }
}
