/*
 * Shows each filter option as a single text row, logs its name on every bind, and colors the text
 * with the highlight color when the option is checked or with the usual text color otherwise.
 */
package com.fenvatec.adatper;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.HomeFilterUsualBean;

import java.util.List;

public class FilterPopupAdapter extends BaseQuickAdapter<HomeFilterUsualBean, BaseViewHolder> {

    public FilterPopupAdapter(List<HomeFilterUsualBean> data) {
        super(R.layout.text_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFilterUsualBean item) {
        TextView view = helper.getView(R.id.tv_text);
        view.setText(item.getName());
        Log.e(TAG, "convert: "+item.getName() );
        // Both branches set a color because a recycled row would otherwise keep the color of its
        // previous item.
        if (item.isChecked()) {
            view.setTextColor(mContext.getResources().getColor(R.color.money_color));
        }else {
            view.setTextColor(mContext.getResources().getColor(R.color.text_usual_color));
        }
    }
}
