/*
 * Contract for four bill-related loads, each with its own success and failure callback on View.
 * Presenter repeats Model's four requests and View's eight callbacks, so it exposes both the
 * request side and the result side. The three list requests page by a String pageNo, while the
 * info request takes the token alone.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.BIllTaskBean;
import com.fenvatec.bean.BillInfoBean;
import com.fenvatec.bean.BillRecommendBean;
import com.fenvatec.bean.BillRecyclerBean;

public interface BillContract {

    interface View {
        void getRecommendSuccess(BillRecommendBean bean);
        void getRecommendFail(String message);
        void getRecyclerSuccess(BillRecyclerBean bean);
        void getRecyclerFail(String message);
        void getTaskSuccess(BIllTaskBean bean);
        void getTaskFail(String message);
        void getInfoSuccess(BillInfoBean bean);
        /**
         * Each request has a dedicated fail method, so the method that receives a failure shows
         * which request produced it.
         */
        void getInfoFail(String message);
    }

    interface Presenter {
        /**
         * pageNo is a String here, not an int, in all three list requests and in their Model
         * counterparts.
         */
        void getBillRecommendData(String token, String pageNo);
        void getBillRecyclerData(String token, String pageNo);
        void getBillTaskData(String token, String pageNo);
        /**
         * Unlike the three list requests, getInfoData takes only the token and has no page
         * parameter.
         */
        void getInfoData(String token);

        void getRecommendSuccess(BillRecommendBean bean);
        void getRecommendFail(String message);
        void getRecyclerSuccess(BillRecyclerBean bean);
        void getRecyclerFail(String message);
        void getTaskSuccess(BIllTaskBean bean);
        void getTaskFail(String message);
        void getInfoSuccess(BillInfoBean bean);
        void getInfoFail(String message);
    }

    interface Model {
        void getBillRecommendData(String token, String pageNo);
        void getBillRecyclerData(String token, String pageNo);
        void getBillTaskData(String token, String pageNo);
        void getInfoData(String token);
    }

}
