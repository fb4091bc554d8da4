/*
 * Contract for a video class screen: loading a player, liking, listing class sets and class
 * details, and marking a video finished. Presenter repeats Model's five requests and View's five
 * callbacks. The two paged lists carry isLoadMore out and back. Only getClassSetFail reports
 * errors, and like and the player load have success callbacks alone.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.PlayerBean;

public interface ClassContract {

    interface View {
        void getPlayerSuccess(PlayerBean bean);
        void likeSuccess(BillResultBean bean);
        void getClassSetSuccess(ClassSetBean bean, boolean isLoadMore);
        void getClassSetFail(String message);
        void getClassDetailSuccess(ClassDetailBean bean, boolean isLoadMore);
    }

    interface Presenter {
        /**
         * classId is a String here but an int in like and finishVideo, so a caller holding an int
         * must convert it for this request.
         */
        void getPlayerData(String token, String classId);
        void like(String token, int type, int classId);
        void getClassSetData(String token, int pageNo, boolean isLoadMore);
        /**
         * isLoadMore is handed back with getClassDetailSuccess; pageNo is an int here, not a String
         * as in the bill lists.
         */
        void getClassDetailData(String token, int pageNo, int seriesId, int order, int isView, boolean isLoadMore);
        /**
         * finishVideo has no matching callback in View or Presenter, so its result is not reported
         * through this contract.
         */
        void finishVideo(String token, int classId);

        void getPlayerSuccess(PlayerBean bean);
        void likeSuccess(BillResultBean bean);
        void getClassSetSuccess(ClassSetBean bean, boolean isLoadMore);
        void getClassSetFail(String message);
        void getClassDetailSuccess(ClassDetailBean bean, boolean isLoadMore);
    }

    interface Model {
        void getPlayerData(String token, String classId);
        void like(String token, int type, int classId);
        void getClassSetData(String token, int pageNo, boolean isLoadMore);
        void getClassDetailData(String token, int pageNo, int seriesId, int order, int isView, boolean isLoadMore);
        void finishVideo(String token, int classId);
    }

}
