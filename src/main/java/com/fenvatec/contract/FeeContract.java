package com.fenvatec.contract;

import com.fenvatec.bean.ResultBean;

/**
 * One request, feeOrder, with one success and one fail result.
 */
public interface FeeContract {

    interface View {
        void feeOrderSuccess(ResultBean bean);
        void feeOrderFail(String message);
    }

    interface Presenter {
        /**
         * rid and type are Strings, passed in the same order to Model.feeOrder.
         */
        void feeOrder(String orderId, String rid, String type);

        void feeOrderSuccess(ResultBean bean);
        void feeOrderFail(String message);
    }

    interface Model {
        void feeOrder(String orderId, String rid, String type);
    }

}
