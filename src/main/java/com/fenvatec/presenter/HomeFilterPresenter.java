/*
 * Fetches filter option sets for home, orders, database, record, task and return-order screens
 * through HomeFilterModel and forwards the results to the view. Each request takes only the token.
 * The model is built with this presenter, so its callbacks arrive here and pass straight through.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.TaskFilterBean;
import com.fenvatec.contract.HomeFilterContract;
import com.fenvatec.model.HomeFilterModel;

public class HomeFilterPresenter implements HomeFilterContract.Presenter{
    private HomeFilterContract.View view;
    private HomeFilterModel model;

    public HomeFilterPresenter(HomeFilterContract.View view){
        this.view = view;
        model = new HomeFilterModel(this);
    }

    @Override
    public void getHomeFilterData(String token) {
        model.getHomeFilterData(token);
    }

    @Override
    public void getOrdersFilterData(String token) {
        model.getOrdersFilterData(token);
    }

    /**
     * getSuccess and getFail name no request. They carry a HomeFilterBean or text without saying
     * whether the home or the orders filter produced it.
     */
    @Override
    public void getSuccess(HomeFilterBean bean) {
        view.getSuccess(bean);
    }

    @Override
    public void getFail(String error) {
        view.getFail(error);
    }

    @Override
    public void getDatabaseFilterData(String token) {
        model.getDatabaseFilterData(token);
    }

    @Override
    public void getDatabaseFilterDataSuccesss(DataBaseFilterBaen bean) {
        view.getDatabaseFilterDataSuccesss(bean);
    }

    /**
     * The database, record and task failure callbacks take no argument, so the view learns only
     * that the request failed. The return-order failure carries text.
     */
    @Override
    public void getDatabaseFilterDataFail() {
        view.getDatabaseFilterDataFail();
    }

    @Override
    public void getRecordFilterData(String token) {
        model.getRecordFilterData(token);
    }

    @Override
    public void getRecordFilterDataSuccess(RecordFilterBean bean) {
        view.getRecordFilterDataSuccess(bean);
    }

    @Override
    public void getRecordFilterDataFail() {
        view.getRecordFilterDataFail();
    }

    @Override
    public void getTaskFilterData(String token) {
        model.getTaskFilterData(token);
    }

    @Override
    public void getTaskFilterDataSuccess(TaskFilterBean bean) {
        view.getTaskFilterDataSuccess(bean);
    }

    @Override
    public void getTaskFilterDataFail() {
        view.getTaskFilterDataFail();
    }

    @Override
    public void getReturnOrderFilterData(String token) {
        model.getReturnOrderFilterData(token);
    }

    /**
     * Carries a HomeFilterBean, the same type as getSuccess, but through its own callback so the
     * view can keep the two apart.
     */
    @Override
    public void getReturnOrderFilterDataSuccess(HomeFilterBean bean) {
        view.getReturnOrderFilterDataSuccess(bean);
    }

    @Override
    public void getReturnOrderFilterDataFail(String error) {
        view.getReturnOrderFilterDataFail(error);
    }
}
