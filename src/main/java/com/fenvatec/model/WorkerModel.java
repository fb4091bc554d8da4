/*
 * Sends worker requests to the server and reports each outcome to the WorkerPresenter given at
 * construction. The requests cover profile info, a paged worker list, paged application records,
 * arrival confirmation, arrival-time changes, deletions, cancellation and two filter option sets.
 * Seven calls go through RxHttpUtils with Transformer.switchSchedulers and a CommonObserver;
 * goMakeSure and changeArriveTime use Net's service API with a plain RxJava Observer. Apart from
 * the two filter calls, a response counts as success only when its status equals "y". Values such
 * as position, isLoadMore, arriveDate and remark are never part of a request; each observer
 * captures them and hands them back to the presenter with the result.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.WorkerInfoBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.bean.WorkerResultBean;
import com.fenvatec.contract.WorkerContract;
import com.fenvatec.presenter.WorkerPresenter;
import com.fenvatec.units.Net;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class WorkerModel implements WorkerContract.Model, Serializable {

    /**
     * Receiver of every result and failure. It is assigned once in the constructor and read later
     * inside each observer when a response arrives.
     */
    private WorkerPresenter presenter;

    public WorkerModel(WorkerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fetches the worker profile. On status "y" the presenter gets the whole bean; on any other
     * status it gets the bean's info text through getInfoDataFail, the same method the library's
     * error message goes to.
     */
    @Override
    public void getInfoData(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getWorkerInfoData(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WorkerInfoBean>() {
                    @Override
                    protected void onSuccess(WorkerInfoBean bean) {
                        // Writing "y".equals(...) means a null status takes the failure branch
                        // instead of throwing. For example, status "n" sends getInfo() to
                        // getInfoDataFail.
                        if ("y".equals(bean.getStatus())) {
                            presenter.getInfoDataSuccess(bean);
                        } else {
                            presenter.getInfoDataFail(bean.getInfo());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getInfoDataFail(errorMsg);
                    }

                    // Returning true asks CommonObserver not to show its own toast, so the
                    // presenter's fail callback alone decides how an error is shown.
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                });
    }

    /**
     * Requests one page of the worker list with every filter passed as a string exactly as given.
     * isLoadMore is not sent; it comes back with the bean. For example, pageNo "2" with isLoadMore
     * true ends in getRecyclerDataSuccess(bean, true), so the caller knows which kind of load the
     * page answers.
     */
    @Override
    public void getRecyclerData(String token, String pageNo, String keyword, String sex, String age, String sourceType, String state, String updateTimeOrder, boolean isLoadMore) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getWorkerRecyclerData(token, pageNo, keyword, sex, age, sourceType, state, updateTimeOrder)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WorkerRecyclerBean>() {
                    @Override
                    protected void onSuccess(WorkerRecyclerBean bean) {
                        // A non-"y" status and a library error both end in getRecyclerDataFail, so
                        // the presenter sees one failure path with only text.
                        if ("y".equals(bean.getStatus())) {
                            presenter.getRecyclerDataSuccess(bean, isLoadMore);
                        } else {
                            presenter.getRecyclerDataFail(bean.getInfo());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getRecyclerDataFail(errorMsg);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                });
    }

    /**
     * Requests one page of application records. The filter strings go to getWorkerRecordData in
     * the order it declares them; since all are strings, swapping two still compiles but sends
     * each value under the other's name. isLoadMore stays local and returns with the bean.
     */
    @Override
    public void getRecordData(String token, String pageNo, String updateTimeOrder, String companyName, String status, String fanfei, String updateTime, String updateStartTime, String updateEndTime, String baomingTime, String baomingStartTime, String baomingEndTime, String keyword, boolean isLoadMore) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getWorkerRecordData(token, pageNo, updateTimeOrder, companyName, status, fanfei, updateTime, updateStartTime, updateEndTime, baomingTime, baomingStartTime, baomingEndTime, keyword)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WorkerRecordBean>() {
                    @Override
                    protected void onSuccess(WorkerRecordBean bean) {
                        // A "y" status reports the bean with isLoadMore; any other status sends
                        // the info text to getRecordFail.
                        if ("y".equals(bean.getStatus())) {
                            presenter.getRecordDataSuccess(bean, isLoadMore);
                        } else {
                            presenter.getRecordFail(bean.getInfo());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg) {

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Confirms arrival for the application baomingId, sending arriveTime, desc and sign. position
     * is not sent and is given to makesureSuccess only after a "y" status.
     */
    @Override
    public void goMakeSure(String token, String baomingId, String arriveTime, String desc, String sign, int position) {
        Net.getInstance().getServiceApi().goMakeSure(token, baomingId, arriveTime, desc, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BillResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BillResultBean resultBean) {
                        // Any status other than "y" sends the server's info text to makesureFail.
                        if ("y".equals(resultBean.getStatus())) {
                            presenter.makesureSuccess(position);
                        } else {
                            presenter.makesureFail(resultBean.getInfo());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Throwable.getMessage() may be null for exceptions built without a
                        // message, so makesureFail can receive null here.
                        presenter.makesureFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends only token, baomingId, arriveTime and desc. arriveDate, position and remark stay in
     * this closure and reach changeSuccess only after a "y" status, together with the row index
     * the caller gave.
     */
    @Override
    public void changeArriveTime(String token, String baomingId, String arriveTime, String desc, String arriveDate, int position, String remark) {
        Net.getInstance().getServiceApi().changeArriveTime(token, baomingId, arriveTime, desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BillResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BillResultBean resultBean) {
                        // Same status rule as goMakeSure: "y" means success, anything else,
                        // including null, means changeFail with the info text.
                        if ("y".equals(resultBean.getStatus())) {
                            presenter.changeSuccess(arriveDate, position, remark);
                        } else {
                            presenter.changeFail(resultBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in goMakeSure, the message passed on may be null.
                        presenter.changeFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes a worker by numeric id. On a "y" status the presenter gets back position, the row
     * index the caller passed; otherwise it gets the server's info text.
     */
    @Override
    public void deleteWorker(String token, int workerId, int position) {
        RxHttpUtils.createApi(RequestInterface.class)
                .deleteWorker(token, workerId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WorkerResultBean>() {
                    @Override
                    protected void onSuccess(WorkerResultBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.deleteSuccess(position);
                        } else {
                            presenter.deleteFail(bean.getInfo());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                });
    }

    /**
     * Cancels the application baomingId through the API method canaelApply. It reports
     * cancelSuccess(position) on a "y" status and cancelFail with the info text otherwise.
     */
    @Override
    public void cancelApply(String token, int baomingId, int position) {
        RxHttpUtils.createApi(RequestInterface.class)
                .canaelApply(token, baomingId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WorkerResultBean>() {
                    @Override
                    protected void onSuccess(WorkerResultBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.cancelSuccess(position);
                        } else {
                            presenter.cancelFail(bean.getInfo());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                });
    }

    /**
     * Removes one application record rather than a worker. It calls deleteRecordItem, parses a
     * ResultBean and reports through deleteRecordSuccess or deleteRecordFail.
     */
    @Override
    public void deleteItem(String token, int baomingId, int position) {
        RxHttpUtils.createApi(RequestInterface.class)
                .deleteRecordItem(token, baomingId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onSuccess(ResultBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.deleteRecordSuccess(position);
                        } else {
                            presenter.deleteRecordFail(bean.getInfo());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                });
    }

    /**
     * Loads filter options for the worker list. The bean goes to getFilterSuccess without a status
     * check, so a response whose status is not "y" is still delivered as a success.
     */
    @Override
    public void getFilterData(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getDataBaseFilterData(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<DataBaseFilterBaen>() {
                    @Override
                    protected void onSuccess(DataBaseFilterBaen bean) {
                        presenter.getFilterSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Loads filter options for the record list the same way, with no status check, and delivers
     * them to getRecordFilterDataSuccess.
     */
    @Override
    public void getRecordFilterData(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getRecordFilterData(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<RecordFilterBean>() {
                    @Override
                    protected void onSuccess(RecordFilterBean bean) {
                        presenter.getRecordFilterDataSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }
}
