/*
 * Binds ambassador detail records to list rows: a name, a type label, a source line and a time.
 * The money and status column depends on the isRecommend flag passed in. In recommend mode, status
 * decides the money text and whether a coloured status badge is shown. Otherwise the badge is
 * hidden and only the amount appears.
 */
package com.fenvatec.adatper;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.AmbassadorDetailBean;

import java.util.List;

public class AmbassadorDetailAdapter extends BaseQuickAdapter<AmbassadorDetailBean.ParamBean.DataBean, BaseViewHolder> {
    /**
     * Picks between the status-driven money column and a plain amount.
     */
    private boolean isRecommend;

    public AmbassadorDetailAdapter(List<AmbassadorDetailBean.ParamBean.DataBean> data, boolean isRecommend) {
        super(R.layout.ambassador_item_layout, data);
        this.isRecommend = isRecommend;
    }

    @Override
    protected void convert(BaseViewHolder helper, AmbassadorDetailBean.ParamBean.DataBean item) {
        // Types above 2 show truename. Types 2 and below show tj1's name followed by the mobile in
        // parentheses; a name "A" with mobile "1" gives "A(1)".
        if (item.getType() > 2)
            helper.setText(R.id.tv_ambassador_item_name, item.getTruename());
        else {
            helper.setText(R.id.tv_ambassador_item_name, item.getTj1_truename() + "(" + item.getTj1_mobile() + ")");

        }
        helper.setText(R.id.tv_ambassador_item_label, item.getTypename());
        // The source line is filled only for type 2. Other types get an empty string, so a
        // recycled row does not keep the previous row's source.
        helper.setText(R.id.tv_ambassador_item_from, item.getType() == 2 ? "来源:" + item.getTj2_truename() : "");
        helper.setText(R.id.tv_ambassador_item_time, item.getAddtime());

        TextView mTextMoney = helper.getView(R.id.tv_ambassador_item_price);
        TextView mTextStatus = helper.getView(R.id.tv_ambassador_detail_item_status);
        if (isRecommend) {
            // Status 0 shows a fixed unpaid text in a set colour, with no badge.
            if (item.getStatus() == 0) {
                mTextMoney.setText("用户未付款");
                mTextMoney.setTextColor(Color.parseColor("#FAAE36"));
                mTextStatus.setVisibility(View.GONE);
            } else if (item.getStatus() == 1) {
                mTextMoney.setText("￥" + item.getMoney());
                mTextMoney.setTextColor(mContext.getResources().getColor(R.color.money_color));
                mTextStatus.setVisibility(View.VISIBLE);
                mTextStatus.setText("待结算");
                mTextStatus.setTextColor(mContext.getResources().getColor(R.color.already_bill_color));
                mTextStatus.setBackgroundResource(R.drawable.corners_5dp_gray_bk);
            } else if (item.getStatus() == 2) {
                mTextMoney.setText("￥" + item.getMoney());
                mTextMoney.setTextColor(mContext.getResources().getColor(R.color.money_color));
                mTextStatus.setVisibility(View.VISIBLE);
                mTextStatus.setText("已出账单");
                mTextStatus.setTextColor(mContext.getResources().getColor(R.color.already_bill_color));
                mTextStatus.setBackgroundResource(R.drawable.corners_5dp_gray_bk);
            } else if (item.getStatus() == 3) {
                mTextMoney.setText("￥" + item.getMoney());
                mTextMoney.setTextColor(mContext.getResources().getColor(R.color.money_color));
                mTextStatus.setVisibility(View.VISIBLE);
                mTextStatus.setText("已付款");
                mTextStatus.setTextColor(mContext.getResources().getColor(R.color.pay_color));
                mTextStatus.setBackgroundResource(R.drawable.corners_5dp_green_bk);
            } else {
                // Any other status only hides the badge.
                mTextStatus.setVisibility(View.GONE);
            }
        } else {
            // In the plain mode the badge is always hidden and the amount is shown whatever the
            // status.
            mTextStatus.setVisibility(View.GONE);
            mTextMoney.setText("￥" + item.getMoney());
        }
    }
}
