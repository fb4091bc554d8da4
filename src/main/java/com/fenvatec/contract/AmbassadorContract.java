/*
 * Declares the three roles of one screen's data flow as nested interfaces. View receives results.
 * Model issues requests. Presenter declares both sides: the same request methods as Model and the
 * same result callbacks as View, so one Presenter object can take requests and later take their
 * outcomes. Every request takes a token string first. Results come back as typed beans, and all
 * failures share one message callback.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.AmbassadorBean;
import com.fenvatec.bean.AmbassadorDetailBean;
import com.fenvatec.bean.RecommendCompanyBean;
import com.fenvatec.bean.SendBean;

public interface AmbassadorContract {

    interface View {
        void getCompanyDataSuccess(RecommendCompanyBean bean);
        void getSendDataSuccess(SendBean bean);
        /**
         * isLoadMore is handed back exactly as it was passed to the matching Presenter request, so
         * the view can tell which kind of load this result answers.
         */
        void getCompanyDetailSuccess(AmbassadorDetailBean bean, boolean isLoadMore);
        void getAmbassadorInfoSuccess(AmbassadorBean bean);
        void getDetailSuccess(AmbassadorDetailBean bean, boolean isLoadMore);
        /**
         * This is the only failure path for all six requests, and nothing in its signature says
         * which request failed.
         */
        void getDataFail(String message);
    }

    interface Presenter {
        void getCompanyData(String token);
        void getCompanySendData(String token);
        /**
         * Takes the same seven parameters, in the same order, as getDetailData. Both of their
         * success callbacks carry an isLoadMore flag.
         */
        void getCompanyDetail(String token, int pageNo, String keyword, String order, String timeslot, String type, boolean isLoadMore);
        void getAmbassadorInfo(String token);
        void getDetailData(String token, int pageNo, String keyword, String order, String timeslot, String type, boolean isLoadMore);

        void getCompanyDataSuccess(RecommendCompanyBean bean);
        /**
         * getSendData is declared among the callbacks but is a request, the counterpart of
         * Model.getSendData. It is separate from getCompanySendData, though View has only one
         * send-data success callback.
         */
        void getSendData(String token);
        void getCompanyDetailSuccess(AmbassadorDetailBean bean, boolean isLoadMore);
        void getAmbassadorInfoSuccess(AmbassadorBean bean);
        void getSendDataSuccess(SendBean bean);
        void getDetailSuccess(AmbassadorDetailBean bean, boolean isLoadMore);
        void getDataFail(String message);
    }

    interface Model {
        void getCompanyData(String token);
        void getSendData(String token);
        void getCompanySendData(String token);
        void getAmbassadorInfo(String token);
        void getDetailData(String token, int pageNo, String keyword, String order, String timeslot, String type, boolean isLoadMore);
        void getCompanyDetail(String token, int pageNo, String keyword, String order, String timeslot, String type, boolean isLoadMore);
    }

}
