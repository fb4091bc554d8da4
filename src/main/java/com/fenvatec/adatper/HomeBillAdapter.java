/*
 * Binds bill entries to rows showing the total amount after a yuan sign, the time added, and the
 * type name set off by a spaced vertical bar.
 */
package com.fenvatec.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.HomeNewData;

import java.util.List;

public class HomeBillAdapter extends BaseQuickAdapter<HomeNewData.ParamBean.BillBean, BaseViewHolder> {

    public HomeBillAdapter( List<HomeNewData.ParamBean.BillBean> data) {
        super(R.layout.home_bill_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewData.ParamBean.BillBean item) {
        // The amount is shown exactly as the bean returns it, with no formatting or rounding.
        helper.setText(R.id.tv_home_bill_price,"￥"+item.getTotal_money());
        helper.setText(R.id.tv_home_bill_update,item.getAdd_time());
        helper.setText(R.id.tv_home_bill_from,"   |   "+item.getTypename());
    }
}
