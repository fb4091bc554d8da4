/*
 * Binds barrage entries from the bill info to rows, putting each entry's title and time into the
 * two text views of auto_recycler_item.
 */
package com.fenvatec.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.BillInfoBean;

import java.util.List;

public class AutoRecyclerAdapter extends BaseQuickAdapter<BillInfoBean.ParamBean.BarrageBean, BaseViewHolder> {
    public AutoRecyclerAdapter(List<BillInfoBean.ParamBean.BarrageBean> data) {
        super(R.layout.auto_recycler_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillInfoBean.ParamBean.BarrageBean item) {
        helper.setText(R.id.tv_auto_item_content, item.getTitle());
        helper.setText(R.id.tv_auto_item_time, item.getTime());
    }
}
