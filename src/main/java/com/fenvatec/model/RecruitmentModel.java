/*
 * Issues the recruitment screen's network requests through the RequestInterface that RxHttpUtils
 * builds, and routes each outcome to the presenter passed in at construction. Each method builds
 * the API, sends one request, applies switchSchedulers and subscribes a CommonObserver whose error
 * path calls getDataFail. The pond, load-more, mine-data and cancel requests treat a response as a
 * success only when its status is "y". The two filter requests forward whatever bean arrives.
 * Values such as isLoadMore and position are not sent; the observer captures them and hands them
 * back with the result.
 */
package com.fenvatec.model;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.RecruitmentMineBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.contract.RecruitmentContract;
import com.fenvatec.presenter.RecruitmentPresenter;

/**
 * description: 招聘页面Model
 */
public class RecruitmentModel implements RecruitmentContract.Model {

    /**
     * This one reference receives the results of all six requests. Failures from every one of them
     * meet in getDataFail, which is given only a message.
     */
    private RecruitmentPresenter presenter;

    public RecruitmentModel(RecruitmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getPondData(String token) {
        // Requests the pond list with only the token. No filter or page number is sent.
        RxHttpUtils.createApi(RequestInterface.class)
                .getPondData(token)
                .compose(Transformer.<HomeDataBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeDataBean homeDataBean) {
                        if ("y".equals(homeDataBean.getStatus())) {
                            presenter.getPondDataSuccess(homeDataBean);
                        } else {
                            presenter.getDataFail(homeDataBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getPondLoadMore(String token, String fanfei, String fcate, String orderLight, String area, String timeslot, String order, int pageNo, String sex, int age, String ageStart, String ageEnd, boolean isLoadMore) {
        // Twelve values are forwarded by position, so their order must match pondLoadMore in
        // RequestInterface. For example, swapping sex and ageStart here would send each value in
        // the other's slot.
        RxHttpUtils.createApi(RequestInterface.class)
                .pondLoadMore(token, fanfei, fcate, orderLight, area, timeslot, order, pageNo, sex, age, ageStart, ageEnd)
                .compose(Transformer.<HomeDataBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeDataBean homeDataBean) {
                        // On "y", isLoadMore comes back with the bean to getPondLoadMoreSuccess.
                        // Any other status, null included, reports getInfo() instead.
                        if ("y".equals(homeDataBean.getStatus())) {
                            presenter.getPondLoadMoreSuccess(homeDataBean, isLoadMore);
                        } else {
                            presenter.getDataFail(homeDataBean.getInfo());
                        }
                    }
                });
    }

    /**
     * Arguments are passed on in the order they are declared, so reordering either list changes
     * what the server receives. pageNo and age are ints here, as in getPondLoadMore.
     */
    @Override
    public void getMineData(String token, String fanfei, String orderLight, String area, String timeslot, String order, int pageNo, String sex, int age, String ageStart, String ageEnd, String type, String status, boolean isLoadMore) {
        // Unlike the pond query, this one carries type and status but no fcate, and its result is
        // a RecruitmentMineBean.
        RxHttpUtils.createApi(RequestInterface.class)
                .getMineData(token, fanfei, orderLight, area, timeslot, order, pageNo, sex, age, ageStart, ageEnd, type, status)
                .compose(Transformer.<RecruitmentMineBean>switchSchedulers())
                .subscribe(new CommonObserver<RecruitmentMineBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(RecruitmentMineBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.getMineDataSuccess(bean, isLoadMore);
                        } else {
                            presenter.getDataFail(bean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void cancelOrder(String token, int zhaopinId, boolean isOrders, final int position) {
        // Only token and zhaopinId are sent to the server. position is captured and returned
        // unchanged to cancelOrderSuccess.
        RxHttpUtils.createApi(RequestInterface.class)
                .cancelOrders(token, zhaopinId)
                .compose(Transformer.<ResultBean>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResultBean bean) {
                        // The server's info text is logged before the status check, so it appears
                        // for refusals and successes alike.
                        Log.e("TAG", "取消接单返回: "+bean.getInfo() );
                        if ("y".equals(bean.getStatus())) {
                            presenter.cancelOrderSuccess(position);
                        } else {
                            presenter.getDataFail(bean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getPondFilterData(String token) {
        // There is no status check here: every bean that arrives goes to getPondFilterSuccess,
        // whatever its status.
        RxHttpUtils.createApi(RequestInterface.class)
                .getHomeFilterData(token)
                .compose(Transformer.<HomeFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeFilterBean homeFilterBean) {
                        presenter.getPondFilterSuccess(homeFilterBean);
                    }
                });
    }

    @Override
    public void getMineFilterData(String token) {
        // Same shape as the pond filter request but on the getMineFilter endpoint. The bean goes
        // to getMineFilterSuccess without a status check.
        RxHttpUtils.createApi(RequestInterface.class)
                .getMineFilter(token)
                .compose(Transformer.<HomeFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeFilterBean bean) {
                        presenter.getMineFilterSuccess(bean);
                    }
                });
    }
}
