package com.fenvatec.contract;

import com.fenvatec.bean.ChangeNameBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.PosterBean;
import com.fenvatec.bean.PosterDetailBean;

/**
 * Contract for the poster list, poster detail, share image, share count and renaming.
 */
public interface PosterContract {

    interface View {
        void getPosterDataSuccess(PosterBean bean, boolean isRefresh);
        void getPosterDetailSuccess(PosterDetailBean bean);
        /**
         * getDataFail is the only failure callback for every request here.
         */
        void getDataFail(String message);
        void getMineShareImgSuccess(MineShareBean bean);
        void changeNameSuccess(ChangeNameBean bean);
    }

    interface Presenter {
        /**
         * type and page are ints; isRefresh is handed back with getPosterDataSuccess.
         */
        void getPosterData(String userId, int type, int page, boolean isRefresh);
        void getPosterDetail(String userId, int id);
        void getMineShareImg(String userId);
        /**
         * shareNum has no result method, so its outcome is never reported through this contract.
         */
        void shareNum(String orderId, int id, int type);
        void changeName(String orderId, String title, int id) ;

        void getPosterDataSuccess(PosterBean bean, boolean isRefresh);
        void getPosterDetailSuccess(PosterDetailBean bean);
        void getDataFail(String message);
        void getMineShareImgSuccess(MineShareBean bean);
        void changeNameSuccess(ChangeNameBean bean);
    }

    interface Model {
        void getPosterData(String userId, int type, int page, boolean isRefresh);
        void getPosterDetail(String userId, int id);
        void getMineShareImg(String userId);
        void shareNum(String orderId, int id, int type);
        void changeName(String orderId, String title, int id) ;
    }

}
