package com.fenvatec.contract;

import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.PlayerBean;

/**
 * Contract for the lesson player, lesson sets and lesson detail screens.
 */
public interface ClassContract {

    interface View {
        void getPlayerSuccess(PlayerBean bean);
        void likeSuccess(BillResultBean bean);
        void getClassSetSuccess(ClassSetBean bean, boolean isRefresh);
        /**
         * getClassSetData is the only request with a fail callback here.
         */
        void getClassSetFail(String message);
        void getClassDetailSuccess(ClassDetailBean bean, boolean isRefresh);
    }

    interface Presenter {
        void getPlayerData(String orderId, String source);
        void like(String orderId, int id, int type);
        void getClassSetData(String orderId, int lessonId, boolean isRefresh);
        /**
         * isRefresh is handed back with getClassDetailSuccess; current and size are ints here, not
         * Strings as in the bill lists.
         */
        void getClassDetailData(String orderId, int id, int lessonId, int current, int size, boolean isRefresh);
        /**
         * No result method matches finishVideo, so its outcome is never reported through this
         * contract.
         */
        void finishVideo(String orderId, int id);

        void getPlayerSuccess(PlayerBean bean);
        void likeSuccess(BillResultBean bean);
        void getClassSetSuccess(ClassSetBean bean, boolean isRefresh);
        void getClassSetFail(String message);
        void getClassDetailSuccess(ClassDetailBean bean, boolean isRefresh);
    }

    interface Model {
        void getPlayerData(String orderId, String source);
        void like(String orderId, int id, int type);
        void getClassSetData(String orderId, int lessonId, boolean isRefresh);
        void getClassDetailData(String orderId, int id, int lessonId, int current, int size, boolean isRefresh);
        void finishVideo(String orderId, int id);
    }

}
