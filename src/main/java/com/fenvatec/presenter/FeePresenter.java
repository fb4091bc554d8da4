/*
 * Sends a fee order for mendianId, mendianUserId and step to FeeModel and forwards the model's
 * ResultBean or error text to the view. No token is passed with the order.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.ResultBean;
import com.fenvatec.contract.FeeContract;
import com.fenvatec.model.FeeModel;

public class FeePresenter implements FeeContract.Presenter {
    private FeeContract.View view;
    private FeeModel model;

    public FeePresenter(FeeContract.View view) {
        this.view = view;
        model = new FeeModel(this);
    }

    @Override
    public void feeOrder(String mendianId, String mendianUserId, String step) {
        model.feeOrder(mendianId, mendianUserId, step);
    }

    @Override
    public void feeOrderSuccess(ResultBean bean) {
        view.feeOrderSuccess(bean);
    }

    @Override
    public void feeOrderFail(String errorMsg) {
        view.feeOrderFail(errorMsg);
    }
}
