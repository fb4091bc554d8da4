/*
 * Binds WorkCityActivity's city list, which is grouped into titled sections, using three shared
 * DataManager collections: section titles, the first list position of each section (ascending),
 * and a map from title to that section's cities. A list position maps to its section by binary
 * search over those start positions. The city within the section is the position minus the
 * section's start. A row that starts a section shows the section header; other rows show a divider
 * line. The same mapping answers the SectionIndexer and pinned-header queries.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.WorkCityActivity;
import com.fenvatec.info.ServiceCity;
import com.fenvatec.manager.DataManager;
import com.fenvatec.view.PinnedHeaderListView;
import com.alnonor.libirary.adapter.BaseListAdapter;
import com.alnonor.libirary.adapter.annotation.Id;

import java.util.Arrays;
import java.util.List;

public class CityAdapter extends BaseListAdapter<ServiceCity> implements
		SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter,
		AbsListView.OnScrollListener {

	private WorkCityActivity mActivity;

	private DataManager mDataManager;

	public CityAdapter(Context context, List<ServiceCity> datas) {
		super(context, datas);

		// The context must be a WorkCityActivity, or the cast throws.
		this.mActivity = (WorkCityActivity) context;

		mDataManager = DataManager.getInstance();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.listitem_city;
	}

	@Override
	protected Object getViewHolder() {
		return new ViewHolder();
	}

	@Override
	protected void fillContent(ViewGroup parent, View convertView,
			Object viewholder, ServiceCity entity, final int position) {

		ViewHolder holder = (ViewHolder) viewholder;
		// 当前section下标
		final int section = getSectionForPosition(position);

		// Example: with section starts [0, 3, 7], position 5 falls in section 1 and is city 5 - 3
		// = 2 of that section.
		ServiceCity city = mDataManager.mServiceCityForSection.get(
				mDataManager.mServiceCitySections.get(section)).get(
				position - getPositionForSection(section));

		// Only the first row of each section carries the visible header.
		if (getPositionForSection(section) == position) {
			holder.mLayoutLine.setVisibility(View.GONE);
			holder.mLayoutSection.setVisibility(View.VISIBLE);
			holder.mTvSection.setText(mDataManager.mServiceCitySections
					.get(section));
		} else {
			holder.mLayoutSection.setVisibility(View.GONE);
			holder.mLayoutLine.setVisibility(View.VISIBLE);
		}
		holder.mTvName.setText(city.getName());

		holder.mTvName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Recomputed from the captured position at click time, giving the same city that
				// was bound to this row.
				int section = getSectionForPosition(position);

				ServiceCity selectedCity = mDataManager.mServiceCityForSection
						.get(mDataManager.mServiceCitySections.get(section))
						.get(position - getPositionForSection(section));
				mActivity.onCityClick(selectedCity);
			}
		});
	}

	class ViewHolder {
		@Id(id = R.id.listitem_city_layout_line)
		LinearLayout mLayoutLine;
		@Id(id = R.id.listitem_city_tv_name)
		TextView mTvName;

		@Id(id = R.id.city_layout_section)
		LinearLayout mLayoutSection;
		@Id(id = R.id.city_tv_section)
		TextView mTvSection;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Forwards the first visible row so the list can reposition and retitle its pinned header.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view)
					.configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {
		int realPosition = position;

		// 0: 不显示, 1: 显示, 2: 被下一个section顶起
		if (realPosition < 0) {
			// Negative positions hide the pinned header.
			return 0;
		}

		int section = getSectionForPosition(realPosition);
		// Past the last section getPositionForSection gives -1, so the last section's header is
		// never pushed up.
		int nextSectionPosition = getPositionForSection(section + 1);
		// Example: if the next section starts at 7, position 6 returns 2, meaning the next header
		// pushes this one up.
		if (nextSectionPosition != -1
				&& realPosition == nextSectionPosition - 1) {
			return 2;
		}

		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int realPosition = position;
		int section = getSectionForPosition(realPosition);
		// An out-of-range position gives section -1, and the header text is left unchanged.
		if (section >= 0) {
			String title = (String) getSections()[section];
			((TextView) header.findViewById(R.id.city_tv_section))
					.setText(title);
		}
	}

	@Override
	public Object[] getSections() {
		return mDataManager.mServiceCitySections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		return section >= 0
				&& section < mDataManager.mServiceCitySections.size() ? mDataManager.mServiceCitySectionPositions
				.get(section) : -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position >= 0 && position < getCount()) {
			// Searches the boxed Integer positions by natural ordering, so the start positions
			// must be stored in ascending order.
			int index = Arrays.binarySearch(
					mDataManager.mServiceCitySectionPositions.toArray(),
					position);
			// When the position is not found, the search returns -(insertion point) - 1. -index -
			// 2 then gives the section whose start precedes the position. Example: starts [0, 3,
			// 7], position 5, insertion 2, returns -3, result 1.
			return index >= 0 ? index : -index - 2;
		} else {
			return -1;
		}
	}
}
