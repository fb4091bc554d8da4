/*
 * Relays the home screen's requests to HomeModel and forwards each result the model reports to the
 * view unchanged. The requests cover the first data load, paged and filtered lists, share
 * counting, taking and cancelling orders, and ALG info. The model is built with this presenter, so
 * its callbacks arrive here.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.ALGBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeNewData;
import com.fenvatec.contract.HomeContract;
import com.fenvatec.model.HomeModel;

public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View view;
    private HomeModel model;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        model = new HomeModel(this);
    }

    @Override
    public void getData(String token) {
        model.getData(token);
    }

    @Override
    public void onSuccess(HomeNewData bean) {
        view.onSuccess(bean);
    }

    @Override
    public void fail(String errorMsg) {
        view.fail(errorMsg);
    }

    /**
     * Thirteen arguments pass to the model in the given order, all strings except isLoadMore, so
     * swapping two still compiles. isLoadMore returns with the HomeDataBean in loadMoreSuccess.
     */
    @Override
    public void loadMore(String token, String fanfei, String orderLight, String area, String timeslot, String order, String pageNo, String keyword, String sex, String age, String ageStart, String ageEnd, boolean isLoadMore) {
        model.loadMore(token, fanfei, orderLight, area, timeslot, order, pageNo, keyword, sex, age, ageStart, ageEnd, isLoadMore);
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
     * No method in this class reports a shareCount result.
     */
    @Override
    public void shareCount(String token) {
        model.shareCount(token);
    }

    /**
     * isOrders and position go to the model, but ordersSuccess and cancelSuccess give the view only
     * position.
     */
    @Override
    public void orders(String token, int zhaopinId, boolean isOrders, int position) {
        model.orders(token, zhaopinId, isOrders, position);
    }
    /**
     * Takes the same arguments as orders but goes to the model's cancel request. Success comes
     * back through cancelSuccess.
     */
    @Override
    public void cancelOrders(String token, int zhaopinId, boolean isOrders, int position) {
        model.cancelOrders(token, zhaopinId, isOrders, position);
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
     * Orders and cancelOrders share this one failure path. isOrders passes through to the view
     * unchanged.
     */
    @Override
    public void ordersFail(String errorMsg, boolean isOrders) {
        view.ordersFail(errorMsg, isOrders);
    }

    @Override
    public void getALGInfo(String token) {
        model.getALGInfo(token);
    }

    @Override
    public void intoALG(ALGBean bean) {
        view.intoALG(bean);
    }

    /**
     * Failure of getALGInfo reaches the view as text; success goes through intoALG with the bean.
     */
    @Override
    public void getALGFail(String errorMsg) {
        view.getALGFail(errorMsg);
    }
}
