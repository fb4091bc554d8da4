/*
 * Runs the search and filter requests for ChoosePresenter. getMineData and getAllData send the
 * same token, page and nine filter strings to two different endpoints. They report through
 * separate success callbacks, each with its isLoadMore flag. Two more calls fetch the filter
 * options. All four use RxHttpUtils with Transformer.switchSchedulers. Every transport error, and
 * any non-"y" status on the paged calls, goes to presenter.getDataFail.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.contract.ChooseContract;
import com.fenvatec.presenter.ChoosePresenter;

public class ChooseModel implements ChooseContract.Model {
    private ChoosePresenter presenter;

    public ChooseModel(ChoosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getMineData(String token, int pageNo, String keyword, String sex, String age, String timeslot, String fanfei, String orderLight, String area, String order, String fcate, boolean isLoadMore) {
        // The filter strings go to getChooseMine in parameter order. getAllData sends the
        // identical list to getChooseAll, so a new filter has to be added to both methods.
        RxHttpUtils.createApi(RequestInterface.class)
                .getChooseMine(token,pageNo,keyword,sex,age,timeslot,fanfei,orderLight,area,order,fcate)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeDataBean homeDataBean) {
                        if ("y".equals(homeDataBean.getStatus())) {
                            // The captured isLoadMore of this request goes back with the page, so
                            // the presenter can append it or replace the list.
                            presenter.getMineDataSuccess(homeDataBean,isLoadMore);
                        } else {
                            presenter.getDataFail(homeDataBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getAllData(String token, int pageNo, String keyword, String sex, String age, String timeslot, String fanfei, String orderLight, String area, String order, String fcate, boolean isLoadMore) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getChooseAll(token,pageNo,keyword,sex,age,timeslot,fanfei,orderLight,area,order,fcate)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeDataBean homeDataBean) {
                        if ("y".equals(homeDataBean.getStatus())) {
                            // The same HomeDataBean shape as the mine list, but it goes to
                            // getAllDataSuccess so the presenter keeps the two lists apart.
                            presenter.getAllDataSuccess(homeDataBean,isLoadMore);
                        } else {
                            presenter.getDataFail(homeDataBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void getFilterData(String token, String type) {
        // type is sent to the server as given and selects which filter set comes back.
        RxHttpUtils.createApi(RequestInterface.class)
                .getChooseFilterData(token,type)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HomeFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeFilterBean homeFilterBean) {
                        // Forwarded without a status check, unlike the paged calls, so a non-"y"
                        // filter response still reaches getFilterDataSuccess.
                        presenter.getFilterDataSuccess(homeFilterBean);
                    }
                });
    }

    /**
     * This uses the home screen's getHomeFilterData endpoint, with no type.
     */
    @Override
    public void getAllFilter(String token) {
        RxHttpUtils.createApi(RequestInterface.class)
                .getHomeFilterData(token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HomeFilterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDataFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(HomeFilterBean homeFilterBean) {
                        // Goes to getAllFilterSuccess rather than getFilterDataSuccess, so the
                        // presenter can keep the untyped filter set separate from the typed one.
                        presenter.getAllFilterSuccess(homeFilterBean);
                    }
                });
    }
}
