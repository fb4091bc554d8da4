package com.fenvatec.contract;

import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.RecruitmentMineBean;

/**
 * Contract for the recruitment mine list, pond list and their filters.
 */
public interface RecruitmentContract {

    interface View {
        void getMineDataSuccess(RecruitmentMineBean bean, boolean isRefresh);
        void getMineFilterSuccess(HomeFilterBean bean);
        void getPondDataSuccess(HomeDataBean bean);
        void getPondFilterSuccess(HomeFilterBean bean);
        void getPondLoadMoreSuccess(HomeDataBean bean, boolean isRefresh);
        void cancelOrderSuccess(int position);
        /**
         * A single fail method serves all six requests, so the message alone shows what failed.
         */
        void getDataFail(String message);
    }

    interface Presenter {
        /**
         * Fourteen positional arguments; experience is an int here but a String in
         * getPondLoadMore, and the Model signature uses the same order.
         */
        void getMineData(String userId, String keyword, String area, String industry, String salary, String education, int experience, String ageMin, int page, String sort, String type, String status, String logo, boolean isRefresh);
        void getMineFilterData(String userId);
        /**
         * getPondData takes no page or isRefresh, and getPondDataSuccess carries no flag, unlike
         * getPondLoadMore.
         */
        void getPondData(String userId);
        void getPondFilterData(String userId);
        /**
         * Thirteen arguments with no ageMin or logo; page and pageSize are ints.
         */
        void getPondLoadMore(String userId, String keyword, String area, String industry, String salary, String education, String experience, int page, String sort, int pageSize, String type, String status, boolean isRefresh);
        void cancelOrder(String userId, int id, boolean isOrders, int position);

        void getMineDataSuccess(RecruitmentMineBean bean, boolean isRefresh);
        void getMineFilterSuccess(HomeFilterBean bean);
        void getPondDataSuccess(HomeDataBean bean);
        void getPondFilterSuccess(HomeFilterBean bean);
        void getPondLoadMoreSuccess(HomeDataBean bean, boolean isRefresh);
        /**
         * cancelOrderSuccess carries only the position given to cancelOrder.
         */
        void cancelOrderSuccess(int position);
        void getDataFail(String message);
    }

    interface Model {
        void getMineData(String userId, String keyword, String area, String industry, String salary, String education, int experience, String ageMin, int page, String sort, String type, String status, String logo, boolean isRefresh);
        void getMineFilterData(String userId);
        void getPondData(String userId);
        void getPondFilterData(String userId);
        void getPondLoadMore(String userId, String keyword, String area, String industry, String salary, String education, String experience, int page, String sort, int pageSize, String type, String status, boolean isRefresh);
        void cancelOrder(String userId, int id, boolean isOrders, int position);
    }

}
