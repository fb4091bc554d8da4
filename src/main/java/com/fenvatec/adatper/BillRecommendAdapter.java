/*
 * Binds bill records to rows: the price, time, a label chosen by type, a marker image, and a
 * status badge chosen by status. The adapter is also the click listener for every row. Each row's
 * tag holds its index, and a click uses it to open InfoActivity with an asset page URL carrying
 * that bill's id. The activity is started for a result, request code 59, from the Activity passed
 * in.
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
import com.fenvatec.bean.BillRecommendBean;

import java.util.List;

public class BillRecommendAdapter extends BaseQuickAdapter<BillRecommendBean.ParamBean.DataBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * Used to start InfoActivity for a result, so the result is delivered to this activity.
     */
    private Activity fragmentContext;

    public BillRecommendAdapter(List<BillRecommendBean.ParamBean.DataBean> data, Activity fragmentContext) {
        super(R.layout.bill_item_layout, data);
        this.fragmentContext = fragmentContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillRecommendBean.ParamBean.DataBean item) {
        helper.setText(R.id.tv_bill_item_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_bill_item_time, item.getAdd_time());
        // The people text is always cleared.
        helper.setText(R.id.tv_bill_item_people, "");
        // Types 1 to 7 each map to a label; any other type leaves the label untouched.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_bill_item_label, "推荐好友");

        } else if (item.getType() == 2) {
            helper.setText(R.id.tv_bill_item_label, "新手村");
        } else if (item.getType() == 3) {
            helper.setText(R.id.tv_bill_item_label, "直接推荐");
        } else if (item.getType() == 4) {
            helper.setText(R.id.tv_bill_item_label, "简洁推荐");
        } else if (item.getType() == 5) {
            helper.setText(R.id.tv_bill_item_label, "续费");
        } else if (item.getType() == 6) {
            helper.setText(R.id.tv_bill_item_label, "管理分红");
        } else if (item.getType() == 7) {
            helper.setText(R.id.tv_bill_item_label, "贡献奖励");
        }
        View imageView = helper.getView(R.id.img_bil_item);
        // The marker shows only for status 1; INVISIBLE keeps its space in the layout.
        if (item.getStatus() == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        TextView mTextStatus = helper.getView(R.id.tv_bill_item_status);
        // Statuses 1 to 3 each set the badge text, colour and background; any other status leaves
        // the badge as it was.
        if (item.getStatus() == 1) {
            mTextStatus.setText("未确认");
            mTextStatus.setTextColor(mContext.getResources().getColor(R.color.money_color));
            mTextStatus.setBackgroundResource(R.drawable.corners_5dp_red_bk);
        } else if (item.getStatus() == 2) {
            mTextStatus.setText("待付款");
            mTextStatus.setTextColor(mContext.getResources().getColor(R.color.no_pay_color));
            mTextStatus.setBackgroundResource(R.drawable.corners_5dp_yellow_bk);
        } else if (item.getStatus() == 3) {
            mTextStatus.setText("已付款");
            mTextStatus.setTextColor(mContext.getResources().getColor(R.color.pay_color));
            mTextStatus.setBackgroundResource(R.drawable.corners_5dp_green_bk);
        }
        // indexOf returns the first element equal to item, so the tag is that element's position
        // in the adapter data.
        helper.itemView.setTag(getData().indexOf(item));
        helper.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag read back is the row index; with tag 4, the URL ends in "billid=" followed by
        // getData().get(4).getId().
        int num = (int) view.getTag();
        Intent intent = new Intent(mContext, InfoActivity.class);
        intent.putExtra("url", "/android_asset/main/noviceDetails.html?billid=" + getData().get(num).getId());
        fragmentContext.startActivityForResult(intent, 59);
    }
}
