/*
 * Lists cities for CityOpenActivity and colours the city whose id matches selectCity with
 * color_C80000, leaving the others color_323232. Tapping a row stores that city as selected,
 * redraws the list so the highlight moves, and reports the city to the activity. setSelectCity
 * must be called before the first row is bound, and the context must be a CityOpenActivity for the
 * click cast.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.CityOpenActivity;
import com.fenvatec.info.City;
import com.alnonor.libirary.adapter.BaseListAdapter;
import com.alnonor.libirary.adapter.annotation.Id;

import java.util.List;

public class CityOpenAdapter extends BaseListAdapter<City> {

	public CityOpenAdapter(Context context, List<City> datas) {
		super(context, datas);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.listitem_cityopen;
	}

	@Override
	protected Object getViewHolder() {
		return new ViewHolder();
	}

	@Override
	protected void fillContent(ViewGroup parent, View convertView,
			Object viewholder, City entity, final int position) {
		ViewHolder holder = (ViewHolder) viewholder;
		holder.mTvCity.setText(get(position).getName());

		// Matches by id rather than by object, so a selected City taken from another list still
		// highlights its row.
		if (selectCity.getId() == get(position).getId()) {
			holder.mTvCity.setTextColor(mContext.getResources().getColor(
					R.color.color_C80000));
		} else {
			holder.mTvCity.setTextColor(mContext.getResources().getColor(
					R.color.color_323232));
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectCity(get(position));
				// Redrawing here moves the highlight before the activity handles the click.
				notifyDataSetChanged();
				((CityOpenActivity) mContext).onCityClick(get(position));
			}
		});
	}

	class ViewHolder {
		@Id(id = R.id.listitem_cityopen_tvcity)
		TextView mTvCity;
	}

	private City selectCity;

	public void setSelectCity(City selectCity) {
		this.selectCity = selectCity;
	}

}
