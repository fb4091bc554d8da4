/*
 * Contract for a paged list with cancelling, featuring and a share image. Presenter mirrors
 * Model's four requests and View's five callbacks. Cancel and feature requests carry a list
 * position, which their success callbacks return along with the result bean. Only getDataFail
 * reports errors.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.FeatBean;
import com.fenvatec.bean.MinePageBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.ResultBean;

public interface MinePageContract {

    interface View {
        void getDataSuccess(MinePageBean bean, boolean isLoadMore);
        void getDataFail(String message);
        void cancelSuccess(ResultBean bean, int position);
        void featSuccess(FeatBean bean, int position);
        void getShareImgSuccess(MineShareBean bean);
    }

    interface Presenter {
        /**
         * isLoadMore is handed back with getDataSuccess as it was passed here.
         */
        void getData(String token, int pageNo, boolean isLoadMore);
        /**
         * position is returned by cancelSuccess alongside the ResultBean. Model.cancelOrder takes
         * the same three arguments in the same order.
         */
        void cancelOrder(String token, int zhaopinId, int position);
        /**
         * The item is identified by id here rather than zhaopinId, and position comes back with
         * featSuccess.
         */
        void featured(String token, int id, int position);
        void getShareImg(String token);

        void getDataSuccess(MinePageBean bean, boolean isLoadMore);
        void getDataFail(String message);
        void cancelSuccess(ResultBean bean, int position);
        void featSuccess(FeatBean bean, int position);
        void getShareImgSuccess(MineShareBean bean);
    }

    interface Model {
        void getData(String token, int pageNo, boolean isLoadMore);
        void cancelOrder(String token, int zhaopinId, int position);
        void featured(String token, int id, int position);
        void getShareImg(String token);
    }

}
