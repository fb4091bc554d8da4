/*
 * Defines the three roles of a Model-View-Presenter flow for choosing an order: the View shows
 * results, the Model fetches, and the Presenter sits between them. A request such as getMineData
 * goes from View to Presenter to Model, and its result comes back through the Presenter's matching
 * success or fail method to the View's method of the same name.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;

/**
 * Contract for picking an order for a job seeker: the orders taken by the store ("mine"), all
 * orders, and the filters of each list.
 */
public interface ChooseContract {

    interface View {
        void getDataFail(String message);
        void getMineDataSuccess(HomeDataBean bean, boolean isLoadMore);
        void getAllDataSuccess(HomeDataBean bean, boolean isLoadMore);
        void getFilterDataSuccess(HomeFilterBean bean);
        void getAllFilterSuccess(HomeFilterBean bean);
    }

    interface Presenter {
        /**
         * isLoadMore is carried unchanged into getMineDataSuccess, which receives the same flag,
         * so a first page can be told apart from a further one.
         */
        void getMineData(String token, int pageNo, String keyword, String sex, String age, String timeslot, String fanfei, String orderLight, String area, String order, String fcate, boolean isLoadMore);
        void getAllData(String token, int pageNo, String keyword, String sex, String age, String timeslot, String fanfei, String orderLight, String area, String order, String fcate, boolean isLoadMore);
        /**
         * This single failure path serves all four requests, so a message alone does not say which
         * request failed.
         */
        void getDataFail(String message);
        void getMineDataSuccess(HomeDataBean bean, boolean isLoadMore);
        void getAllDataSuccess(HomeDataBean bean, boolean isLoadMore);
        /**
         * type selects which filter set to fetch, and the result arrives through
         * getFilterDataSuccess. getAllFilter's result arrives separately through
         * getAllFilterSuccess.
         */
        void getFilterData(String token, String type);
        void getFilterDataSuccess(HomeFilterBean bean);
        void getAllFilter(String token);
        void getAllFilterSuccess(HomeFilterBean bean);
    }

    interface Model {
        void getMineData(String token, int pageNo, String keyword, String sex, String age, String timeslot, String fanfei, String orderLight, String area, String order, String fcate, boolean isLoadMore);
        void getAllData(String token, int pageNo, String keyword, String sex, String age, String timeslot, String fanfei, String orderLight, String area, String order, String fcate, boolean isLoadMore);
        void getFilterData(String token, String type);
        void getAllFilter(String token);
    }
}
