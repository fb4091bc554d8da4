package com.fenvatec.contract;

import com.fenvatec.bean.AmbassadorBean;
import com.fenvatec.bean.AmbassadorDetailBean;
import com.fenvatec.bean.RecommendCompanyBean;
import com.fenvatec.bean.SendBean;

/**
 * Contract for the ambassador screens, split into View, Presenter and Model interfaces.
 */
public interface AmbassadorContract {

    interface View {
        void getCompanyDataSuccess(RecommendCompanyBean bean);
        void getSendDataSuccess(SendBean bean);
        /**
         * isRefresh is handed back exactly as it was passed to the matching Presenter request, so
         * the view can tell which kind of load this result answers.
         */
        void getCompanyDetailSuccess(AmbassadorDetailBean bean, boolean isRefresh);
        void getAmbassadorInfoSuccess(AmbassadorBean bean);
        void getDetailSuccess(AmbassadorDetailBean bean, boolean isRefresh);
        void getDataFail(String message);
    }

    interface Presenter {
        void getCompanyData(String userId);
        void getCompanySendData(String orderId);
        /**
         * Seven positional arguments, five of them Strings; Model.getCompanyDetail takes them in
         * the same order, so two swapped Strings still compile.
         */
        void getCompanyDetail(String orderId, int current, String value, String address, String gongzi, String xueli, boolean isRefresh);
        void getAmbassadorInfo(String userId);
        void getDetailData(String orderId, int current, String value, String address, String gongzi, String xueli, boolean isRefresh);

        /**
         * The Model declares no callbacks of its own; these result methods take the same
         * parameters as the View's.
         */
        void getCompanyDataSuccess(RecommendCompanyBean bean);
        void getSendData(String orderId);
        void getCompanyDetailSuccess(AmbassadorDetailBean bean, boolean isRefresh);
        void getAmbassadorInfoSuccess(AmbassadorBean bean);
        void getSendDataSuccess(SendBean bean);
        void getDetailSuccess(AmbassadorDetailBean bean, boolean isRefresh);
        void getDataFail(String message);
    }

    interface Model {
        void getCompanyData(String orderId);
        void getSendData(String orderId);
        void getCompanySendData(String orderId);
        void getAmbassadorInfo(String orderId);
        void getDetailData(String orderId, int current, String value, String address, String gongzi, String xueli, boolean isRefresh);
        void getCompanyDetail(String orderId, int current, String value, String address, String gongzi, String xueli, boolean isRefresh);
    }

}
