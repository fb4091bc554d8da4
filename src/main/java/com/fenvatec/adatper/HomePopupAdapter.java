/*
 * Lists rebate options with their alias and amount plus unit. Type 2 shows a checkbox for picking
 * at most one option, and isHide 1 shows the description line. The choice is kept in each bean's
 * choose flag: onClick rewrites all flags and redraws, and positionChoose reports the result.
 */
package com.fenvatec.adatper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.HomePopupBean;

import java.util.List;

public class HomePopupAdapter extends BaseQuickAdapter<HomePopupBean, BaseViewHolder> implements View.OnClickListener {
    private int type;
    private int isHide;

    public HomePopupAdapter(List<HomePopupBean> data,int type,int isHide) {
        super(R.layout.home_recycler_popup_item_layout, data);
        this.type = type;
        this.isHide = isHide;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePopupBean item) {
        helper.setText(R.id.tv_home_popup_item_form, item.getFanfeitype1alias());
        helper.setText(R.id.tv_home_popup_item_price, item.getFanfeimoney1()+item.getFanfeiunit1());
        CheckBox checkBox = helper.getView(R.id.cb_home_popup_item_choose);
        if (type==2){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }

        TextView introduce = helper.getView(R.id.tv_home_popup_item_introduce);
        TextView flag4 = helper.getView(R.id.tv_home_popup_item_flag4);
        // Both views are first made visible so a row hidden by an earlier bind is restored; only
        // isHide 1 keeps them and fills in the description.
        flag4.setVisibility(View.VISIBLE);
        introduce.setVisibility(View.VISIBLE);
        if (isHide==1){
            introduce.setText(item.getFanfeides1());
        }else {
            flag4.setVisibility(View.GONE);
            introduce.setVisibility(View.GONE);
        }
        checkBox.setChecked(item.isChoose());
        checkBox.setTag(getData().indexOf(item));
        checkBox.setOnClickListener(this);
    }


    /**
     * The checkbox has already flipped when this runs, so isChecked is the new state: checking
     * clears every other option and keeps this one, and unchecking leaves none chosen.
     */
    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        CheckBox cb = (CheckBox) view;
        if (cb.isChecked()) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setChoose(false);
            }
            getData().get(pos).setChoose(true);
        }else {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setChoose(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the 1-based position of the first chosen option, or 0 when none is chosen; for
     * example, a choice of the third item gives 3.
     */
    public int positionChoose(){
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChoose()){
                return i+1;
            }
        }
        return 0;
    }
}
