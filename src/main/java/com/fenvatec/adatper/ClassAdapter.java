/*
 * Binds course entries into class_item_layout rows: name, description, category, update time
 * followed by the 更新 label, and a cover image loaded with Glide. The adapter registers no click
 * handling itself.
 */
package com.fenvatec.adatper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.ClassSetBean;

import java.util.List;

public class ClassAdapter extends BaseQuickAdapter<ClassSetBean.ParamBean.DataBean,BaseViewHolder> {
    public ClassAdapter(List<ClassSetBean.ParamBean.DataBean> data) {
        super(R.layout.class_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassSetBean.ParamBean.DataBean item) {
        helper.setText(R.id.tv_class_item_title, item.getName());
        helper.setText(R.id.tv_class_item_introduce, item.getDesc());
        helper.setText(R.id.tv_class_item_type, item.getClasscatename());
        // The raw update-time string is shown with "更新" appended directly after it.
        helper.setText(R.id.tv_class_item_time, item.getUpdatetime()+"更新");
        ImageView imageView = helper.getView(R.id.img_class_item_logo);
        // Glide loads the image asynchronously into the row's ImageView, with the request tied to
        // mContext.
        Glide.with(mContext).load(item.getShow_img_all()).into(imageView);
    }
}
