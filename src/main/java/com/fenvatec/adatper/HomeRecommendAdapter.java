/*
 * Binds recommended entries to rows with title, rebate type, description and up to three tags,
 * showing the price only when isHide is 1 or 2. upDateRes swaps in a new isHide and data set
 * together.
 */
package com.fenvatec.adatper;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.HomeNewData;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeNewData.ParamBean.DataBean, BaseViewHolder> {
    private int isHide;

    public HomeRecommendAdapter( List<HomeNewData.ParamBean.DataBean> data,int isHide) {
        super(R.layout.home_recommend_item_layout, data);
        this.isHide = isHide;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewData.ParamBean.DataBean item) {
        helper.setText(R.id.tv_home_recommend_title, item.getTitle());
        TextView priceTv = helper.getView(R.id.tv_home_recommend_price);
        // The price view is made visible first so that recycled rows hidden earlier come back.
        priceTv.setVisibility(View.VISIBLE);
        if (isHide == 1||isHide==2){
            priceTv.setText(item.getFanfeimoney());
        }else {
            priceTv.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_home_recommend_type, item.getFanfeitype());

        helper.setText(R.id.tv_home_commend_introduce, "  |  "+item.getFanfeides());

        TextView tag1 = helper.getView(R.id.tv_home_recommend_tag1);
        TextView tag2 = helper.getView(R.id.tv_home_recommend_tag2);
        TextView tag3 = helper.getView(R.id.tv_home_recommend_tag3);
        List<String> tags = item.getTags();
        // One tag hides the second and third views, and two tags hide only the third. Any other
        // count fills all three, so that branch needs at least three tags and shows only the first
        // three of a longer list.
        if (tags.size()==1){
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            tag1.setText(tags.get(0));
        }else if (tags.size()==2){
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            tag1.setText(tags.get(0));
            tag2.setText(tags.get(1));
        }else {
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            tag1.setText(tags.get(0));
            tag2.setText(tags.get(1));
            tag3.setText(tags.get(2));
        }
    }

    /**
     * isHide is always updated, but rows are replaced and redrawn only when the new list is
     * non-empty. An empty list keeps the old rows, and the new isHide shows only when those rows
     * are next bound.
     */
    public void upDateRes(List<HomeNewData.ParamBean.DataBean> dataBeen,int type){
        this.isHide = type;
        if (dataBeen.size()>0){
            getData().clear();
            getData().addAll(dataBeen);
            notifyDataSetChanged();
        }
    }
}
