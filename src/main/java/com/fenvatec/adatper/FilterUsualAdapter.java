/*
 * Shows filter keyword chips whose click toggles their checked flag, either independently when
 * canMulti is true or as a single choice that can be cleared. Each row carries its list index as a
 * tag so the one shared click listener can find its bean, and selections are reported as a
 * "Filter-keyword" analytics event with the bean's key.
 */
package com.fenvatec.adatper;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FilterUsualAdapter extends BaseQuickAdapter<HomeFilterUsualBean, BaseViewHolder> implements View.OnClickListener {
    private boolean canMulti;

    public FilterUsualAdapter(List<HomeFilterUsualBean> data,boolean canMulti) {
        super(R.layout.usual_filter_item_layout, data);
        this.canMulti = canMulti;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFilterUsualBean item) {
        View view = helper.getView(R.id.rl_filter);
        ImageView imageView = helper.getView(R.id.img_filter);

        // Both branches run so a recycled row never keeps the previous item's checked look.
        if (item.isChecked()) {
            view.setBackgroundResource(R.drawable.filter_checked_true_bk);
            imageView.setVisibility(View.VISIBLE);
        }else {
            view.setBackgroundResource(R.drawable.filter_checked_false_bk);
            imageView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_filter, item.getName());
        // The tag is the index found by indexOf, which onClick casts back to int to look up the
        // bean.
        helper.itemView.setTag(getData().indexOf(item));
        helper.itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        List<HomeFilterUsualBean> data = getData();
        // In multi mode the event is sent on every toggle, unchecking included; in single mode it
        // is sent only when an item becomes checked.
        if (canMulti) {
            data.get(position).setChecked(!getData().get(position).isChecked());
            MobclickAgent.onEvent(mContext, "Filter-keyword", data.get(position).getKey());
            notifyDataSetChanged();
        }else {
            //控制只能单选并且可以取消选择的
            if (data.get(position).isChecked()){
                data.get(position).setChecked(false);
                notifyDataSetChanged();
            }else {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);
                MobclickAgent.onEvent(mContext, "Filter-keyword", data.get(position).getKey());
                notifyDataSetChanged();
            }

        }

    }
}
