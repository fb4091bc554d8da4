/*
 * Shows one category of posters as a three-column grid with pull-to-refresh and load-more, and
 * opens a detail screen for a tapped poster. The category id comes from the arguments.
 * onActivityCreated wires the views, creates the PosterPresenter and requests page 1. The refresh
 * and load-more callbacks move pageNo and call the presenter again. The presenter answers through
 * the PosterContract.View methods, which replace or append the adapter data and close whichever
 * gesture is running.
 */
package com.fenvatec.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatec.R;
import com.fenvatec.activity.PosterDetailActivity;
import com.fenvatec.adatper.PosterAdapter;
import com.fenvatec.bean.ChangeNameBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.PosterBean;
import com.fenvatec.bean.PosterDetailBean;
import com.fenvatec.contract.PosterContract;
import com.fenvatec.presenter.PosterPresenter;
import com.fenvatec.units.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class PosterFragment extends Fragment implements PosterContract.View, OnRefreshLoadMoreListener {

    /**
     * Captured in onAttach and used as the context for the layout manager, the token lookup and
     * the detail intent.
     */
    private Activity activity;
    private SmartRefreshLayout mSmartView;
    private RecyclerView mRecycler;
    private View inflateView;
    private PosterAdapter adapter;
    private int cateId;
    private PosterPresenter presenter;
    /**
     * The page last requested: reset to 1 by a refresh, raised by one for each load-more and
     * lowered again when that load fails.
     */
    private int pageNo = 1;

    public static PosterFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", id);
        PosterFragment posterFragment = new PosterFragment();
        posterFragment.setArguments(bundle);
        return posterFragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_poster_layout, container, false);
        return inflateView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cateId = getArguments().getInt("cateId");
        mSmartView = inflateView.findViewById(R.id.srl_poster);
        mRecycler = inflateView.findViewById(R.id.rv_poster);
        mSmartView.setOnRefreshLoadMoreListener(this);
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        // Starts empty; the first answer fills it through replaceData because the initial request
        // passes isLoadMore as false.
        adapter = new PosterAdapter(null);
        mRecycler.setAdapter(adapter);
        presenter = new PosterPresenter(this);
        // This first load runs without a refresh gesture, so getPosterDataSuccess finds
        // isRefreshing false and has nothing to finish.
        presenter.getPosterData(Util.getToken(activity), pageNo, cateId, false);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Log.e("TAG", "onActivityCreated: 条目被点击" + position);
            // The cast expects every adapter item to be a PosterBean.ParamBean.DataBean, the
            // element type of the lists given to replaceData and addData.
            int id = ((PosterBean.ParamBean.DataBean) adapter.getData().get(position)).getId();
            Intent intent = new Intent(activity, PosterDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });
    }

    @Override
    public void getPosterDataSuccess(PosterBean posterBean, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.addData(posterBean.getParam().getData());
            if (mSmartView.isLoading())
                mSmartView.finishLoadMore();
        } else {
            adapter.replaceData(posterBean.getParam().getData());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }
    }

    @Override
    public void getMineShareImgSuccess(MineShareBean mineShareBean) {

    }

    @Override
    public void changeNameSuccess(ChangeNameBean changeNameBean) {

    }

    @Override
    public void getDataFail(String error) {
        if (mSmartView != null) {
            if (mSmartView.isLoading()) {
                // Undoing the increment from onLoadMore makes the next load-more ask again for the
                // page that failed. For example, if page 3 fails, pageNo goes back to 2 and the
                // next pull requests 3.
                pageNo--;
                mSmartView.finishLoadMore(false);
            }
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh(false);
            }
        }
        // Every failure message is also passed to Util.loginAgain, whichever gesture was running.
        Util.loginAgain(error, activity);
    }

    @Override
    public void getPosterDetailSuccess(PosterDetailBean posterDetailBean) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so the presenter receives the new number, e.g. 1 becomes
        // 2 on the first load-more.
        pageNo++;
        presenter.getPosterData(Util.getToken(activity), pageNo, cateId, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and passes false, so the result replaces the list instead of
        // being appended.
        pageNo = 1;
        presenter.getPosterData(Util.getToken(activity), pageNo, cateId, false);
    }
}
