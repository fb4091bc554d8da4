/*
 * Fills listitem_city rows for BaseListAdapter with each City's name, plus an arrow when the city
 * has sons. Tapping a row hands that City to CityActivity.click, so the adapter's context must be
 * a CityActivity. The ViewHolder fields carry @Id annotations naming the views they stand for.
 */
package com.fenvatec.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.CityActivity;
import com.fenvatec.adatper.annotation.Id;
import com.fenvatec.bean.City;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.List;

public class CityAdapter extends BaseListAdapter<City> {

    public CityAdapter(Context context, List<City> list) {
        super(context, list);
    }

    @Override
    protected Object getViewHolder() {
        // Returns a fresh holder whose @Id fields name the row's views; fillContent casts it back
        // from Object.
        return new ViewHolder();
    }

    @Override
    protected void fillContent( ViewGroup parent, View convertView, Object view , final City entity, int pos) {
        ViewHolder holder = (ViewHolder) view;
        holder.mTvContent.setText(entity.getName());

        // The arrow shows only when sons is non-empty; INVISIBLE keeps the name column aligned.
        if (EmptyUtil.isEmpty(entity.getSons()))
            holder.mIvArrow.setVisibility(View.INVISIBLE);
        else
            holder.mIvArrow.setVisibility(View.VISIBLE);

        // The listener is set on every fill, so a reused row reports its current entity; the cast
        // fails if mContext is not a CityActivity.
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((CityActivity) mContext).click(entity);
                    }
                }
        );

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.listitem_city;
    }

    class ViewHolder {
        @Id(id = R.id.listitem_city_iv_arrow)
        ImageView mIvArrow;

        @Id(id = R.id.listitem_city_tv_content)
        TextView mTvContent;
    }
}
