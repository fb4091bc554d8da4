/*
 * Loads one page of personal recommendations through the RequestInterface that RxHttpUtils builds,
 * and reports to the presenter given at construction. A response whose status is "y" goes to
 * getPersonalDataSuccess together with the caller's isLoadMore flag. Any other status, null
 * included, and any transport error go to getDataFail.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.RecommendPersonalBean;
import com.fenvatec.contract.RecommendContract;
import com.fenvatec.presenter.RecommendPresenter;

/**
 * description: 推荐页面Model
 */
public class RecommendModel implements RecommendContract.Model {

    private RecommendPresenter presenter;

    public RecommendModel(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getPersonalData(String token, int pageNo, final boolean isLoadMore) {
        // Only token and pageNo are sent. isLoadMore is captured by the observer and returned
        // unchanged, so the same request code serves calls with either flag value.
        RxHttpUtils.createApi(RequestInterface.class)
                .getPersonalRecommend(token, pageNo)
                .compose(Transformer.<RecommendPersonalBean>switchSchedulers())
                .subscribe(new CommonObserver<RecommendPersonalBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(RecommendPersonalBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.getPersonalDataSuccess(bean, isLoadMore);
                        } else {
                            presenter.getDataFail(bean.getInfo());
                        }
                    }
                });
    }
}
