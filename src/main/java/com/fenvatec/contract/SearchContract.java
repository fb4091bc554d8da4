package com.fenvatec.contract;

import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;

/**
 * Contract for job search, order and cancel, and worker record and database search.
 */
public interface SearchContract {

    interface View {
        /**
         * pageNo and isLoadMore are handed back as they were passed to getSearchData.
         */
        void searchSuccess(HomeDataBean bean, int pageNo, boolean isLoadMore);
        void searchFail(String message);
        void ordersSuccess(int position);
        void cancelSuccess(int position);
        /**
         * pageNo is handed back as it was passed to the record or database search.
         */
        void getRecordSuccess(WorkerRecordBean bean, int pageNo);
        void getRecordFail(String message);
        void getDatabaseSuccess(WorkerRecyclerBean bean, int pageNo);
        void getDatabaseFail(String message);
    }

    interface Presenter {
        void getSearchData(String token, String keyword, int pageNo, int order, String fanfei, String sex, boolean isLoadMore);
        /**
         * position is handed back with ordersSuccess or cancelSuccess.
         */
        void orders(String token, int zhaopinId, boolean isOrders, int position);
        void cancelOrders(String token, int zhaopinId, boolean isOrders, int position);
        /**
         * keyword is a String and pageNo an int; the record and database searches take the same
         * parameter types, so one can be called in place of the other unnoticed.
         */
        void getRecordSearchData(String token, String keyword, int pageNo, String status, String fanfei, String updateTimeOrder);
        void getDatabaseSearchData(String token, String keyword, int pageNo, String sourceType, String state, String updateTimeOrder);

        void searchSuccess(HomeDataBean bean, int pageNo, boolean isLoadMore);
        void searchFail(String message);
        void ordersSuccess(int position);
        void cancelSuccess(int position);
        void getRecordSuccess(WorkerRecordBean bean, int pageNo);
        void getRecordFail(String message);
        void getDatabaseSuccess(WorkerRecyclerBean bean, int pageNo);
        void getDatabaseFail(String message);
    }

    interface Model {
        void getSearchData(String token, String keyword, int pageNo, int order, String fanfei, String sex, boolean isLoadMore);
        void orders(String token, int zhaopinId, boolean isOrders, int position);
        void cancelOrders(String token, int zhaopinId, boolean isOrders, int position);
        void getRecordSearchData(String token, String keyword, int pageNo, String status, String fanfei, String updateTimeOrder);
        void getDatabaseSearchData(String token, String keyword, int pageNo, String sourceType, String state, String updateTimeOrder);
    }

}
