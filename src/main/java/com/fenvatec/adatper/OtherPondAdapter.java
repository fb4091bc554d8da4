/*
 * Binds task items into rows with an order toggle and a button shown only for some taken tasks.
 * Each clickable view carries the item's list index as a tag, and onClick reads it back to choose
 * the item. The title opens the task detail page, the toggle asks the presenter to add or drop the
 * order, and the extra button opens the add-task page.
 */
package com.fenvatec.adatper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.bean.OtherPondBean;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.OtherPresenter;
import com.fenvatec.units.Util;

import java.util.List;

public class OtherPondAdapter extends BaseQuickAdapter<OtherPondBean.ParamBean.DataBean, BaseViewHolder> implements View.OnClickListener {

    private OtherPresenter presenter;
    private LoadingDialog dialog;

    public OtherPondAdapter(List<OtherPondBean.ParamBean.DataBean> data, OtherPresenter presenter, LoadingDialog dialog) {
        super(R.layout.other_pond_item_layout, data);
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherPondBean.ParamBean.DataBean item) {
        helper.setText(R.id.tv_other_pond_title, item.getTitle());
        helper.setText(R.id.tv_other_pond_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_other_introduce, item.getExpectdes());
        helper.setText(R.id.tv_other_num, String.valueOf(item.getJiedannum()));
        helper.setText(R.id.tv_other_pond_time, item.getUpdate_time());
        TextView option = helper.getView(R.id.tv_other_pond_option);
        // isjiedan == 1 shows the cancel label and styling; any other value shows the take-order
        // label.
        if (item.getIsjiedan() == 1) {
            option.setText("取消接单");
            option.setTextColor(mContext.getResources().getColor(R.color.text_usual_color));
            option.setBackgroundResource(R.drawable.orders_cancel_bk);
        } else {
            option.setText("接单");
            option.setTextColor(mContext.getResources().getColor(R.color.money_color));
            option.setBackgroundResource(R.drawable.orders_apply_bk);
        }
        View uploadReview = helper.getView(R.id.tv_other_item_commit);
        //补录评论按钮
        if (item.getFanfeitype() == 1 && item.getIsjiedan() == 1) {
            uploadReview.setVisibility(View.VISIBLE);
        } else {
            uploadReview.setVisibility(View.GONE);
        }
        // The tagged view is the title TextView itself, so only a tap on the title opens the
        // detail page.
        View titleLayout = helper.getView(R.id.tv_other_pond_title);
        titleLayout.setTag(getData().indexOf(item));
        titleLayout.setOnClickListener(this);
        option.setTag(getData().indexOf(item));
        option.setOnClickListener(this);
        uploadReview.setTag(getData().indexOf(item));
        uploadReview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.tv_other_pond_title:
                Intent intent = new Intent(mContext, InfoActivity.class);
                // For an id of 15 the page is "/android_asset/yycoo/taskDetails.html?id=15".
                intent.putExtra("url", "/android_asset/yycoo/taskDetails.html?id=" + getData().get(position).getId());
                mContext.startActivity(intent);
                break;
            case R.id.tv_other_pond_option:
                // The choice comes from the bean's isjiedan at click time rather than from the
                // button's label: 1 sends "no", anything else sends "yes", each with the row
                // position.
                if (getData().get(position).getIsjiedan() == 1) {
                    //取消接单
                    presenter.optionOrder(Util.getToken(mContext), getData().get(position).getId(), "no", position);
                } else {
                    //添加接单
                    presenter.optionOrder(Util.getToken(mContext), getData().get(position).getId(), "yes", position);
                }
                break;
            case R.id.tv_other_item_commit:
                // Opens the add-task page for the same id.
                mContext.startActivity(new Intent(mContext, InfoActivity.class).putExtra("url", "/android_asset/yycoo/addtask.html?id=" + getData().get(position).getId()));
                break;
        }
    }
}
