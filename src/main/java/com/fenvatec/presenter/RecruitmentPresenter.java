/*
 * Links the recruitment screens to a RecruitmentModel: the pond list with and without filters, the
 * user's own list, cancelling an order and two filter-option lookups. Requests go to the model in
 * the order received. Results come back through Success callbacks and the shared getDataFail, and
 * each is passed to the view unchanged. getPondData carries only a token and its result arrives
 * without an isLoadMore flag, while getPondLoadMore returns through a separate callback that
 * carries the flag. No state is kept besides the view and model references.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.RecruitmentMineBean;
import com.fenvatec.contract.RecruitmentContract;
import com.fenvatec.model.RecruitmentModel;

public class RecruitmentPresenter implements RecruitmentContract.Presenter {
    private RecruitmentContract.View view;
    private RecruitmentModel model;

    public RecruitmentPresenter(RecruitmentContract.View view) {
        this.view = view;
        this.model= new RecruitmentModel(this);
    }

    @Override
    public void getPondData(String token) {
        model.getPondData(token);
    }

    /**
     * pageNo and age are ints. Both are forwarded among many String filters, in
     * exactly the model's positional order, so a swap between Strings still compiles.
     */
    @Override
    public void getPondLoadMore(String token, String fanfei, String fcate,
                                String orderLight, String area, String timeslot,
                                String order, int pageNo, String sex,
                                int age, String ageStart, String ageEnd, boolean isLoadMore) {
        model.getPondLoadMore(token, fanfei, fcate,orderLight,area,timeslot,
                order,pageNo,sex,age,ageStart,ageEnd,isLoadMore);
    }

    /**
     * Unlike getPondLoadMore, this takes no fcate but adds type and status before isLoadMore. All
     * fourteen arguments pass positionally, so their order has to stay the model's.
     */
    @Override
    public void getMineData(String token, String fanfei, String orderLight, String area, String timeslot,
                            String order, int pageNo, String sex, int age, String ageStart,
                            String ageEnd, String type, String status, boolean isLoadMore) {
        model.getMineData(token, fanfei, orderLight, area, timeslot,order,
                pageNo, sex, age, ageStart, ageEnd, type, status, isLoadMore);
    }

    @Override
    public void getPondDataSuccess(HomeDataBean bean) {
        view.getPondDataSuccess(bean);
    }

    @Override
    public void getPondLoadMoreSuccess(HomeDataBean bean, boolean isLoadMore) {
        view.getPondLoadMoreSuccess(bean,isLoadMore);
    }

    @Override
    public void getMineDataSuccess(RecruitmentMineBean bean, boolean isLoadMore) {
        view.getMineDataSuccess(bean,isLoadMore);
    }

    @Override
    public void getDataFail(String error) {
        view.getDataFail(error);
    }

    /**
     * isOrders goes to the model only. cancelOrderSuccess returns just the position to the
     * view.
     */
    @Override
    public void cancelOrder(String token, int zhaopinId, boolean isOrders, int position) {
        model.cancelOrder(token, zhaopinId, isOrders, position);
    }

    @Override
    public void cancelOrderSuccess(int position) {
        view.cancelOrderSuccess(position);
    }

    @Override
    public void getPondFilterData(String token) {
        model.getPondFilterData(token);
    }

    /**
     * Pond and mine filter results are both HomeFilterBean; which view method receives one depends
     * only on which callback is invoked.
     */
    @Override
    public void getPondFilterSuccess(HomeFilterBean bean) {
        view.getPondFilterSuccess(bean);
    }

    @Override
    public void getMineFilterData(String token) {
        model.getMineFilterData(token);
    }

    @Override
    public void getMineFilterSuccess(HomeFilterBean bean) {
        view.getMineFilterSuccess(bean);
    }
}
