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
         * inAccurate is handed back as it was passed to getSearchData; isRefresh is not an
         * argument of that request.
         */
        void searchSuccess(HomeDataBean bean, int inAccurate, boolean isRefresh);
        void searchFail(String message);
        void ordersSuccess(int position);
        void cancelSuccess(int position);
        /**
         * type is not an argument of either search request, so the caller never supplies it.
         */
        void getRecordSuccess(WorkerRecordBean bean, int type);
        void getRecordFail(String message);
        void getDatabaseSuccess(WorkerRecyclerBean bean, int type);
        void getDatabaseFail(String message);
    }

    interface Presenter {
        void getSearchData(String userId, String keyword, int inAccurate, int current, String area, String sort, boolean isShow);
        /**
         * position is handed back with ordersSuccess or cancelSuccess.
         */
        void orders(String userId, int id, boolean isRefresh, int position);
        void cancelOrders(String userId, int id, boolean isOrders, int position);
        /**
         * page is a String and size an int; the record and database searches take the same
         * parameter list, so one can be called in place of the other unnoticed.
         */
        void getRecordSearchData(String userId, String page, int size, String location, String month, String name);
        void getDatabaseSearchData(String userId, String page, int size, String location, String month, String name);

        void searchSuccess(HomeDataBean bean, int inAccurate, boolean isRefresh);
        void searchFail(String message);
        void ordersSuccess(int position);
        void cancelSuccess(int position);
        void getRecordSuccess(WorkerRecordBean bean, int type);
        void getRecordFail(String message);
        void getDatabaseSuccess(WorkerRecyclerBean bean, int type);
        void getDatabaseFail(String message);
    }

    interface Model {
        void getSearchData(String userId, String keyword, int inAccurate, int current, String area, String sort, boolean isShow);
        void orders(String userId, int id, boolean isRefresh, int position);
        void cancelOrders(String userId, int id, boolean isOrders, int position);
        void getRecordSearchData(String userId, String page, int size, String location, String month, String name);
        void getDatabaseSearchData(String userId, String page, int size, String location, String month, String name);
    }

}
