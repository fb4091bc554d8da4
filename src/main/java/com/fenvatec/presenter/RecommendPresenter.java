/*
 * Forwards paged requests for personal recommendation data to a RecommendModel built with this
 * presenter, and passes the resulting bean with its isLoadMore flag, or an error string, back to
 * the view unchanged.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.RecommendPersonalBean;
import com.fenvatec.contract.RecommendContract;
import com.fenvatec.model.RecommendModel;

public class RecommendPresenter implements RecommendContract.Presenter {
    private RecommendContract.View view;
    private RecommendModel model;

    public RecommendPresenter(RecommendContract.View view) {
        this.view = view;
        model = new RecommendModel(this);
    }

    @Override
    public void getPersonalData(String token, int pageNo, boolean isLoadMore) {
        // isLoadMore goes to the model and returns beside the bean in getPersonalDataSuccess.
        model.getPersonalData(token, pageNo, isLoadMore);
    }

    @Override
    public void getDataFail(String err) {
        view.getDataFail(err);
    }

    @Override
    public void getPersonalDataSuccess(RecommendPersonalBean bean, boolean isLoadMore) {
        view.getPersonalDataSuccess(bean, isLoadMore);
    }
}
