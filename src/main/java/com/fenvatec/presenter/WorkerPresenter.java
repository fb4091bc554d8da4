/*
 * Connects the worker-archive screens to a WorkerModel: profile info, a paged worker list, a paged
 * application record list, confirming or changing an arrival, deleting a worker, cancelling an
 * application, deleting a record, and two filter-option lookups. Each request is forwarded to the
 * model in the order received. Each outcome returns through a Success or Fail method that passes
 * it to the view unchanged. Most row actions carry a position that comes back in the Success
 * callback beside any result. The presenter holds only the view and model references.
 */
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
     * Because the class is Serializable and neither field is transient, serializing it also writes
     * the view and model, and throws NotSerializableException if either of them is not
     * serializable.
     */
    private WorkerContract.View view;
    private WorkerModel model;
    public WorkerPresenter(WorkerContract.View view) {
        this.view = view;
        this.model = new WorkerModel(this);
    }
    @Override
    public void getInfoData(String token) {
        model.getInfoData(token);
    }

    /**
     * pageNo is a String here, not an int. Argument order must match the model exactly.
     */
    @Override
    public void getRecyclerData(String token, String pageNo, String keyword, String sex, String age,String sourceType,String state, String updateTimeOrder, boolean isLoadMore) {
        model.getRecyclerData(token, pageNo, keyword, sex, age,sourceType,state, updateTimeOrder, isLoadMore);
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

    /**
     * Takes fourteen arguments, all Strings except isLoadMore, including three update and three
     * baoming time values. Any swap among them still compiles, so keep the model's order.
     */
    @Override
    public void getRecordData( String token, String pageNo, String updateTimeOrder, String companyName, String status,String fanfei,String updateTime, String updateStartTime, String updateEndTime, String baomingTime, String baomingStartTime, String baomingEndTime, String keyword, boolean isLoadMore) {
        model.getRecordData(token, pageNo, updateTimeOrder, companyName, status,fanfei,updateTime, updateStartTime, updateEndTime, baomingTime, baomingStartTime, baomingEndTime, keyword, isLoadMore);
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
     * baomingId is a String here but an int in cancelApply and deleteItem. The result returns
     * through makesureSuccess with only the position.
     */
    @Override
    public void goMakeSure(String token, String baomingId, String arriveTime, String desc, String sign, int position) {
        model.goMakeSure(token, baomingId, arriveTime, desc, sign, position);
    }

    /**
     * remark is last here and in changeSuccess. All date and time values are Strings, so a
     * swap between them still compiles.
     */
    @Override
    public void changeArriveTime(String token,  String baomingId, String arriveTime, String desc,String arriveDate, int position,
                                 String remark) {
        model.changeArriveTime(token, baomingId, arriveTime, desc,arriveDate, position, remark);
    }

    @Override
    public void makesureSuccess(int position) {
        view.makesureSuccess(position);
    }

    @Override
    public void makesureFail(String err) {
        view.makesureFail(err);
    }

    /**
     * The view gets arriveDate, position and remark here; arriveTime and desc are not passed back.
     */
    @Override
    public void changeSuccess(String arriveDate, int position, String remark) {
        view.changeSuccess(arriveDate, position, remark);
    }

    @Override
    public void changeFail(String err) {
        view.changeFail(err);
    }

    /**
     * deleteWorker takes a workerId, not a baomingId, and its result returns through deleteSuccess
     * or deleteFail.
     */
    @Override
    public void deleteWorker(String token, int workerId, int position) {
        model.deleteWorker(token, workerId,position);
    }

    /**
     * cancelApply and deleteItem take the same int baomingId and position but report through
     * different callbacks: cancelSuccess and deleteRecordSuccess.
     */
    @Override
    public void cancelApply(String token, int baomingId,int position) {
        model.cancelApply(token, baomingId, position);
    }

    @Override
    public void deleteSuccess(int position) {
        view.deleteSuccess(position);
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
    public void deleteItem(String token, int baomingId, int position) {
        model.deleteItem(token, baomingId, position);
    }

    @Override
    public void deleteRecordSuccess(int position) {
        view.deleteRecordSuccess(position);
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
