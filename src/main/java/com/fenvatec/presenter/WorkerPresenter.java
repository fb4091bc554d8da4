package com.fenvatec.presenter;

import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.WorkerInfoBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.contract.WorkerContract;
import com.fenvatec.model.WorkerModel;

import java.io.Serializable;

/**
 * @desc: 个人中心-档案模块Presenter
 */

public class WorkerPresenter implements WorkerContract.Presenter , Serializable {
    /**
     * Serializing this object needs view and model to be serializable too, because neither field
     * is transient. Otherwise writing it throws NotSerializableException.
     */
    private WorkerContract.View view;
    private WorkerModel model;
    /**
     * The view is set before the model receives this presenter as its callback target.
     */
    public WorkerPresenter(WorkerContract.View view) {
        this.view = view;
        this.model = new WorkerModel(this);
    }
    @Override
    public void getInfoData(String token) {
        model.getInfoData(token);
    }

    /**
     * Both order and order2 are Strings, and page is a String here, not an int. Argument order
     * must match the model exactly.
     */
    @Override
    public void getRecyclerData(String token, String province, String city, String order_type, String order,String sort,String order2, String page, boolean isLoadMore) {
        model.getRecyclerData(token, province, city, order_type, order,sort,order2, page, isLoadMore);
    }

    @Override
    public void getInfoDataSuccess(WorkerInfoBean bean) {
        view.getInfoDataSuccess(bean);
    }

    @Override
    public void getInfoDataFail(String err) {
        view.getInfoDataFail(err);
    }

    @Override
    public void getRecyclerDataSuccess(WorkerRecyclerBean bean, boolean isLoadMore) {
        view.getRecyclerDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getRecyclerDataFail(String err) {
        view.getRecyclerDataFail(err);
    }

    @Override
    public void getRecordData( String token, String province, String city, String origin, String created_at,String sort,String order, String start, String end, String deal_type, String order_no, String operator, String page, boolean isLoadMore) {
        model.getRecordData(token, province, city, origin, created_at,sort,order, start, end, deal_type, order_no, operator, page, isLoadMore);
    }

    @Override
    public void getRecordDataSuccess(WorkerRecordBean bean, boolean isLoadMore) {
        view.getRecordDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getRecordFail(String err) {
        view.getRecordFail(err);
    }

    /**
     * Success for goMakeSure is reported through makesureSuccess with a position only.
     */
    @Override
    public void goMakeSure(String token, String order_no, String permit_number, String arrived_at, String arrived_time, int positions) {
        model.goMakeSure(token, order_no, permit_number, arrived_at, arrived_time, positions);
    }

    /**
     * cancel_reason is last here and in changeSuccess. All date and time values are Strings, so a
     * swap between them still compiles.
     */
    @Override
    public void changeArriveTime(String token,  String order_no, String arrived_at, String arrived_time,String cancel_time, int position,
                                 String cancel_reason) {
        model.changeArriveTime(token, order_no, arrived_at, arrived_time,cancel_time, position, cancel_reason);
    }

    @Override
    public void makesureSuccess(int position) {
        view.makesureSuccess(position);
    }

    @Override
    public void makesureFail(String err) {
        view.makesureFail(err);
    }

    @Override
    public void changeSuccess(String number, int position, String cancel_reason) {
        view.changeSuccess(number, position, cancel_reason);
    }

    @Override
    public void changeFail(String err) {
        view.changeFail(err);
    }

    /**
     * deleteWorker, cancelApply and deleteItem each have their own success and failure callbacks.
     * On success only an int, not the response, reaches the view.
     */
    @Override
    public void deleteWorker(String token, int order_id, int number) {
        model.deleteWorker(token, order_id,number);
    }

    @Override
    public void cancelApply(String token, int order_id,int positions) {
        model.cancelApply(token, order_id, positions);
    }

    @Override
    public void deleteSuccess(int number) {
        view.deleteSuccess(number);
    }

    @Override
    public void deleteFail(String err) {
        view.deleteFail(err);
    }

    @Override
    public void cancelSuccess(int position) {
        view.cancelSuccess(position);
    }

    @Override
    public void cancelFail(String err) {
        view.cancelFail(err);
    }

    @Override
    public void deleteItem(String token, int order_id, int number) {
        model.deleteItem(token, order_id, number);
    }

    @Override
    public void deleteRecordSuccess(int point) {
        view.deleteRecordSuccess(point);
    }

    @Override
    public void deleteRecordFail(String err) {
        view.deleteRecordFail(err);
    }

    @Override
    public void getFilterData(String token) {
        model.getFilterData(token);
    }

    @Override
    public void getFilterSuccess(DataBaseFilterBaen filterBaen) {
        view.getFilterSuccess(filterBaen);
    }

    @Override
    public void getRecordFilterData(String token) {
        model.getRecordFilterData(token);
    }

    @Override
    public void getRecordFilterDataSuccess(RecordFilterBean bean) {
        view.getRecordFilterDataSuccess(bean);
    }
}
