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

    /**
     * The first pond load carries no isLoadMore flag, and its success callback has none either.
     * Paged loads go through getPondLoadMore.
     */
    @Override
    public void getPondData(String token) {
        model.getPondData(token);
    }

    /**
     * page_num is an int and page is a String. Both are forwarded among many String filters, in
     * exactly the model's positional order, so a swap between Strings still compiles.
     */
    @Override
    public void getPondLoadMore(String token, String sort, String order,
                                String visa, String age, String province,
                                String city, int page_num, String start_time,
                                int algorithm, String page, String recommend_task, boolean isLoadMore) {
        model.getPondLoadMore(token, sort, order,visa,age,province,
                city,page_num,start_time,algorithm,page,recommend_task,isLoadMore);
    }

    @Override
    public void getMineData(String token, String province, String city, String publishType, String taskStatus,
                            String sort, int page_num, String start_time, int algorithm, String order,
                            String visa, String age, String recommend_task, boolean isLoadMore) {
        model.getMineData(token, province, city, publishType, taskStatus,sort,
                page_num, start_time, algorithm, order, visa, age, recommend_task, isLoadMore);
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
     * isFeatureOrder goes to the model only. cancelOrderSuccess returns just the position to the
     * view.
     */
    @Override
    public void cancelOrder(String token, int order_id, boolean isFeatureOrder, int position) {
        model.cancelOrder(token, order_id, isFeatureOrder, position);
    }

    @Override
    public void cancelOrderSuccess(int position) {
        view.cancelOrderSuccess(position);
    }

    /**
     * Pond and mine filters use separate requests, each with its own success callback.
     */
    @Override
    public void getPondFilterData(String token) {
        model.getPondFilterData(token);
    }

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
