/*
 * Routes three kinds of keyword search and two order actions between the search view and a
 * SearchModel. getSearchData returns a HomeDataBean through searchSuccess. The database and record
 * searches return WorkerRecyclerBean and WorkerRecordBean through their own Success and Fail
 * pairs. cancelOrders and orders take the same four arguments and report back only a position.
 * Every value is forwarded unchanged, and the presenter keeps nothing besides the view and model.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.contract.SearchContract;
import com.fenvatec.model.SearchModel;

public class SearchPresenter implements SearchContract.Presenter {
    private SearchContract.View view;
    private SearchModel model;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        this.model= new SearchModel(this);
    }

    @Override
    public void getSearchData(String token, String keyword, int pageNo, int order, String fanfei, String sex, boolean isLoadMore) {
        model.getSearchData(token, keyword, pageNo, order, fanfei, sex,isLoadMore);
    }

    /**
     * The two lookup methods differ in the filters after pageNo: sourceType, state here, but
     * status, fanfei in getRecordSearchData. Swapped String arguments still compile.
     */
    @Override
    public void getDatabaseSearchData(String token, String keyword, int pageNo, String sourceType, String state, String updateTimeOrder) {
        model.getDatabaseSearchData(token, keyword, pageNo, sourceType, state, updateTimeOrder);
    }

    @Override
    public void getRecordSearchData(String token, String keyword, int pageNo, String status, String fanfei, String updateTimeOrder) {
        model.getRecordSearchData(token, keyword, pageNo, status, fanfei, updateTimeOrder);
    }

    /**
     * searchSuccess carries both pageNo and isLoadMore, so the view receives the page number as
     * well as the load-more flag.
     */
    @Override
    public void searchSuccess(HomeDataBean bean, int pageNo, boolean isLoadMore) {
        view.searchSuccess(bean, pageNo, isLoadMore);
    }

    @Override
    public void searchFail(String err) {
        view.searchFail(err);
    }

    /**
     * pageNo in these callbacks is forwarded unchanged; the presenter never
     * inspects it.
     */
    @Override
    public void getDatabaseSuccess(WorkerRecyclerBean bean, int pageNo) {
        view.getDatabaseSuccess(bean, pageNo);
    }

    @Override
    public void getDatabaseFail(String error) {
        view.getDatabaseFail(error);
    }

    @Override
    public void getRecordSuccess(WorkerRecordBean bean, int pageNo) {
        view.getRecordSuccess(bean, pageNo);
    }

    @Override
    public void getRecordFail(String error) {
        view.getRecordFail(error);
    }

    /**
     * isOrders goes to the model only; cancelSuccess returns just the position.
     */
    @Override
    public void cancelOrders(String token, int zhaopinId, boolean isOrders, int position) {
        model.cancelOrders(token, zhaopinId, isOrders,position);
    }

    @Override
    public void cancelSuccess(int position) {
        view.cancelSuccess(position);
    }

    @Override
    public void orders(String token, int zhaopinId, boolean isOrders, int position) {
        model.orders(token, zhaopinId, isOrders, position);
    }

    @Override
    public void ordersSuccess(int position) {
        view.ordersSuccess(position);
    }
}
