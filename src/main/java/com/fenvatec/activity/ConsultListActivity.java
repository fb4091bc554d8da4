/*
 * Shows a paged list fetched through networkManager.getConsultList for the type id passed in the
 * launching intent. initData requests page 1, and pull-to-refresh and the content layout's
 * try-again action both reset paging through reloadFirstPage. Reaching the list bottom asks for
 * further pages. The isRefreshing, isLoadingMore and canLoadNext flags decide which loads may
 * start and whether the page index moves forward, and ConsultListCallback is handed each request.
 */
package com.fenvatec.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.ConsultListAdapter;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.ListHeaderView;
import com.fenvatec.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ConsultListActivity extends BaseFragmentActivity implements View.OnClickListener, ContentLayout.OnTryAgainClickListener, HandyListView.OnScrollToBottomListener, RefreshListView.OnRefreshListener {

	private ImageView backButton;
	
	ContentLayout contentLayout;
	RefreshListView listView;
	View footerView;
	private ImageView footerLoading;
	ConsultListAdapter adapter;
	List items = new ArrayList();
	
	/**
	 * Both start at 1, so onScrollToBottom starts no load while totalPages stays at 1.
	 */
	int pageIndex = 1;
	int totalPages = 1;
	
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	boolean canLoadNext = false;
	
	private int typeId;
	private Animation loadingAnimation;
	
	/**
	 * 重新加载第一页
	 */
	private void reloadFirstPage(){
		// 如果已经有底部控件, 要先移除
		if (listView.getFooterViewsCount() > 0) {
			listView.removeFooterView(footerView);
		}
		// Resetting totalPages to 1 as well blocks bottom-scroll loads while the first page is
		// being fetched again.
		pageIndex = 1;
		totalPages = 1;
		loadData();
	}
	
	private void loadData() {
		// 如果是刷新动作, 在刷新过程中不会显示加载页面
		if (!isRefreshing && pageIndex==1) {
			contentLayout.showLoading();
		}
		
		// This is set before the request goes out, so onScrollToBottom cannot start a second load
		// on top of this one.
		isLoadingMore = true;
		networkManager.getConsultList(typeId, pageIndex, new ConsultListCallback(this));
	}
	 
	@Override
	public final void onRefresh() {
		reloadFirstPage();
	}

	@Override
	public final void onTry() {
		// Marking this as a refresh makes loadData skip contentLayout.showLoading for this reload.
		isRefreshing = true;
		reloadFirstPage();
	}

	@Override
	public final void onScrollToBottom() {
		if (!isRefreshing && !isLoadingMore && pageIndex < totalPages) {
			// Without canLoadNext, the same page is requested again. For example, with pageIndex 2
			// of 5 this requests page 3 when canLoadNext is true, and page 2 again otherwise.
			if (canLoadNext)
				pageIndex++;
			loadData();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consultlist_iv_back:
			finish();
			break;
		}
	}

	@Override
	protected final void initViews() {
		// 用于查找所有控件
		backButton = (ImageView) findViewById(R.id.consultlist_iv_back);
		contentLayout = (ContentLayout) findViewById(R.id.consultlist_layout_content);
		listView = (RefreshListView) findViewById(R.id.consultlist_lv_display);
		footerView = layoutInflater.inflate(
				R.layout.include_foot, null);
		footerLoading = (ImageView) footerView.findViewById(R.id.foot_iv_loading);
	}

	@Override
	protected final void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnScrollToBottomListener(this);
		contentLayout.setOnTryAgainClickListener(this);
	}
	
	@Override
	protected final void initData() {
		
		typeId = getIntent().getIntExtra("typeid", 0);
		// The adapter is given the same items list instance, so what it shows is whatever is in
		// items.
		adapter = new ConsultListAdapter(this, items);
		listView.setHeader(new ListHeaderView(this,false));
		loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading);
		// The animation is started once here, and reloadFirstPage only detaches the footer view
		// without recreating it.
		footerLoading.startAnimation(loadingAnimation);
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultlist);
	}
	
	
	
}
