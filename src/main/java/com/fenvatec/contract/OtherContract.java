/*
 * Contract for three paged lists (pond, record and mine), an order action taking a yesNo string,
 * and a filter fetch. Presenter repeats Model's five requests and also declares getDataFile, the
 * shared failure callback. Each paged request carries isLoadMore, which View's matching success
 * callback also receives. optionOrder carries a list position that optionOrderSuccess returns.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.OtherPondBean;
import com.fenvatec.bean.OtherRecordBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.TaskFilterBean;

public interface OtherContract {

    interface View {
        void getPondDataSuccess(OtherPondBean bean, boolean isLoadMore);
        void getRecordDataSuccess(OtherRecordBean bean, boolean isLoadMore);
        void optionOrderSuccess(ResultBean bean, int position);
        void getMineDataSuccess(OtherPondBean bean, boolean isLoadMore);
        void getCFilterDataSuccess(TaskFilterBean bean);
        /**
         * getDataFile is the failure callback; it has no Model counterpart.
         */
        void getDataFile(String message);
    }

    interface Presenter {
        void getPondData(String token, String order, String area, String timeslot, String type, String keyword, int pageNo, boolean isLoadMore);
        /**
         * Takes the same eight parameters as getPondData, in the same order. Both results are
         * OtherPondBean, delivered through different callbacks.
         */
        void getMineData(String token, String order, String area, String timeslot, String type, String keyword, int pageNo, boolean isLoadMore);
        /**
         * getRecordData takes a status but no area, type or keyword, unlike the pond and mine
         * queries.
         */
        void getRecordData(String token, String order, String timeslot, String status, int pageNo, boolean isLoadMore);
        /**
         * yesNo is a String, not a boolean, and position is handed back with optionOrderSuccess.
         */
        void optionOrder(String token, int orderId, String yesNo, int position);
        void getFilterData(String token);
        void getDataFile(String message);

        void getPondDataSuccess(OtherPondBean bean, boolean isLoadMore);
        void getRecordDataSuccess(OtherRecordBean bean, boolean isLoadMore);
        void optionOrderSuccess(ResultBean bean, int position);
        void getMineDataSuccess(OtherPondBean bean, boolean isLoadMore);
        /**
         * The Presenter names this getFilterDataSuccess while the View names it
         * getCFilterDataSuccess, so the View method cannot be reached by the Presenter's name.
         */
        void getFilterDataSuccess(TaskFilterBean bean);
    }

    interface Model {
        void getPondData(String token, String order, String area, String timeslot, String type, String keyword, int pageNo, boolean isLoadMore);
        void getMineData(String token, String order, String area, String timeslot, String type, String keyword, int pageNo, boolean isLoadMore);
        void getRecordData(String token, String order, String timeslot, String status, int pageNo, boolean isLoadMore);
        void optionOrder(String token, int orderId, String yesNo, int position);
        void getFilterData(String token);
    }
}
