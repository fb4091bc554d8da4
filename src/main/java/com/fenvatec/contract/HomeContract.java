/*
 * Contract for the home screen: a first load, paged filtered loading, placing and cancelling
 * orders, and an ALG info fetch. Presenter repeats Model's requests and View's callbacks, plus
 * shareCount, which has no View callback. Order requests carry a list position, and their success
 * callbacks return only that position.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.ALGBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeNewData;

public interface HomeContract {

    interface View {
        void onSuccess(HomeNewData bean);
        void fail(String message);
        void loadMoreSuccess(HomeDataBean bean, boolean isLoadMore);
        void loadMoreFail(String message);
        void ordersSuccess(int position);
        /**
         * Only order failures carry isOrders; the other fail methods take a message alone.
         */
        void ordersFail(String message, boolean isOrders);
        void cancelSuccess(int position);
        void intoALG(ALGBean bean);
        void getALGFail(String message);
    }

    interface Presenter {
        void getData(String token);
        /**
         * Takes thirteen parameters, all Strings except the trailing isLoadMore, pageNo included.
         * Model.loadMore takes them in the identical order, so mixing up adjacent Strings compiles
         * silently.
         */
        void loadMore(String token, String fanfei, String orderLight, String area, String timeslot, String order, String pageNo, String keyword, String sex, String age, String ageStart, String ageEnd, boolean isLoadMore);
        void orders(String token, int zhaopinId, boolean isOrders, int position);
        /**
         * Takes the same parameters as orders. View gets cancelSuccess(position) back but declares
         * no cancel-specific failure method.
         */
        void cancelOrders(String token, int zhaopinId, boolean isOrders, int position);
        void getALGInfo(String token);

        void onSuccess(HomeNewData bean);
        void fail(String message);
        void loadMoreSuccess(HomeDataBean bean, boolean isLoadMore);
        void loadMoreFail(String message);
        void ordersSuccess(int position);
        void ordersFail(String message, boolean isOrders);
        void cancelSuccess(int position);
        void getALGFail(String message);
        void intoALG(ALGBean bean);
        /**
         * shareCount is a request on Presenter and Model with no result callback on View.
         */
        void shareCount(String token);
    }

    interface Model {
        void getData(String token);
        void loadMore(String token, String fanfei, String orderLight, String area, String timeslot, String order, String pageNo, String keyword, String sex, String age, String ageStart,String ageEnd,boolean isLoadMore);
        void orders(String token, int zhaopinId, boolean isOrders, int position);
        void cancelOrders(String token, int zhaopinId, boolean isOrders, int position);
        void getALGInfo(String token);
        void shareCount(String token);
    }

}
