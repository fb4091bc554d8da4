/*
 * Searches job posts by keyword and narrows them by area, job type and sort order, each chosen
 * from a drop-down popup under a three-tab bar. Each selection handler stores the chosen id and
 * list position, relabels its tab, and calls resetAndQuery, which clears the paging and calls
 * queryPosts. Pull-to-refresh, load more and retry all go through queryPosts, which sends the
 * city, keyword, filters and page to networkManager with a SearchPostCallback built on this
 * activity. resetTabs repaints the tab bar from activeTab when a popup opens and again when it is
 * dismissed.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.AreaAdapter;
import com.fenvatec.adapter.JobTypeAdapter;
import com.fenvatec.adapter.ResultAdapter;
import com.fenvatec.adapter.SortOptionAdapter;
import com.fenvatec.bean.City;
import com.fenvatec.bean.JobType;
import com.fenvatec.popup.FilterPopup;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.ListHeaderView;
import com.fenvatec.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchPostActivity extends BaseFragmentActivity implements View.OnClickListener,
		PopupWindow.OnDismissListener, ContentLayout.OnTryAgainClickListener, HandyListView.OnScrollToBottomListener, RefreshListView.OnRefreshListener {
	/**
	 * areaId is the chosen area's id, sent to the server (0 for the prepended "所有" entry).
	 * areaIndex is its position in the popup list, which AreaAdapter marks.
	 */
	private int areaId; // 地区
	private int areaIndex; // 地区下标
	private int postId; // 岗位ID
	/**
	 * Position of the chosen job type in the popup list; JobTypeAdapter marks it when the popup
	 * reopens.
	 */
	private int postIndex; // 岗位下标
	/**
	 * Index of the chosen sort option, passed back to SortOptionAdapter to mark it.
	 */
	private int sortType; // 排序类型
	/**
	 * The value the server receives; onSortSelected derives it from sortType.
	 */
	private int sortOrder; // 排序依据
	// 结果数据
	private String keyword = "";     //用户搜索的词语
	List results = new ArrayList();
	private TabType activeTab = TabType.AREA;
	private LinearLayout tabBar;
	private LinearLayout areaTab;
	private LinearLayout postTab;
	private LinearLayout sortTab;
	private View areaLine;
	private View postLine;
	private View sortLine;
	private ImageView backButton;
	ContentLayout contentLayout;
	RefreshListView listView;
	private FilterPopup filterPopup;
	ResultAdapter resultAdapter;
	View footerView; // 加载更多提示信息

	int page = 1; // 加载更多时翻页参数
	int maxPage = 1; // 最大翻页参数

	boolean refreshing = false; // 是否正在刷新中
	private boolean loadingMore = false; // 是否正在加载中
	/**
	 * Set by queryPosts, and while it is true, onScrollToBottom starts no new request.
	 */
	boolean requesting;
	boolean loadMoreEnabled = false; // 当前列表加载更多是否可用

	/**
	 * 刷新时初始化分页参数
	 */
	private void resetAndQuery() {
		// Removing the footer keeps an earlier load-more footer from staying above the reset
		// results; refreshing is left for the caller to set.
		if (listView.getFooterViewsCount() > 0) {
			listView.removeFooterView(footerView);
		}

		page = 1;
		maxPage = 1;
		queryPosts();
	}

	/**
	 * 查询岗位
	 */
	private void queryPosts() {
		// The full-screen loading view appears only for a non-refresh request of page 1, such as a
		// new filter choice.
		if (!refreshing && page == 1) {
			contentLayout.showLoading();
		}
		requesting = true;
		networkManager.searchPosts(AppGlobal.currentCity.getId(), keyword, areaId, postId, sortOrder, page, new SearchPostCallback(this));
	}

	/**
	 * 初始化TAB状态
	 */
	private void resetTabs() {
		((ImageView) areaTab.getChildAt(1)).setImageResource(R.drawable.ic_arrow_gray_down);
		// Every arrow is set back to point down and only the underline of activeTab turns red;
		// onClick then flips the opened tab's arrow up, and onDismiss calls this again to put it
		// back down.
		areaLine.setBackgroundColor(getResources().getColor(
				activeTab == TabType.AREA ? R.color.bg_red : R.color.bg_gray));
		((ImageView) postTab.getChildAt(1)).setImageResource(R.drawable.ic_arrow_gray_down);
		postLine.setBackgroundColor(getResources().getColor(
				activeTab == TabType.POST ? R.color.bg_red : R.color.bg_gray));
		((ImageView) sortTab.getChildAt(1)).setImageResource(R.drawable.ic_arrow_gray_down);
		sortLine.setBackgroundColor(getResources().getColor(
				activeTab == TabType.SORT ? R.color.bg_red : R.color.bg_gray));
	}

	@Override
	protected final void initViews() {
		backButton = (ImageView) findViewById(R.id.searchpost_iv_back);
		tabBar = (LinearLayout) findViewById(R.id.main_layout_tab);
		areaTab = (LinearLayout) findViewById(R.id.main_layout_area);
		postTab = (LinearLayout) findViewById(R.id.main_layout_post);
		sortTab = (LinearLayout) findViewById(R.id.main_layout_sort);
		areaLine = findViewById(R.id.main_v_area_line);
		postLine = findViewById(R.id.main_v_post_line);
		sortLine = findViewById(R.id.main_v_sort_line);
		contentLayout = (ContentLayout) findViewById(R.id.searchpost_layout_content);
		listView = (RefreshListView) findViewById(R.id.searchpost_lv_display);
		footerView = layoutInflater.inflate(R.layout.include_foot, null);
		// Run once at start-up so the bar shows AREA, the default activeTab, underlined.
		resetTabs();
	}

	/**
	 * 处理地区选择
	 * 
	 * @param city
	 */
	public final void onAreaSelected(int position, City city) {
		// Dismissing the popup also fires onDismiss, which resets the tab arrows.
		filterPopup.dismiss();

		areaId = city.getId();
		areaIndex = position;
		// Position 0 is the prepended "所有" entry, so the tab goes back to its generic label
		// instead of showing "所有".
		if (position == 0) {
			((TextView) areaTab.getChildAt(0)).setText("区域");
		} else {
			((TextView) areaTab.getChildAt(0)).setText(city.getName());
		}
		resetAndQuery();
	}

	public final void onPostSelected(int position, JobType postType) {
		filterPopup.dismiss();

		postId = postType.getId();
		postIndex = position;
		// As with areas, position 0 is the "所有" entry added in onClick.
		if (position == 0) {
			((TextView) postTab.getChildAt(0)).setText("岗位");
		} else {
			((TextView) postTab.getChildAt(0)).setText(postType.getName());
		}
		resetAndQuery();
	}

	public final void onSortSelected(int index, String text) {
		filterPopup.dismiss();
		// Example: index 0 ("所有") and index 1 ("发布时间") both send 1, and index 2 ("工资由高到低") sends
		// 2.
		sortOrder = index == 0 || index == 1 ? 1 : 2;
		sortType = index;
		if (index == 0) {
			((TextView) sortTab.getChildAt(0)).setText("排序");
		} else {
			((TextView) sortTab.getChildAt(0)).setText(text);
		}
		resetAndQuery();
	}

	@Override
	protected final void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnScrollToBottomListener(this);

		areaTab.setOnClickListener(this);
		postTab.setOnClickListener(this);
		sortTab.setOnClickListener(this);

		// 网络提示
		contentLayout.setOnTryAgainClickListener(this);
	}

	@Override
	protected final void initData() {
		// 下拉刷新头部
		listView.setHeaderView(new ListHeaderView(this, false));

		Intent intent = getIntent();
		if(intent != null){
			// A present intent without "hotkey" sets the keyword to null.
			keyword = intent.getStringExtra("hotkey");
		}
		// The first query runs with the default filters: areaId, postId and sortOrder are all 0.
		queryPosts();
	}

	/**
	 * 重新加载
	 */
	@Override
	public final void onTry() {
		queryPosts();
	}

	/**
	 * 刷新
	 */
	@Override
	public final void onRefresh() {
		// refreshing is set first, so queryPosts skips the full-screen loading view and load more
		// is blocked.
		refreshing = true;
		resetAndQuery();
	}

	/**
	 * 加载更多
	 */
	@Override
	public final void onScrollToBottom() {
		// The request is skipped while refreshing or requesting, or once page has reached maxPage.
		if ((refreshing) || (loadingMore) || requesting || (page >= maxPage)) {
			return;
		}

		// Without loadMoreEnabled, page stays where it is and the same page is requested again.
		if (loadMoreEnabled) {
			page++;
		}
		queryPosts();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// 返回
		case R.id.searchpost_iv_back:
			finish();
			break;
		// 地区选择
		case R.id.main_layout_area:
			activeTab = TabType.AREA;
			resetTabs();
			((ImageView) areaTab.getChildAt(1)).setImageResource(R.drawable.ic_arrow_reb_up);

			// A new popup is built on every tap, sized to the width of the first tab.
			filterPopup = new FilterPopup(this, tabBar.getChildAt(0).getWidth());
			// "所有" is placed at position 0, so area positions are one ahead of getCities() indices.
			List list = new ArrayList();
			City defaultCity = new City();
			defaultCity.setId(0);
			defaultCity.setName("所有");
			list.add(defaultCity);
			list.addAll(AppGlobal.currentCity.getCities());
			// areaIndex counts the prepended entry, so it lines up with this list.
			filterPopup.setAdapter(new AreaAdapter(this, list, areaIndex));
			filterPopup.setOnDismissListener(this);
			// All three popups are anchored below areaLine, so they open at the same place.
			filterPopup.showAsDropDown(areaLine, 0, 0);
			break;
		// 岗位选择
		case R.id.main_layout_post:
			activeTab = TabType.POST;
			resetTabs();
			((ImageView) postTab.getChildAt(1)).setImageResource(R.drawable.ic_arrow_reb_up);

			filterPopup = new FilterPopup(this, tabBar.getChildAt(0).getWidth());
			List list2 = new ArrayList();
			JobType defaultJob = new JobType();
			// The placeholder job type gets only its name set here; its id is whatever init
			// leaves.
			defaultJob.init();
			defaultJob.setName("所有");
			list2.add(defaultJob);
			list2.addAll(AppGlobal.jobTypes);
			filterPopup.setAdapter(new JobTypeAdapter(this, list2, postIndex));
			filterPopup.setOnDismissListener(this);
			filterPopup.showAsDropDown(areaLine, 0, 0);
			break;
		// 排序选择
		case R.id.main_layout_sort:
			activeTab = TabType.SORT;
			resetTabs();
			((ImageView) sortTab.getChildAt(1)).setImageResource(R.drawable.ic_arrow_reb_up);

			filterPopup = new FilterPopup(this, tabBar.getChildAt(0).getWidth());
			// The order of these labels defines the indexes that onSortSelected turns into
			// sortOrder.
			filterPopup.setAdapter(new SortOptionAdapter(this, sortType, "所有", "发布时间", "工资由高到低"));
			filterPopup.setOnDismissListener(this);
			filterPopup.showAsDropDown(areaLine, 0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchpost);
	}

	@Override
	public void onDismiss() {
		// Repaints the bar after any popup closes, including one closed by a selection.
		resetTabs();
	}
}
