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
     * Callbacks from every request below report to this presenter.
     */
    private RecruitmentPresenter presenter;

    public RecruitmentModel(RecruitmentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A non-"y" status is reported through getDataFail with the server's info text, the same path
     * as a transport error.
     */
    @Override
    public void getPondData(String userId) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getPondData(userId)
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

    /**
     * Transport errors and non-"y" statuses share getDataFail. isLoadMore is not sent to the
     * server; it is only returned to the presenter with the page.
     */
    @Override
    public void getPondLoadMore(String userId, String tradeId, String industryId, String salaryId, String typeId, String degreeId, String workTypeId, int pageNo, String beforeText, int quick, String beforeName, String orderByValue, boolean isLoadMore) {
        RxHttpUtils.createApi(RequestInterface.class)
                .pondLoadMore(userId, tradeId, industryId, salaryId, typeId, degreeId, workTypeId, pageNo, beforeText, quick, beforeName, orderByValue)
                .compose(Transformer.<HomeDataBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeDataBean homeDataBean) {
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
     * what the server receives. degreeId is an int here, unlike the String used by
     * getPondLoadMore.
     */
    @Override
    public void getMineData(String userId, String tradeId, String industryId, String salaryId, String typeId, String hdFilter, int degreeId, String typeIdType, int pageNo, String workTypeId, String poolId, String sortOrder, String orderByValue, boolean isLoadMore) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getMineData(userId, tradeId, industryId, salaryId, typeId, hdFilter, degreeId, typeIdType, pageNo, workTypeId, poolId, sortOrder, orderByValue)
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

    /**
     * position never goes to the server; it is captured so that cancelOrderSuccess receives the
     * index the request was made for.
     */
    @Override
    public void cancelOrder(String typeId, int status, boolean filter, final int position) {
        RxHttpUtils.createApi(RequestInterface.class)
                .cancelOrders(typeId, status)
                .compose(Transformer.<ResultBean>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResultBean bean) {
                        // This is logged for every parsed response before the status is checked,
                        // so refusals appear in the log as well as successes.
                        Log.e("TAG", "取消接单返回: "+bean.getInfo() );
                        if ("y".equals(bean.getStatus())) {
                            presenter.cancelOrderSuccess(position);
                        } else {
                            presenter.getDataFail(bean.getInfo());
                        }
                    }
                });
    }

    /**
     * There is no status check: any parsed response, whatever its status, goes to
     * getPondFilterSuccess. Only transport errors reach getDataFail.
     */
    @Override
    public void getPondFilterData(String userId) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getHomeFilterData(userId)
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

    /**
     * As in getPondFilterData, the status field is not inspected before getMineFilterSuccess is
     * called.
     */
    @Override
    public void getMineFilterData(String userId) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getMineFilter(userId)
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
