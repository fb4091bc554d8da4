/*
 * Sends the feeOrder request with the given mendianId, mendianUserId and step, then reports the
 * outcome to the FeePresenter given at construction. The method returns at once, and the presenter
 * hears back later through feeOrderSuccess or feeOrderFail.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.contract.FeeContract;
import com.fenvatec.presenter.FeePresenter;

public class FeeModel implements FeeContract.Model {

    private FeePresenter presenter;

    public FeeModel(FeePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void feeOrder(String mendianId, String mendianUserId, String step) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .feeOrder(mendianId, mendianUserId, step)
                .compose(Transformer.<ResultBean>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.feeOrderFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResultBean resultBean) {
                        // Only a status of exactly "y" counts as success. The literal is the
                        // receiver, so a null status also falls to feeOrderFail with the server's
                        // info text.
                        if ("y".equals(resultBean.getStatus())) {
                            presenter.feeOrderSuccess(resultBean);
                        } else {
                            presenter.feeOrderFail(resultBean.getInfo());
                        }
                    }
                });
    }
}
