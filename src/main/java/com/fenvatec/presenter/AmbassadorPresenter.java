/*
 * Relays an ambassador screen's requests to AmbassadorModel and passes the model's results back to
 * the view without changing any value. The constructor stores the view and builds the model with
 * this presenter, so the model's callbacks land here and each goes to the view method of the same
 * name. Results arrive as an AmbassadorBean, AmbassadorDetailBean, SendBean or
 * RecommendCompanyBean.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.AmbassadorBean;
import com.fenvatec.bean.AmbassadorDetailBean;
import com.fenvatec.bean.RecommendCompanyBean;
import com.fenvatec.bean.SendBean;
import com.fenvatec.contract.AmbassadorContract;
import com.fenvatec.model.AmbassadorModel;

public class AmbassadorPresenter implements AmbassadorContract.Presenter {
    /**
     * Target of every forwarded result. It is assigned only in the constructor.
     */
    private AmbassadorContract.View view;
    private AmbassadorModel model;

    public AmbassadorPresenter(AmbassadorContract.View view) {
        this.view = view;
        // Passing this ties the model to this presenter, which is the only way its results reach
        // the view.
        model = new AmbassadorModel(this);
    }

    @Override
    public void getAmbassadorInfo(String token) {
        model.getAmbassadorInfo(token);
    }

    @Override
    public void getAmbassadorInfoSuccess(AmbassadorBean bean) {
        view.getAmbassadorInfoSuccess(bean);
    }

    /**
     * The only failure callback in this class. It carries text alone, so the view cannot tell from
     * it which request failed.
     */
    @Override
    public void getDataFail(String errorMsg) {
        view.getDataFail(errorMsg);
    }

    /**
     * pageNo and isLoadMore are forwarded as given. The view gets isLoadMore back with the
     * matching detail result.
     */
    @Override
    public void getDetailData(String token, int pageNo, String keyword, String order, String timeslot, String type, boolean isLoadMore) {
        model.getDetailData(token, pageNo, keyword, order, timeslot, type, isLoadMore);
    }

    @Override
    public void getDetailSuccess(AmbassadorDetailBean bean, boolean isLoadMore) {
        view.getDetailSuccess(bean, isLoadMore);
    }

    @Override
    public void getSendData(String token) {
        model.getSendData(token);
    }

    @Override
    public void getSendDataSuccess(SendBean bean) {
        view.getSendDataSuccess(bean);
    }

    @Override
    public void getCompanyData(String token) {
        model.getCompanyData(token);
    }

    @Override
    public void getCompanyDataSuccess(RecommendCompanyBean bean) {
        view.getCompanyDataSuccess(bean);
    }

    /**
     * Takes the same arguments as getDetailData but goes to the model's company detail request.
     * The result comes back through getCompanyDetailSuccess, again with isLoadMore.
     */
    @Override
    public void getCompanyDetail(String token, int pageNo, String keyword, String order, String timeslot, String type, boolean isLoadMore) {
        model.getCompanyDetail(token, pageNo, keyword, order, timeslot, type, isLoadMore);
    }

    @Override
    public void getCompanyDetailSuccess(AmbassadorDetailBean bean, boolean isLoadMore) {
        view.getCompanyDetailSuccess(bean, isLoadMore);
    }

    /**
     * Takes only the token, and this presenter has no success method for it.
     */
    @Override
    public void getCompanySendData(String token) {
        model.getCompanySendData(token);
    }
}
