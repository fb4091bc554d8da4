/*
 * Loads two filtered, paged lists and a record list for OtherPresenter, fetches filter options,
 * and sends a yesNo choice for an order. Each method fires one RxHttpUtils request and returns,
 * and the observer later calls the presenter stored at construction. Every failure goes to
 * getDataFile with a message, whether it comes from the network or from a non-"y" status. The
 * presenter therefore sees all failures alike. The caller's isLoadMore or position travels only
 * inside the observer and is returned on success.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.OtherPondBean;
import com.fenvatec.bean.OtherRecordBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.TaskFilterBean;
import com.fenvatec.contract.OtherContract;
import com.fenvatec.presenter.OtherPresenter;

public class OtherModel implements OtherContract.Model{

    private OtherPresenter presenter;

    public OtherModel(OtherPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * pageNo is sent along with the filters. isLoadMore is not sent and only returns through
     * getPondDataSuccess.
     */
    @Override
    public void getPondData(String token,String order,String area,String timeslot,String
                        type, String keyword,int pageNo,boolean isLoadMore) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getOtherPondData(token,order,area,timeslot,type,keyword,pageNo)
                .compose(Transformer.<OtherPondBean>switchSchedulers())
                .subscribe(new CommonObserver<OtherPondBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(OtherPondBean otherPondBean) {
                        // getPondData and getMineData share the OtherPondBean reply type but
                        // report success through separate callbacks, which is what keeps the two
                        // lists apart for the presenter.
                        if ("y".equals(otherPondBean.getStatus())) {
                            presenter.getPondDataSuccess(otherPondBean,isLoadMore);
                        }else {
                            presenter.getDataFile(otherPondBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getMineData(String token,String order,String area,String timeslot,String
            type, String keyword,int pageNo,boolean isLoadMore) {
        // Same parameters and reply type as getPondData; only the request, getOtherMineData, and
        // the success callback differ.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getOtherMineData(token,order,area,timeslot,type,keyword,pageNo)
                .compose(Transformer.<OtherPondBean>switchSchedulers())
                .subscribe(new CommonObserver<OtherPondBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(OtherPondBean otherPondBean) {
                        if ("y".equals(otherPondBean.getStatus())) {
                            presenter.getMineDataSuccess(otherPondBean,isLoadMore);
                        }else {
                            presenter.getDataFile(otherPondBean.getInfo());
                        }
                    }
                });
    }

    /**
     * The record list takes no area, type or keyword filter, and replies with its own
     * OtherRecordBean.
     */
    @Override
    public void getRecordData(String token,String order,String timeslot,String status,int pageNo,boolean isLoadMore) {
        // The status argument is a request filter sent to the server and is unrelated to the
        // reply's getStatus check below.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getOtherRecordData(token,order,timeslot,status,pageNo)
                .compose(Transformer.<OtherRecordBean>switchSchedulers())
                .subscribe(new CommonObserver<OtherRecordBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(OtherRecordBean recordBean) {
                        // For example, getRecordData(token, order, timeslot, status, 3, true)
                        // requests page 3 and, on "y", calls getRecordDataSuccess(bean, true); a
                        // failure on that page reaches getDataFile without the page or the flag.
                        if ("y".equals(recordBean.getStatus())) {
                            presenter.getRecordDataSuccess(recordBean,isLoadMore);
                        }else {
                            presenter.getDataFile(recordBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getFilterData(String token) {
        // Sends the same getTaskFilterData request as HomeFilterModel.getTaskFilterData; unlike
        // the list calls here, the bean reaches getFilterDataSuccess without a status check.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getTaskFilterData(token)
                .compose(Transformer.<TaskFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<TaskFilterBean>() {   //与任务的过滤相同
                    @Override
                    protected void onError(String errorMsg) {
                        // Filter failures share getDataFile with list failures, so a failed filter
                        // load and a failed page look the same to the presenter.
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(TaskFilterBean filterBean) {
                        presenter.getFilterDataSuccess(filterBean);
                    }
                });
    }

    /**
     * yesNo is sent as given together with orderId. position is not sent and comes back with a
     * "y" result in optionOrderSuccess.
     */
    @Override
    public void optionOrder(String token, int orderId, String yesNo, int position) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .optionOtherOrder(token,orderId,yesNo)
                .compose(Transformer.<ResultBean>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResultBean bean) {
                        // A "y" reply passes both the ResultBean and position to
                        // optionOrderSuccess; other statuses send the info text to getDataFile,
                        // and position is not passed on.
                        if ("y".equals(bean.getStatus())) {
                            presenter.optionOrderSuccess(bean,position);
                        }else {
                            presenter.getDataFile(bean.getInfo());
                        }
                    }
                });
    }

}
