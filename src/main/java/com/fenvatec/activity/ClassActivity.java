/*
 * Shows a paged, pull-to-refresh list of course sets and opens ClassDetailActivity with the tapped
 * item's id. ClassPresenter fetches pages using the stored token. Its isGetMore flag routes the
 * response either to appending (load more) or to replacing the whole list (first load and
 * refresh). pageNo holds the page last requested and is rolled back when a load-more fails or
 * returns nothing. An empty-state image follows the adapter's item count.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.adatper.ClassAdapter;
import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.PlayerBean;
import com.fenvatec.contract.ClassContract;
import com.fenvatec.presenter.ClassPresenter;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 *
 *     课程列表
 */
public class ClassActivity extends BaseOtherActivity implements ClassContract.View, OnRefreshLoadMoreListener, View.OnClickListener {
	private RecyclerView mRecycler;
	private SmartRefreshLayout mRefresh;
	private ImageView mImgAgain;
	private ClassPresenter presenter;
	private ClassAdapter adapter;
	/**
	 * Last requested page, starting at 1; onRefresh resets it and onLoadMore advances it.
	 */
	private int pageNo = 1;
	private View mImgBack;
	private View mImgEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class);

	}

	@Override
	void initView() {
		mImgAgain = findViewById(R.id.img_class_again);
		mRecycler = findViewById(R.id.rv_class);
		mRefresh = findViewById(R.id.srl_class);
		mImgBack = findViewById(R.id.img_class_back);
		mImgEmpty = findViewById(R.id.img_class_empty);
		// Created here; initData and the refresh handlers call it.
		presenter = new ClassPresenter(this);
	}

	@Override
	void initData() {
		mRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
		// Starts with no data. The first page arrives in getClassSetSuccess with isGetMore false
		// and replaces it.
		adapter = new ClassAdapter(null);
		mRecycler.setAdapter(adapter);
		presenter.getClassSetData(Util.getToken(this),pageNo,false);


	}


	@Override
	void setListener() {
		mRefresh.setOnRefreshLoadMoreListener(this);
		mImgBack.setOnClickListener(this);
		// Needs the adapter created in initData. The tapped item is cast to
		// ClassSetBean.ParamBean.DataBean and its id is passed as the "id" extra.
		adapter.setOnItemClickListener((adapter, view, position) -> {
			int cardid = ((ClassSetBean.ParamBean.DataBean)adapter.getData().get(position)).getId();
			Intent intent = new Intent(ClassActivity.this,ClassDetailActivity.class);
			intent.putExtra("id",cardid);
			startActivity(intent);
		});
		// Only full data-set changes toggle the empty image: it is shown when the adapter holds 0
		// items and hidden otherwise.
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				if (adapter.getData().size() == 0){
					mImgEmpty.setVisibility(View.VISIBLE);
				}else {
					mImgEmpty.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void getClassSetSuccess(ClassSetBean data, boolean isGetMore) {
		List<ClassSetBean.ParamBean.DataBean> datas = data.getParam().getData();
		if (isGetMore){
			//加载数据
			if (datas.size() == 0){
				Toast.makeText(context, "已加载全部数据", Toast.LENGTH_SHORT).show();
				// For example, if pageNo was 2, onLoadMore made it 3. An empty page 3 sets it back
				// to 2, so the next load-more asks for 3 again.
				pageNo--;
			}else{
				adapter.addData(datas);
			}
			// The loading indicator is finished only if a load-more gesture started it.
			if (mRefresh.isLoading()){

				mRefresh.finishLoadMore();
			}
		}else{
			// Refresh and the first load replace everything. During the initial call no refresh is
			// in progress, so finishRefresh is skipped.
			adapter.replaceData(datas);
			if (mRefresh.isRefreshing()){
				mRefresh.finishRefresh();
			}
		}
	}

	@Override
	public void getClassSetFail(String error) {
		// Only a load-more advanced pageNo, so only that case rolls it back; a refresh has already
		// reset it to 1. Both indicators are closed as failed before the error text goes to
		// Util.loginAgain.
		if (mRefresh.isLoading()){
			pageNo--;
			mRefresh.finishLoadMore(false);
		}
		if (mRefresh.isRefreshing()){
			mRefresh.finishRefresh(false);
		}
		Util.loginAgain(error,ClassActivity.this);
	}


	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// pageNo moves forward before the request; a failed or empty load-more rolls it back.
		pageNo++;
		presenter.getClassSetData(Util.getToken(this),pageNo,true);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {

		pageNo = 1;
		presenter.getClassSetData(Util.getToken(this),pageNo,false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.img_class_back:
				finish();
				break;
		}
	}

	/**
	 * The detail, like and player callbacks of ClassContract.View are empty here; this screen only
	 * requests the course-set list.
	 */
	@Override
	public void getClassDetailSuccess(ClassDetailBean data, boolean isLoadMore) {

	}

	@Override
	public void likeSuccess(BillResultBean data) {

	}

	@Override
	public void getPlayerSuccess(PlayerBean data) {

	}
}
