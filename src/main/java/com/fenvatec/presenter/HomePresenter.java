package com.fenvatec.presenter;

import com.fenvatec.bean.ALGBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeNewData;
import com.fenvatec.contract.HomeContract;
import com.fenvatec.model.HomeModel;

/**
 * Passes calls to its model and results to the view unchanged.
 */
public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View view;
    private HomeModel model;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        // The model gets this presenter so it can report results back.
        model = new HomeModel(this);
    }

    @Override
    public void getData(String auth) {
        model.getData(auth);
    }

    @Override
    public void onSuccess(HomeNewData bean) {
        view.onSuccess(bean);
    }

    @Override
    public void fail(String errorMsg) {
        view.fail(errorMsg);
    }

    @Override
    public void loadMore(String auth, String flag, String keyword, String curcompany, String taskarticlename, String employ_type, String areatype, String filtername, String filtertype, String filterflag, String filter, String toPage, boolean isLoadMore) {
        model.loadMore(auth, flag, keyword, curcompany, taskarticlename, employ_type, areatype, filtername, filtertype, filterflag, filter, toPage, isLoadMore);
    }

    @Override
    public void loadMoreSuccess(HomeDataBean bean, boolean isLoadMore) {
        view.loadMoreSuccess(bean, isLoadMore);
    }

    @Override
    public void loadMoreFail(String errorMsg) {
        view.loadMoreFail(errorMsg);
    }


    /**
     * This presenter has no result method for shareCount.
     */
    @Override
    public void shareCount(String auth) {
        model.shareCount(auth);
    }

    /**
     * stick and position go to the model, but ordersSuccess and cancelSuccess give the view only
     * position.
     */
    @Override
    public void orders(String auth, int taskId, boolean stick, int position) {
        model.orders(auth, taskId, stick, position);
    }
    @Override
    public void cancelOrders(String auth, int taskId, boolean stick, int position) {
        model.cancelOrders(auth, taskId, stick, position);
    }
    @Override
    public void ordersSuccess(int position) {
        view.ordersSuccess(position);
    }
    @Override
    public void cancelSuccess(int position) {
        view.cancelSuccess(position);
    }

    /**
     * Orders and cancelOrders share this one failure path. isVip passes through to the view
     * unchanged.
     */
    @Override
    public void ordersFail(String errorMsg, boolean isVip) {
        view.ordersFail(errorMsg, isVip);
    }

    @Override
    public void getALGInfo(String auth) {
        model.getALGInfo(auth);
    }

    @Override
    public void intoALG(ALGBean bean) {
        view.intoALG(bean);
    }

    @Override
    public void getALGFail(String errorMsg) {
        view.getALGFail(errorMsg);
    }
}
