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
         * mendianUserId and step are Strings, passed in the same order to Model.feeOrder.
         */
        void feeOrder(String mendianId, String mendianUserId, String step);

        void feeOrderSuccess(ResultBean bean);
        void feeOrderFail(String message);
    }

    interface Model {
        void feeOrder(String mendianId, String mendianUserId, String step);
    }

}
