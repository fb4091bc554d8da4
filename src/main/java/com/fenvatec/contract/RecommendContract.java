/*
 * Contract for one paged list of RecommendPersonalBean results: Presenter mirrors Model's request
 * and View's success and failure callbacks. The failure callback carries only a message.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.RecommendPersonalBean;

public interface RecommendContract {

    interface View {
        void getPersonalDataSuccess(RecommendPersonalBean bean, boolean isLoadMore);
        void getDataFail(String message);
    }

    interface Presenter {
        /**
         * isLoadMore is handed back with getPersonalDataSuccess as it was passed here.
         */
        void getPersonalData(String token, int pageNo, boolean isLoadMore);

        void getPersonalDataSuccess(RecommendPersonalBean bean, boolean isLoadMore);
        void getDataFail(String message);
    }

    interface Model {
        void getPersonalData(String token, int pageNo, boolean isLoadMore);
    }

}
