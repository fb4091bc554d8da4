/*
 * Passes a bill screen's requests for info, the bill list, tasks and recommendations to BillModel
 * and forwards each success or failure from the model to the view unchanged. The model is built
 * with this presenter, so its callbacks come back here. Page numbers travel as strings and no
 * load-more flag is passed, so each success callback gives the view only the bean.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.BIllTaskBean;
import com.fenvatec.bean.BillInfoBean;
import com.fenvatec.bean.BillRecommendBean;
import com.fenvatec.bean.BillRecyclerBean;
import com.fenvatec.contract.BillContract;
import com.fenvatec.model.BillModel;

public class BillPresenter implements BillContract.Presenter {
    private BillContract.View view;
    private BillModel model;

    public BillPresenter(BillContract.View view) {
        this.view = view;
        // The model gets this presenter as its receiver for every result below.
        model = new BillModel(this);
    }

    @Override
    public void getInfoData(String token) {
        model.getInfoData(token);
    }

    @Override
    public void getBillRecyclerData(String token, String pageNo) {
        model.getBillRecyclerData(token, pageNo);
    }

    @Override
    public void getInfoSuccess(BillInfoBean bean) {
        view.getInfoSuccess(bean);
    }

    @Override
    public void getInfoFail(String errorMsg) {
        view.getInfoFail(errorMsg);
    }

    /**
     * Each kind of data has its own success and fail pair, so the view can tell list, task and
     * recommendation failures apart.
     */
    @Override
    public void getRecyclerSuccess(BillRecyclerBean bean) {
        view.getRecyclerSuccess(bean);
    }

    @Override
    public void getRecyclerFail(String errorMsg) {
        view.getRecyclerFail(errorMsg);
    }
    @Override
    public void getBillTaskData(String token,String pageNo){
        model.getBillTaskData(token,pageNo);
    }
    @Override
    public void getBillRecommendData(String token,String pageNo){
        model.getBillRecommendData(token,pageNo);
    }
    @Override
    public void getTaskSuccess(BIllTaskBean bean){
        view.getTaskSuccess(bean);
    }
    @Override
    public void getTaskFail(String error){
        view.getTaskFail(error);
    }
    @Override
    public void getRecommendSuccess(BillRecommendBean bean){
        view.getRecommendSuccess(bean);
    }
    @Override
    public void getRecommendFail(String error){
        view.getRecommendFail(error);
    }
}
