package com.fenvatec.contract;

import com.fenvatec.bean.OtherPondBean;
import com.fenvatec.bean.OtherRecordBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.TaskFilterBean;

/**
 * Contract for the pond, mine and record lists, order options and filters.
 */
public interface OtherContract {

    interface View {
        void getPondDataSuccess(OtherPondBean bean, boolean isRefresh);
        void getRecordDataSuccess(OtherRecordBean bean, boolean isRefresh);
        void optionOrderSuccess(ResultBean bean, int position);
        /**
         * The mine list reuses OtherPondBean, the same type as the pond list.
         */
        void getMineDataSuccess(OtherPondBean bean, boolean isRefresh);
        void getCFilterDataSuccess(TaskFilterBean bean);
        /**
         * getDataFile has no Model counterpart, so the file path never passes through the Model.
         */
        void getDataFile(String filePath);
    }

    interface Presenter {
        void getPondData(String userId, String keyword, String area, String industry, String salary, String sort, int size, boolean isOrders);
        void getMineData(String userId, String keyword, String area, String industry, String salary, String sort, int size, boolean isOrders);
        /**
         * getRecordData takes no industry or salary, unlike the pond and mine queries.
         */
        void getRecordData(String userId, String keyword, String area, String sort, int size, boolean isOrders);
        /**
         * position is handed back with optionOrderSuccess.
         */
        void optionOrder(String orderId, int id, String content, int position);
        void getFilterData(String userId);
        void getDataFile(String filePath);

        void getPondDataSuccess(OtherPondBean bean, boolean isRefresh);
        void getRecordDataSuccess(OtherRecordBean bean, boolean isRefresh);
        void optionOrderSuccess(ResultBean bean, int position);
        void getMineDataSuccess(OtherPondBean bean, boolean isRefresh);
        /**
         * Named differently from View.getCFilterDataSuccess; both take a TaskFilterBean.
         */
        void getFilterDataSuccess(TaskFilterBean bean);
    }

    interface Model {
        void getPondData(String userId, String keyword, String area, String industry, String salary, String sort, int size, boolean isOrders);
        void getMineData(String userId, String keyword, String area, String industry, String salary, String sort, int size, boolean isOrders);
        void getRecordData(String userId, String keyword, String area, String sort, int size, boolean isOrders);
        void optionOrder(String orderId, int id, String content, int position);
        void getFilterData(String userId);
    }
}
