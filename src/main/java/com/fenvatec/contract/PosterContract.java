/*
 * Contract for poster lists by category, poster detail, a personal share image, a share counter
 * and renaming. Presenter mirrors Model's five requests and View's five callbacks, and all
 * failures share getDataFail. shareNum has no callback, and changeName returns a ChangeNameBean.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.ChangeNameBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.PosterBean;
import com.fenvatec.bean.PosterDetailBean;

public interface PosterContract {

    interface View {
        void getPosterDataSuccess(PosterBean bean, boolean isLoadMore);
        void getPosterDetailSuccess(PosterDetailBean bean);
        void getDataFail(String message);
        void getMineShareImgSuccess(MineShareBean bean);
        void changeNameSuccess(ChangeNameBean bean);
    }

    interface Presenter {
        /**
         * pageNo and cateId are ints; isLoadMore is handed back with getPosterDataSuccess.
         */
        void getPosterData(String token, int pageNo, int cateId, boolean isLoadMore);
        /**
         * Detail takes an int id. changeName takes the same kind of id after the new name.
         */
        void getPosterDetail(String token, int id);
        void getMineShareImg(String token);
        /**
         * type and id are both ints, so swapping them still compiles. No result callback exists
         * for this request.
         */
        void shareNum(String token, int type, int id);
        void changeName(String token, String name, int id) ;

        void getPosterDataSuccess(PosterBean bean, boolean isLoadMore);
        void getPosterDetailSuccess(PosterDetailBean bean);
        void getDataFail(String message);
        void getMineShareImgSuccess(MineShareBean bean);
        void changeNameSuccess(ChangeNameBean bean);
    }

    interface Model {
        void getPosterData(String token, int pageNo, int cateId, boolean isLoadMore);
        void getPosterDetail(String token, int id);
        void getMineShareImg(String token);
        void shareNum(String token, int type, int id);
        void changeName(String token, String name, int id) ;
    }

}
