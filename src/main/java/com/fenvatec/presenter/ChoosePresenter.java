/*
 * Forwards a selection screen's list and filter requests to ChooseModel and returns the results to
 * the view. getMineData and getAllData take the same token, page, filter and isLoadMore arguments.
 * They differ only in which model request they reach and which success callback answers. Both
 * deliver a HomeDataBean with isLoadMore echoed back.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.contract.ChooseContract;
import com.fenvatec.model.ChooseModel;

public class ChoosePresenter implements ChooseContract.Presenter{
    private ChooseContract.View view;
    private ChooseModel model;

    public ChoosePresenter(ChooseContract.View view){
        this.view = view;
        // Built with this presenter so the model's results are routed back here.
        model = new ChooseModel(this);
    }

    @Override
    public void getMineData(String token, int pageNo, String keyword, String sex, String age, String timeslot, String fanfei, String orderLight, String area, String order, String fcate, boolean isLoadMore) {
        model.getMineData(token,pageNo,keyword,sex,age,timeslot,fanfei,orderLight,area,order,fcate,isLoadMore);
    }

    @Override
    public void getAllData(String token, int pageNo, String keyword, String sex, String age, String timeslot, String fanfei, String orderLight, String area, String order, String fcate, boolean isLoadMore) {
        model.getAllData(token, pageNo, keyword, sex, age, timeslot, fanfei, orderLight, area, order, fcate,isLoadMore);
    }

    /**
     * The only failure callback in this class, shared by every request, carrying text alone.
     */
    @Override
    public void getDataFail(String errorMsg) {
        view.getDataFail(errorMsg);
    }

    @Override
    public void getMineDataSuccess(HomeDataBean bean, boolean isLoadMore) {
        view.getMineDataSuccess(bean, isLoadMore);
    }

    @Override
    public void getAllDataSuccess(HomeDataBean bean, boolean isLoadMore) {
        view.getAllDataSuccess(bean, isLoadMore);
    }

    /**
     * getFilterData sends type along with the token, while getAllFilter sends only the token.
     * Their results arrive through separate callbacks.
     */
    @Override
    public void getFilterData(String token, String type) {
        model.getFilterData(token, type);
    }

    @Override
    public void getFilterDataSuccess(HomeFilterBean bean) {
        view.getFilterDataSuccess(bean);
    }

    @Override
    public void getAllFilter(String token) {
        model.getAllFilter(token);
    }

    @Override
    public void getAllFilterSuccess(HomeFilterBean bean) {
        view.getAllFilterSuccess(bean);
    }
}
