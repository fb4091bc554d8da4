/*
 * Shows the cities of one filter group as checkable chips, keeping each chip's checked state on
 * its bean and redrawing the whole list after every click. In multi mode, any number of chips may
 * be checked. Each toggle in that mode is reported to ChangeGroupState together with this group's
 * position. In single mode, at most one chip stays checked and no state callback is made.
 * Multi-mode toggles and single-mode selections are logged as a "Filter-keyword" analytics event
 * carrying the city name.
 */
package com.fenvatec.adatper;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.units.ChangeGroupState;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChildRecyclerAdapter extends BaseQuickAdapter<HomeFilterBean.AreaBean.CitysBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * Receives (name, group position, new checked state) after each multi-mode toggle.
     */
    private ChangeGroupState state;
    private boolean canMulti;
    /**
     * Passed back with every change so the receiver knows which group the city belongs to.
     */
    private int groupPosition;


    public ChildRecyclerAdapter(List<HomeFilterBean.AreaBean.CitysBean> data, boolean canMulti, int groupPosition, ChangeGroupState state) {
        super(R.layout.child_item_layout, data);
        this.canMulti = canMulti;
        this.groupPosition = groupPosition;
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFilterBean.AreaBean.CitysBean item) {

        View relativeLayout = helper.getView(R.id.rl_filter_child);
        ImageView imageView = helper.getView(R.id.img_filter_child);
        // The background and tick follow the checked flag; GONE removes the tick's space when
        // unchecked.
        if (item.isChecked()) {
            relativeLayout.setBackgroundResource(R.drawable.filter_checked_true_bk);
            imageView.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.filter_checked_false_bk);
            imageView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_filter_child, item.getName());
        // The position tag is cast back to int in onClick to find the clicked bean.
        helper.itemView.setTag(getData().indexOf(item));
        helper.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        List<HomeFilterBean.AreaBean.CitysBean> data = getData();
        if (canMulti) {
            // The flag is flipped before the redraw and the callback, so both see the new value.
            data.get(position).setChecked(!getData().get(position).isChecked());
            notifyDataSetChanged();
            // For example, toggling an unchecked "X" in group 2 calls change("X", 2, true).
            state.change(data.get(position).getName(), groupPosition,getData().get(position).isChecked());
            MobclickAgent.onEvent(mContext,"Filter-keyword",data.get(position).getName());

        } else {
            //已经是选中状态
            if (data.get(position).isChecked()) {
                // Clicking the only checked chip unchecks it, leaving none selected and logging no
                // event.
                data.get(position).setChecked(false);
                notifyDataSetChanged();
            } else {
                // All chips are cleared and then the clicked one is checked, so exactly one stays
                // checked, e.g. if chip 0 was checked and chip 3 is clicked, 0 clears and 3
                // checks.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);

                MobclickAgent.onEvent(mContext,"Filter-keyword",data.get(position).getName());
                notifyDataSetChanged();

            }

        }

    }
}
