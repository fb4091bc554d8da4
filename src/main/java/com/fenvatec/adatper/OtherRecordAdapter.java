/*
 * Binds each record entry to one row of other_record_iten_layout, writing its title, update time
 * and expected-difference description into three text views; the list given to the constructor is
 * the adapter's backing data.
 */
package com.fenvatec.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.OtherRecordBean;

import java.util.List;

public class OtherRecordAdapter  extends BaseQuickAdapter<OtherRecordBean.ParamBean.DataBean, BaseViewHolder> {

    public OtherRecordAdapter(List<OtherRecordBean.ParamBean.DataBean> data) {
        // This layout is inflated for every row, and convert then fills that row's views from the
        // item at its position.
        super(R.layout.other_record_iten_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherRecordBean.ParamBean.DataBean item) {

              helper.setText(R.id.tv_other_record_title,item.getTitle());

        helper.setText(R.id.tv_other_record_time,item.getUpdate_time());

        helper.setText(R.id.tv_other_record_introduce,item.getDifferent_expectdes());

    }
}
