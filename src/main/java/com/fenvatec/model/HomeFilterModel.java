/*
 * Fetches option lists for several filter requests, each taking only the token, and hands the
 * parsed bean to the HomeFilterPresenter from the constructor. No method here checks a status
 * field: whatever bean onSuccess delivers goes straight to the presenter. Failures split two ways.
 * The home and orders requests forward the error text to getFail, while the database, record, task
 * and return-order requests call fail callbacks that take no arguments. Every method returns at
 * once, and results arrive later through the presenter.
 */
package com.fenvatec.model;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.TaskFilterBean;
import com.fenvatec.contract.HomeFilterContract;
import com.fenvatec.presenter.HomeFilterPresenter;

public class HomeFilterModel implements HomeFilterContract.Model {

    private HomeFilterPresenter presenter;

    public HomeFilterModel(HomeFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getHomeFilterData(String token) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getHomeFilterData(token)
                .compose(Transformer.<HomeFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeFilterBean homeFilterBean) {
                        // The bean is passed on without a "y" check, so a reply carrying a non-"y"
                        // status still reaches getSuccess.
                        presenter.getSuccess(homeFilterBean);
                    }
                });
    }

    @Override
    public void getOrdersFilterData(String token) {
        // Uses the same HomeFilterBean type and the same getSuccess and getFail callbacks as
        // getHomeFilterData, so the callback itself does not say which of the two requests
        // answered.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getOrdersFilterData(token)
                .compose(Transformer.<HomeFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The error is also written to the Android log under the tag "TAG" before
                        // the presenter is told.
                        Log.e("TAG", "onError: "+errorMsg );
                        presenter.getFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeFilterBean homeFilterBean) {
                        presenter.getSuccess(homeFilterBean);
                    }
                });
    }

    /**
     * Its failure callback receives no error text.
     */
    @Override
    public void getDatabaseFilterData(String token) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getDataBaseFilterData(token)
                .compose(Transformer.<DataBaseFilterBaen>switchSchedulers())
                .subscribe(new CommonObserver<DataBaseFilterBaen>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDatabaseFilterDataFail();
                    }

                    @Override
                    protected void onSuccess(DataBaseFilterBaen dataBaseFilterBaen) {
                        presenter.getDatabaseFilterDataSuccesss(dataBaseFilterBaen);
                    }
                });
    }

    @Override
    public void getRecordFilterData(String token) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getRecordFilterData(token)
                .compose(Transformer.<RecordFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<RecordFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getRecordFilterDataFail();
                    }

                    @Override
                    protected void onSuccess(RecordFilterBean recordFilterBean) {
                        presenter.getRecordFilterDataSuccess(recordFilterBean);
                    }
                });
    }

    @Override
    public void getTaskFilterData(String token) {
        // The same getTaskFilterData request is also made by OtherModel.getFilterData, which sends
        // its result to a different presenter.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getTaskFilterData(token)
                .compose(Transformer.<TaskFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<TaskFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getTaskFilterDataFail();
                    }

                    @Override
                    protected void onSuccess(TaskFilterBean taskFilterBean) {
                        presenter.getTaskFilterDataSuccess(taskFilterBean);
                    }
                });
    }

    @Override
    public void getReturnOrderFilterData(String token) {
        // The reply is parsed as HomeFilterBean, like the home and orders lists, but success goes
        // to its own getReturnOrderFilterDataSuccess callback.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getReturnOrderFilterData(token)
                .compose(Transformer.<HomeFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<HomeFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Failure shares getRecordFilterDataFail with getRecordFilterData, so the
                        // presenter receives the same signal for either request.
                        presenter.getRecordFilterDataFail();
                    }

                    @Override
                    protected void onSuccess(HomeFilterBean bean) {
                        presenter.getReturnOrderFilterDataSuccess(bean);
                    }
                });
    }
}
