/*
 * Issues the ambassador and company requests for AmbassadorPresenter and reports each result back
 * to it. Every method builds the API from RequestInterface with RxHttpUtils, switches threads with
 * Transformer.switchSchedulers and subscribes a CommonObserver. A transport error and a response
 * whose status is not "y" both reach presenter.getDataFail, the latter with the response's info
 * text. Only a "y" status reaches the method's own success callback. The two paged calls return
 * their isLoadMore flag unchanged, so the presenter can append or replace.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.AmbassadorBean;
import com.fenvatec.bean.AmbassadorDetailBean;
import com.fenvatec.bean.RecommendCompanyBean;
import com.fenvatec.bean.SendBean;
import com.fenvatec.contract.AmbassadorContract;
import com.fenvatec.presenter.AmbassadorPresenter;

public class AmbassadorModel implements AmbassadorContract.Model{
    /**
     * Set once by the constructor; every callback in this class reports through it.
     */
    private AmbassadorPresenter presenter;

    public AmbassadorModel(AmbassadorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAmbassadorInfo(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getAmbassadorInfo(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<AmbassadorBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AmbassadorBean ambassadorBean) {
                        // Writing the check as "y".equals means a missing status does not throw;
                        // it takes the failure branch along with any other value.
                        if ("y".equals(ambassadorBean.getStatus())) {
                            presenter.getAmbassadorInfoSuccess(ambassadorBean);
                        } else {
                            // The response's info text goes out through the same getDataFail as
                            // network error messages, so the presenter sees both kinds of failure
                            // alike.
                            presenter.getDataFail(ambassadorBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getDetailData(String token, int pageNo, String keyword, String order, String timeslot, String type, boolean isLoadMore) {
        // The page number and the four filter strings are sent as given. isLoadMore is not sent
        // and only travels in the closure to the success callback.
        RxHttpUtils.createApi(RequestInterface.class)
                .getAmbassadorDetail(token,pageNo,keyword,order,timeslot,type)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<AmbassadorDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AmbassadorDetailBean ambassadorDetailBean) {
                        if ("y".equals(ambassadorDetailBean.getStatus())) {
                            // isLoadMore is the captured parameter of this call, so each response
                            // carries the flag of the request that produced it, even when several
                            // requests are in flight.
                            presenter.getDetailSuccess(ambassadorDetailBean,isLoadMore);
                        } else {
                            presenter.getDataFail(ambassadorDetailBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getSendData(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getSendData(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SendBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SendBean sendBean) {
                        if ("y".equals(sendBean.getStatus())) {
                            // A successful send-data response is forwarded whole; the presenter
                            // reads its fields.
                            presenter.getSendDataSuccess(sendBean);
                        } else {
                            presenter.getDataFail(sendBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getCompanyData(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getCompanyData(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<RecommendCompanyBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(RecommendCompanyBean recommendCompanyBean) {
                        if ("y".equals(recommendCompanyBean.getStatus())) {
                            // The recommended-company response arrives as a RecommendCompanyBean
                            // and goes to its own callback, separate from the ambassador results.
                            presenter.getCompanyDataSuccess(recommendCompanyBean);
                        } else {
                            presenter.getDataFail(recommendCompanyBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getCompanyDetail(String token, int pageNo, String keyword, String order, String timeslot, String type, boolean isLoadMore) {
        // Returns the same AmbassadorDetailBean type as getDetailData, but reports through
        // getCompanyDetailSuccess, which keeps the company list apart from the ambassador list in
        // the presenter.
        RxHttpUtils.createApi(RequestInterface.class)
                .getCompanyDetail(token,pageNo,keyword,order,timeslot,type)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<AmbassadorDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AmbassadorDetailBean ambassadorDetailBean) {
                        if ("y".equals(ambassadorDetailBean.getStatus())) {
                            // The captured isLoadMore is passed back with the company page so the
                            // presenter can append it or replace the list.
                            presenter.getCompanyDetailSuccess(ambassadorDetailBean,isLoadMore);
                        } else {
                            presenter.getDataFail(ambassadorDetailBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getCompanySendData(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getCompanySendData(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SendBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SendBean sendBean) {
                        if ("y".equals(sendBean.getStatus())) {
                            // Reports through getSendDataSuccess, the callback getSendData also
                            // uses, so both send results arrive on one presenter method.
                            presenter.getSendDataSuccess(sendBean);
                        } else {
                            presenter.getDataFail(sendBean.getInfo());
                        }
                    }
                });
    }
}
