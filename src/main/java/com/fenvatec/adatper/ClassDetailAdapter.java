/*
 * Binds each lesson entry of a class detail list to a row showing a two-digit sequence number,
 * title, update time, play time in minutes, view and like counts, and a watched or unwatched label
 * chosen from the isview flag.
 */
package com.fenvatec.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.ClassDetailBean;

import java.util.List;

public class ClassDetailAdapter extends BaseQuickAdapter<ClassDetailBean.ParamBean.DataBean, BaseViewHolder> {
    public ClassDetailAdapter(List<ClassDetailBean.ParamBean.DataBean> data) {
        super(R.layout.class_detail_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailBean.ParamBean.DataBean item) {
        // The row number is the item's index in the adapter data plus one, padded with a leading
        // zero below ten: index 0 shows "01", index 9 shows "10".
        int num = getData().indexOf(item);
        if (num + 1 > 9) {
            helper.setText(R.id.tv_class_detail_num, (num + 1) + "");
        }else {
            helper.setText(R.id.tv_class_detail_num, "0" + (num + 1));
        }
        helper.setText(R.id.tv_class_detail_item_title, item.getClassname());
        helper.setText(R.id.tv_class_detail_item_update, item.getUpdatetime());
        helper.setText(R.id.tv_class_detail_time, item.getPlaytime() + "分钟");
        helper.setText(R.id.tv_class_detail_watch, item.getRead_num()+"");
        helper.setText(R.id.tv_class_detail_zan, item.getZan_num()+"");
        // Only an isview of exactly 0 shows the unwatched label; any other value counts as
        // watched.
        if (item.getIsview() == 0){
            helper.setText(R.id.tv_class_detail_status,"未观看");
        }else {
            helper.setText(R.id.tv_class_detail_status,"已观看");
        }
    }
}
