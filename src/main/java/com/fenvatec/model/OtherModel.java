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

/**
 * Handles the pond, own and record lists, their filter options, and order actions. Every failure
 * is routed to getDataFile, carrying either the library's error text or the server's info.
 */
public class OtherModel implements OtherContract.Model{

    private OtherPresenter presenter;

    public OtherModel(OtherPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * position is sent along with the filters. isLoadMore is not sent and only returns through
     * getPondDataSuccess.
     */
    @Override
    public void getPondData(String userId,String searchTime1,String searchTime2,String filter,String
                        gold_weight, String goldcategory,int position,boolean isLoadMore) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getOtherPondData(userId,searchTime1,searchTime2,filter,gold_weight,goldcategory,position)
                .compose(Transformer.<OtherPondBean>switchSchedulers())
                .subscribe(new CommonObserver<OtherPondBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(OtherPondBean otherPondBean) {
                        if ("y".equals(otherPondBean.getStatus())) {
                            presenter.getPondDataSuccess(otherPondBean,isLoadMore);
                        }else {
                            presenter.getDataFile(otherPondBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getMineData(String userId,String searchTime1,String searchTime2,String filter,String
            gold_weight, String goldcategory,int position,boolean isLoadMore) {
        // Same parameters and OtherPondBean type as getPondData, but success goes to
        // getMineDataSuccess.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getOtherMineData(userId,searchTime1,searchTime2,filter,gold_weight,goldcategory,position)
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
     * The record list takes no gold weight or gold category filter, and replies with its own
     * OtherRecordBean.
     */
    @Override
    public void getRecordData(String userId,String searchTime1,String searchTime2,String filter,int position,boolean isLoadMore) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getOtherRecordData(userId,searchTime1,searchTime2,filter,position)
                .compose(Transformer.<OtherRecordBean>switchSchedulers())
                .subscribe(new CommonObserver<OtherRecordBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(OtherRecordBean recordBean) {
                        if ("y".equals(recordBean.getStatus())) {
                            presenter.getRecordDataSuccess(recordBean,isLoadMore);
                        }else {
                            presenter.getDataFile(recordBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getFilterData(String userId) {
        // Reuses the task filter endpoint and bean. The reply goes to getFilterDataSuccess without
        // a status check.
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getTaskFilterData(userId)
                .compose(Transformer.<TaskFilterBean>switchSchedulers())
                .subscribe(new CommonObserver<TaskFilterBean>() {   //与任务的过滤相同
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(TaskFilterBean filterBean) {
                        presenter.getFilterDataSuccess(filterBean);
                    }
                });
    }

    /**
     * optionType is sent as given together with positionOfItem. positionOfGroup is not sent and
     * comes back with a "y" result in optionOrderSuccess.
     */
    @Override
    public void optionOrder(String userId, int positionOfItem, String optionType, int positionOfGroup) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .optionOtherOrder(userId,positionOfItem,optionType)
                .compose(Transformer.<ResultBean>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFile(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResultBean bean) {
                        if ("y".equals(bean.getStatus())) {
                            presenter.optionOrderSuccess(bean,positionOfGroup);
                        }else {
                            presenter.getDataFile(bean.getInfo());
                        }
                    }
                });
    }

}
