package com.fenvatec.contract;

import com.fenvatec.bean.ALGBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeNewData;

/**
 * Contract for the home page: data, paged list, orders and share count.
 */
public interface HomeContract {

    interface View {
        void onSuccess(HomeNewData bean);
        void fail(String message);
        void loadMoreSuccess(HomeDataBean bean, boolean isRefresh);
        void loadMoreFail(String message);
        /**
         * ordersSuccess and cancelSuccess carry only the list position given in the request, not a
         * bean.
         */
        void ordersSuccess(int position);
        /**
         * Only order failures carry isRefresh; the other fail methods take a message alone.
         */
        void ordersFail(String message, boolean isRefresh);
        void cancelSuccess(int position);
        void intoALG(ALGBean bean);
        void getALGFail(String message);
    }

    interface Presenter {
        void getData(String userId);
        /**
         * Thirteen positional arguments, twelve of them Strings; the Model signature uses the same
         * order, so two swapped filters still compile.
         */
        void loadMore(String userId, String keyword, String area, String industry, String salary, String education, String experience, String sort, String ageMin, String ageMax, String page, String pageSize, boolean isShow);
        void orders(String userId, int id, boolean isRefresh, int position);
        void cancelOrders(String userId, int id, boolean isOrders, int position);
        void getALGInfo(String userId);

        void onSuccess(HomeNewData bean);
        void fail(String message);
        void loadMoreSuccess(HomeDataBean bean, boolean isRefresh);
        void loadMoreFail(String message);
        void ordersSuccess(int position);
        void ordersFail(String message, boolean isRefresh);
        void cancelSuccess(int position);
        void getALGFail(String message);
        void intoALG(ALGBean bean);
        /**
         * shareCount has no result method, so its outcome is never reported through this contract.
         */
        void shareCount(String id);
    }

    interface Model {
        void getData(String userId);
        void loadMore(String userId, String keyword, String area, String industry, String salary, String education, String experience, String sort, String ageMin, String ageMax, String page,String pageSize,boolean isShow);
        void orders(String userId, int id, boolean isRefresh, int position);
        void cancelOrders(String userId, int id, boolean isOrders, int position);
        void getALGInfo(String userId);
        void shareCount(String id);
    }

}
