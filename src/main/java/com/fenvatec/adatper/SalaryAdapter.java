/*
 * Lists salary entries by name through the project's BaseListAdapter. That base class gets a
 * holder from getViewHolder and a row layout from getLayoutResId, and fillContent fills each row.
 * Tapping a row hands its entity to the hosting SarlayActivity.
 */
package com.fenvatec.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.SarlayActivity;
import com.fenvatec.adatper.annotation.Id;
import com.fenvatec.bean.Salary;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.List;

public class SalaryAdapter extends BaseListAdapter<Salary> {
    public SalaryAdapter(Context ct, List<Salary> list) {
        super(ct, list);
    }

    @Override
    protected Object getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void fillContent(ViewGroup parent, View view, Object ViewHolder, final Salary entity, int position) {
        ViewHolder vh=(ViewHolder) ViewHolder;
        vh.mTvContent.setText(entity.getName());
        // The arrow shows only when the entry has sons; INVISIBLE keeps the arrow's space in the
        // row.
        if(EmptyUtil.isEmpty(entity.getSons())){
            vh.mIvArrow.setVisibility(View.INVISIBLE);
        }else{
            vh.mIvArrow.setVisibility(View.VISIBLE);
        }
        // The click casts the adapter's context to SarlayActivity, so the adapter must be created
        // with that activity as its context.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SarlayActivity)mContext).click(entity);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.listitem_salary;
    }

    class ViewHolder{
        @Id(id=R.id.listitem_city_tv_content)
        TextView mTvContent;
        @Id(id=R.id.listitem_city_iv_arrow)
        ImageView mIvArrow;
    }
}
