/*
 * Shows a list of posters, one image per row: each row inflates poster_item_lyout, and Glide loads
 * the item's show_img_all address into the row's img_poster view.
 */
package com.fenvatec.adatper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.R;
import com.fenvatec.bean.PosterBean;

import java.util.List;

public class PosterAdapter extends BaseQuickAdapter<PosterBean.ParamBean.DataBean, BaseViewHolder> {

    public PosterAdapter(List<PosterBean.ParamBean.DataBean> data) {
        super(R.layout.poster_item_lyout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PosterBean.ParamBean.DataBean item) {
        ImageView img_poter_poter = helper.getView(R.id.img_poster);
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle,
        // and a new request on a recycled row replaces the image it showed before.
        Glide.with(mContext).load(item.getShow_img_all()).into(img_poter_poter);

    }
}
