/*
 * Runs the search screen's three queries and its two order actions, each as one asynchronous
 * RequestInterface call through RxHttpUtils with switchSchedulers and a CommonObserver, and
 * reports to the presenter given at construction. Each query has its own pair of success and fail
 * callbacks. pageNo is both sent to the server and captured by the observer, so the presenter gets
 * it back alongside the bean. The two order actions report refusals through getDatabaseFail, which
 * the database query also uses. In all five methods a transport error calls nothing on the
 * presenter; only responses that arrive lead to a callback.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.contract.SearchContract;
import com.fenvatec.presenter.SearchPresenter;

/**
 * description: 搜索页面Model
 */
public class SearchModel implements SearchContract.Model {

    /**
     * The only state this model keeps. It receives every result.
     */
    private SearchPresenter presenter;

    public SearchModel(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSearchData(String token, String keyword, final int pageNo, int order, String fanfei, String sex, final boolean isLoadMore) {
        // order is an int here, while the other two queries pass ordering as a String. pageNo and
        // isLoadMore are captured, so a call for page 2 with isLoadMore true hands searchSuccess
        // the bean together with 2 and true.
        RxHttpUtils.createApi(RequestInterface.class)
                .getSearchData(token, keyword, pageNo, order, fanfei, sex)
                .compose(Transformer.<HomeDataBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(HomeDataBean bean) {
                        // A null or non-"y" status goes to searchFail with the bean's info text.
                        if ("y".equals(bean.getStatus())) {
                            presenter.searchSuccess(bean, pageNo, isLoadMore);
                        } else {
                            presenter.searchFail(bean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getDatabaseSearchData(String token, String keyword, final int pageNo, String sourceType, String state, String updateTimeOrder) {
        // keyword, sourceType, state and updateTimeOrder are sent as given. pageNo comes back to
        // getDatabaseSuccess together with the WorkerRecyclerBean.
        RxHttpUtils.createApi(RequestInterface.class)
                .getDatabaseSearchData(token, keyword, pageNo, sourceType, state, updateTimeOrder)
                .compose(Transformer.<WorkerRecyclerBean>switchSchedulers())
                .subscribe(new CommonObserver<WorkerRecyclerBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(WorkerRecyclerBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.getDatabaseSuccess(bean, pageNo);
                        } else {
                            presenter.getDatabaseFail(bean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getRecordSearchData(String token, String keyword, final int pageNo, String status, String fanfei, String updateTimeOrder) {
        // Same pattern for records: status, fanfei and updateTimeOrder are sent as given. The
        // WorkerRecordBean and pageNo go to getRecordSuccess, and refusals go to getRecordFail.
        RxHttpUtils.createApi(RequestInterface.class)
                .getRecordSearchData(token, keyword, pageNo, status, fanfei, updateTimeOrder)
                .compose(Transformer.<WorkerRecordBean>switchSchedulers())
                .subscribe(new CommonObserver<WorkerRecordBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(WorkerRecordBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.getRecordSuccess(bean, pageNo);
                        } else {
                            presenter.getRecordFail(bean.getInfo());
                        }
                    }
                });
    }

    /**
     * Only token and zhaopinId reach the server; position is kept for cancelSuccess. A refusal is
     * reported through getDatabaseFail, which the database search also uses.
     */
    @Override
    public void cancelOrders(String token, int zhaopinId, boolean isOrders, final int position) {
        RxHttpUtils.createApi(RequestInterface.class)
                .cancelOrders(token, zhaopinId)
                .compose(Transformer.<ResultBean>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(ResultBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.cancelSuccess(position);
                        } else {
                            presenter.getDatabaseFail(bean.getInfo());
                        }
                    }
                });
    }

    /**
     * Only token and zhaopinId are sent. On a "y" status, position goes to ordersSuccess; a refusal
     * also goes to getDatabaseFail.
     */
    @Override
    public void orders(String token, int zhaopinId, boolean isOrders, final int position) {
        // Same request shape and callback path as cancelOrders, but it calls the orders endpoint.
        RxHttpUtils.createApi(RequestInterface.class)
                .orders(token, zhaopinId)
                .compose(Transformer.<ResultBean>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(ResultBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.ordersSuccess(position);
                        } else {
                            presenter.getDatabaseFail(bean.getInfo());
                        }
                    }
                });
    }
}
