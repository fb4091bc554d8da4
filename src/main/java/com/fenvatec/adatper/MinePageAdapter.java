/*
 * Binds the user's own job postings into rows showing title, update time, city pair, conditions,
 * price, a switch and up to three tags, with an extra option view for one posting type. Each
 * clickable view is tagged with the item's list index. A click on the row body or the option view
 * reads that index back, shows the loading dialog and asks the presenter to feature the posting or
 * cancel the order for it.
 */
package com.fenvatec.adatper;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.MinePageBean;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.MinePagePresenter;
import com.fenvatec.units.Util;

import java.util.List;

public class MinePageAdapter extends BaseQuickAdapter<MinePageBean.ParamBean.ZhaopinItemsBean, BaseViewHolder> implements View.OnClickListener {

    private MinePagePresenter presenter;
    private LoadingDialog dialog;

    public MinePageAdapter(List<MinePageBean.ParamBean.ZhaopinItemsBean> data, MinePagePresenter presenter, LoadingDialog dialog) {
        super(R.layout.mine_page_item_layout, data);
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, MinePageBean.ParamBean.ZhaopinItemsBean item) {
        helper.setText(R.id.tv_page_item_title, item.getTitle());
        helper.setText(R.id.tv_page_item_update, item.getUpdate_time());
        // Joins the two city names with a dash, e.g. "A" and "B" give "A-B".
        helper.setText(R.id.tv_page_item_position, item.getCity_firstname() + "-" + item.getCity_secondname());
        helper.setText(R.id.tv_page_item_condition, item.getSex_age());
        helper.setText(R.id.tv_page_item_price, "￥" + item.getGongzi1());
        TextView tvLocal = helper.getView(R.id.tv_page_item_local);
        // The local label is always hidden in this list.
        tvLocal.setVisibility(View.GONE);
        Switch zhuti = helper.getView(R.id.sw_page_item);
        // Set in both branches so a reused row never keeps the previous item's checked state; only
        // iszhutui == 1 checks the switch.
        if (item.getIszhutui() == 1){
            zhuti.setChecked(true);
        }else{
            zhuti.setChecked(false);
        }
        TextView tvOption = helper.getView(R.id.tv_page_item_option);
        View viewCrossLine = helper.getView(R.id.view_page_item);
        //是否显示其他选项
        if (item.getZhaopin_type() == 1) {
            tvOption.setVisibility(View.VISIBLE);
            viewCrossLine.setVisibility(View.VISIBLE);
        } else {
            tvOption.setVisibility(View.GONE);
            viewCrossLine.setVisibility(View.GONE);
        }
        //设置标签
        TextView flag1 = helper.getView(R.id.tv_page_item_first);
        TextView flag2 = helper.getView(R.id.tv_page_item_second);
        TextView flag3 = helper.getView(R.id.tv_page_item_third);
        View llFlag2 = helper.getView(R.id.ll_page_item_flag2);
        // All three labels and their container are made visible first because rows are reused; the
        // branches below then hide whatever the tag count leaves unused.
        llFlag2.setVisibility(View.VISIBLE);
        List<String> list = item.getTagsformat();
        flag1.setVisibility(View.VISIBLE);
        flag2.setVisibility(View.VISIBLE);
        flag3.setVisibility(View.VISIBLE);
        if (list.size() == 3) {
            flag1.setText(list.get(0));
            flag2.setText(list.get(1));
            flag3.setText(list.get(2));
        } else if (list.size() == 2) {
            flag1.setText(list.get(0));
            flag2.setText(list.get(1));
            flag3.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            flag1.setText(list.get(0));
            flag2.setVisibility(View.GONE);
            flag3.setVisibility(View.GONE);
        } else if (list.size() > 3) {
            flag1.setText(list.get(0));
            flag2.setText(list.get(1));
            flag3.setText(list.get(2));
        } else {
            llFlag2.setVisibility(View.GONE);
        }
        View contentView = helper.getView(R.id.ll_page_item_main);
        contentView.setTag(getData().indexOf(item));
        //点击主体 置顶
        contentView.setOnClickListener(this);
        //其他操作，取消预约
        tvOption.setTag(getData().indexOf(item));
        tvOption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        switch (v.getId()) {
            //置顶
            case R.id.ll_page_item_main:
                // The dialog is shown before the request; the row body sends the item's id, while
                // the option view below sends its zhaopin_id, a different field.
                dialog.show();
                presenter.featured(Util.getToken(mContext), getData().get(position).getId(), position);
                break;
            //取消预约
            case R.id.tv_page_item_option:
                dialog.show();
                presenter.cancelOrder(Util.getToken(mContext), getData().get(position).getZhaopin_id(), position);
                break;
        }
    }
}
