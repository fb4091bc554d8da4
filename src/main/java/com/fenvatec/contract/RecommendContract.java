package com.fenvatec.contract;

import com.fenvatec.bean.RecommendPersonalBean;

/**
 * Contract for one paged personal recommend list.
 */
public interface RecommendContract {

    interface View {
        void getPersonalDataSuccess(RecommendPersonalBean bean, boolean isRefresh);
        void getDataFail(String message);
    }

    interface Presenter {
        /**
         * isRefresh is handed back with getPersonalDataSuccess as it was passed here.
         */
        void getPersonalData(String orderId, int current, boolean isRefresh);

        void getPersonalDataSuccess(RecommendPersonalBean bean, boolean isRefresh);
        void getDataFail(String message);
    }

    interface Model {
        void getPersonalData(String orderId, int current, boolean isRefresh);
    }

}
