/*
 * Lists job position entries by name on top of BaseListAdapter, which asks this class for the row
 * layout, a holder object and the content of each row. A row shows an arrow only when its entry
 * has sons, and clicking any row hands the entry to the hosting GangweiActivity.
 */
package com.fenvatec.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.GangweiActivity;
import com.fenvatec.adatper.annotation.Id;
import com.fenvatec.bean.GangWei;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.List;

public class GangWeiAdapter extends BaseListAdapter<GangWei> {

    public GangWeiAdapter(Context context, List<GangWei> list) {
        super(context, list);
    }

    @Override
    protected Object getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void fillContent(ViewGroup parent, View view, Object inholder, final GangWei entity, int position) {
        ViewHolder holder = (ViewHolder) inholder;
        holder.mTvContent.setText(entity.getName());
        // INVISIBLE, unlike GONE, still reserves the arrow's space in the row layout.
        if (EmptyUtil.isEmpty(entity.getSons())) {
            holder.mIvArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvArrow.setVisibility(View.VISIBLE);
        }
        // The cast requires the adapter's context to be a GangweiActivity; any other context
        // throws ClassCastException on click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GangweiActivity) mContext).click(entity);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.listitem_gangwei;
    }

    class ViewHolder {
        @Id(id = R.id.listitem_city_tv_content)
        TextView mTvContent;
        @Id(id = R.id.listitem_city_iv_arrow)
        ImageView mIvArrow;
    }
}
