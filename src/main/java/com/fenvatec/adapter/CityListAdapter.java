/*
 * Binds the branch cities to item_branchcity rows and drives the pinned letter header of a
 * PinnedHeaderListView. On each scroll, onScroll asks the list to redraw the header for the top
 * row. The list then calls getPinnedHeaderState for that row and configurePinnedHeader to write
 * its letter. A tap on a city's name hands the city to BranchCityActivity.returnResult.
 */
package com.fenvatec.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.BranchCityActivity;
import com.fenvatec.bean.BranchCity;
import com.fenvatec.view.PinnedHeaderListView;

import java.util.List;

/**
 * Branch cities in order of their first letter, each letter's first row headed by the letter; a
 * tap returns the city.
 */
public class CityListAdapter extends SuperLVAdapter<BranchCity> implements AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {
	public CityListAdapter(BranchCityActivity activity, List<BranchCity> cities) {
		super(activity, R.layout.item_branchcity, cities);
	}

	/**
	 * True for row 0 and for any row whose first letter differs from the row above. The list must
	 * already be grouped by letter, or a letter would head several runs.
	 */
	private boolean startsSection(int position) {
		return position == 0 || !mArrayList.get(position).getFirstLetter().equals(mArrayList.get(position - 1).getFirstLetter());
	}

	@Override
	public void initViewContent(View view, int position) {
		final BranchCity city = mArrayList.get(position);
		TextView section = (TextView) view.findViewById(R.id.city_tv_section);
		section.setText(city.getFirstLetter());
		// The letter shows only on the first row of its group; the other rows hide it with GONE,
		// so they take no space.
		section.setVisibility(startsSection(position) ? View.VISIBLE : View.GONE);
		TextView name = (TextView) view.findViewById(R.id.branchcity_tv_name);
		name.setText(city.getSecondName());
		name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BranchCityActivity) mContext).returnResult(city);
			}
		});
	}

	@Override
	public int getPinnedHeaderState(int position) {
		if (position < 0 || position >= mArrayList.size()) {
			return 0;
		}
		// Returns 2 when the next row starts a new letter, so the header is about to be pushed
		// off, and 1 otherwise. For rows A, A, B: position 0 gives 1, position 1 gives 2, and
		// position 2, the last row, gives 1.
		return position + 1 < mArrayList.size() && startsSection(position + 1) ? 2 : 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		((TextView) header.findViewById(R.id.city_tv_section)).setText(mArrayList.get(position).getFirstLetter());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
	}
}
