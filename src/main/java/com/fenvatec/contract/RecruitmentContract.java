/*
 * Contract for a screen with two lists, "mine" and "pond", each with its own filter fetch, plus
 * order cancellation by list position. Presenter mirrors Model's six requests and View's seven
 * callbacks, and every failure arrives through getDataFail. Both filter fetches return
 * HomeFilterBean. The pond's first load and its later pages both return HomeDataBean, through
 * separate callbacks.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.RecruitmentMineBean;

public interface RecruitmentContract {

    interface View {
        void getMineDataSuccess(RecruitmentMineBean bean, boolean isLoadMore);
        void getMineFilterSuccess(HomeFilterBean bean);
        void getPondDataSuccess(HomeDataBean bean);
        void getPondFilterSuccess(HomeFilterBean bean);
        void getPondLoadMoreSuccess(HomeDataBean bean, boolean isLoadMore);
        /**
         * Only the position comes back, not the zhaopinId or the isOrders flag sent with
         * cancelOrder.
         */
        void cancelOrderSuccess(int position);
        void getDataFail(String message);
    }

    interface Presenter {
        /**
         * Fourteen positional arguments; pageNo and age are ints here as in getPondLoadMore,
         * and the Model signature uses the same order.
         */
        void getMineData(String token, String fanfei, String orderLight, String area, String timeslot, String order, int pageNo, String sex, int age, String ageStart, String ageEnd, String type, String status, boolean isLoadMore);
        void getMineFilterData(String token);
        /**
         * getPondData takes no pageNo or isLoadMore, and getPondDataSuccess carries no flag, unlike
         * getPondLoadMore.
         */
        void getPondData(String token);
        /**
         * Returns a HomeFilterBean through getPondFilterSuccess, the same bean type the mine
         * filter uses, so the two are told apart only by callback.
         */
        void getPondFilterData(String token);
        /**
         * Thirteen arguments with fcate but no type or status; pageNo and age are ints.
         */
        void getPondLoadMore(String token, String fanfei, String fcate, String orderLight, String area, String timeslot, String order, int pageNo, String sex, int age, String ageStart, String ageEnd, boolean isLoadMore);
        void cancelOrder(String token, int zhaopinId, boolean isOrders, int position);

        void getMineDataSuccess(RecruitmentMineBean bean, boolean isLoadMore);
        void getMineFilterSuccess(HomeFilterBean bean);
        void getPondDataSuccess(HomeDataBean bean);
        void getPondFilterSuccess(HomeFilterBean bean);
        void getPondLoadMoreSuccess(HomeDataBean bean, boolean isLoadMore);
        void cancelOrderSuccess(int position);
        void getDataFail(String message);
    }

    interface Model {
        /**
         * The Model order matches the Presenter: type and status sit after ageEnd and before
         * isLoadMore. getPondLoadMore differs, placing fcate third, so the two long signatures are
         * not interchangeable.
         */
        void getMineData(String token, String fanfei, String orderLight, String area, String timeslot, String order, int pageNo, String sex, int age, String ageStart, String ageEnd, String type, String status, boolean isLoadMore);
        void getMineFilterData(String token);
        void getPondData(String token);
        void getPondFilterData(String token);
        void getPondLoadMore(String token, String fanfei, String fcate, String orderLight, String area, String timeslot, String order, int pageNo, String sex, int age, String ageStart, String ageEnd, boolean isLoadMore);
        /**
         * isOrders is sent with the id and position, but the success callback returns the position
         * alone.
         */
        void cancelOrder(String token, int zhaopinId, boolean isOrders, int position);
    }

}
