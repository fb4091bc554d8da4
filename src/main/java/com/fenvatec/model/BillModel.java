/*
 * Fetches the bill info, bill list, task list and recommendation list for BillPresenter, each with
 * its own success and fail callback. Three calls go through RxHttpUtils with
 * Transformer.switchSchedulers and a CommonObserver. getBillTaskData instead uses the Net service
 * API with explicit schedulers and a plain RxJava Observer. In every method, a response with
 * status "y" goes to the matching success callback. Any other status passes its info text to the
 * matching fail callback.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.BIllTaskBean;
import com.fenvatec.bean.BillInfoBean;
import com.fenvatec.bean.BillRecommendBean;
import com.fenvatec.bean.BillRecyclerBean;
import com.fenvatec.contract.BillContract;
import com.fenvatec.presenter.BillPresenter;
import com.fenvatec.units.Net;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BillModel implements BillContract.Model {
    private BillPresenter presenter;

    public BillModel(BillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getInfoData(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getBillInfoData(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BillInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BillInfoBean billInfoBean) {
                        // "y".equals keeps a missing status from throwing; it is routed to
                        // getInfoFail like any other non-"y" value.
                        if ("y".equals(billInfoBean.getStatus())) {
                            presenter.getInfoSuccess(billInfoBean);
                        } else {
                            presenter.getInfoFail(billInfoBean.getInfo());
                        }
                    }
                });
    }

    /**
     * pageNo is a String here and is passed through unchanged, unlike the int page numbers used by
     * the other models.
     */
    @Override
    public void getBillRecyclerData(String token, String pageNo) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getBillRecyclerData(token, pageNo)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BillRecyclerBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BillRecyclerBean billRecyclerBean) {
                        if ("y".equals(billRecyclerBean.getStatus())) {
                            // The whole list bean goes to the presenter; this model does not track
                            // pages.
                            presenter.getRecyclerSuccess(billRecyclerBean);
                        } else {
                            presenter.getRecyclerFail(billRecyclerBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getBillTaskData(String token, String pageNo) {
        // Runs the request on the io scheduler and delivers results on the Android main thread, so
        // the presenter callbacks may touch views.
        Net.getInstance().getServiceApi()
                .getBillTaskData(token, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BIllTaskBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BIllTaskBean bIllTaskBean) {
                        // In a plain Observer the status check sits in onNext, where the
                        // CommonObserver calls place it in onSuccess.
                        if ("y".equals(bIllTaskBean.getStatus())) {
                            presenter.getTaskSuccess(bIllTaskBean);
                        } else {
                            presenter.getTaskFail(bIllTaskBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBillRecommendData(String token, String pageNo) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getBillRecommendData(token, pageNo)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BillRecommendBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BillRecommendBean billRecommendBean) {
                        if ("y".equals(billRecommendBean.getStatus())) {
                            // On a "y" status the recommendation bean is forwarded whole;
                            // getRecommendFail receives only the info text.
                            presenter.getRecommendSuccess(billRecommendBean);
                        } else {
                            presenter.getRecommendFail(billRecommendBean.getInfo());
                        }
                    }
                });
    }
}
