/*
 * Connects the other-module list views to an OtherModel: the pond list, the mine list, the record
 * list, filter options and a yes/no order action. Each request is forwarded to the model with its
 * arguments in the same order. Each result arrives through a Success method or the shared
 * getDataFile and is passed to the view unchanged. Pond and mine results both arrive as
 * OtherPondBean and are kept apart only by which callback carries them. The presenter keeps no
 * state besides the view and model.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.OtherPondBean;
import com.fenvatec.bean.OtherRecordBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.TaskFilterBean;
import com.fenvatec.contract.OtherContract;
import com.fenvatec.model.OtherModel;

/**
 * @desc: 其他模块Presenter
 */

public class OtherPresenter implements OtherContract.Presenter {
    private OtherContract.View view;
    private OtherModel model;

    public OtherPresenter(OtherContract.View view) {
        this.view = view;
        // The view is assigned first, so it is already set when the model receives this presenter.
        this.model = new OtherModel(this);
    }

    /**
     * Every filter argument is a String, so a swapped order, area or timeslot still compiles. Keep
     * the order identical to the model's.
     */
    @Override
    public void getPondData(String token, String order, String area, String timeslot, String type, String keyword, int pageNo, boolean isLoadMore) {
        model.getPondData(token, order, area, timeslot, type, keyword, pageNo, isLoadMore);
    }

    @Override
    public void getMineData(String token, String order, String area, String timeslot, String type, String keyword, int pageNo, boolean isLoadMore) {
        model.getMineData(token, order, area, timeslot, type, keyword, pageNo, isLoadMore);
    }

    @Override
    public void getRecordData(String token, String order, String timeslot, String status, int pageNo, boolean isLoadMore) {
        model.getRecordData(token, order, timeslot, status, pageNo, isLoadMore);
    }

    @Override
    public void getFilterData(String token) {
        model.getFilterData(token);
    }

    @Override
    public void getPondDataSuccess(OtherPondBean bean, boolean isLoadMore) {
        view.getPondDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getMineDataSuccess(OtherPondBean bean, boolean isLoadMore) {
        view.getMineDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getRecordDataSuccess(OtherRecordBean bean, boolean isLoadMore) {
        view.getRecordDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getFilterDataSuccess(TaskFilterBean bean) {
        view.getCFilterDataSuccess(bean);
    }

    @Override
    public void getDataFile(String err) {
        view.getDataFile(err);
    }

    @Override
    public void optionOrder(String token, int orderId, String yesNo, int position) {
        // yesNo is passed on as an untouched String, and position comes back in optionOrderSuccess
        // alongside the result.
        model.optionOrder(token, orderId, yesNo, position);
    }

    @Override
    public void optionOrderSuccess(ResultBean bean, int position) {
        view.optionOrderSuccess(bean, position);
    }
}
