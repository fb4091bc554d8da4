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
    public void getSearchData(String token, String keyword, int page, int type, String sort, String order, boolean isLoadMore) {
        model.getSearchData(token, keyword, page, type, sort, order,isLoadMore);
    }

    /**
     * The two lookup methods order their parameters differently: visa, id, age here, but age, id,
     * data, visa in getRecordSearchData. Swapped String arguments still compile.
     */
    @Override
    public void getDatabaseSearchData(String token, String visa, int id, String age, String province, String city) {
        model.getDatabaseSearchData(token, visa, id, age, province, city);
    }

    @Override
    public void getRecordSearchData(String token, String age, int id, String data, String visa, String province) {
        model.getRecordSearchData(token, age, id, data, visa, province);
    }

    /**
     * Each search path has its own failure callback: searchFail, getDatabaseFail and
     * getRecordFail.
     */
    @Override
    public void searchSuccess(HomeDataBean bean, int pageNumber, boolean isLoadMore) {
        view.searchSuccess(bean, pageNumber, isLoadMore);
    }

    @Override
    public void searchFail(String err) {
        view.searchFail(err);
    }

    /**
     * form, id and pageNumber in these callbacks are forwarded unchanged; the presenter never
     * inspects them.
     */
    @Override
    public void getDatabaseSuccess(WorkerRecyclerBean bean, int form) {
        view.getDatabaseSuccess(bean, form);
    }

    @Override
    public void getDatabaseFail(String error) {
        view.getDatabaseFail(error);
    }

    @Override
    public void getRecordSuccess(WorkerRecordBean bean, int id) {
        view.getRecordSuccess(bean, id);
    }

    @Override
    public void getRecordFail(String error) {
        view.getRecordFail(error);
    }

    /**
     * cancelOrders and orders take the same arguments, and only the position comes back through
     * their success callbacks.
     */
    @Override
    public void cancelOrders(String token, int order_id, boolean isFeatureOrder, int position) {
        model.cancelOrders(token, order_id, isFeatureOrder,position);
    }

    @Override
    public void cancelSuccess(int position) {
        view.cancelSuccess(position);
    }

    @Override
    public void orders(String token, int orderId, boolean isFeatureOrder, int position) {
        model.orders(token, orderId, isFeatureOrder, position);
    }

    @Override
    public void ordersSuccess(int position) {
        view.ordersSuccess(position);
    }
}
