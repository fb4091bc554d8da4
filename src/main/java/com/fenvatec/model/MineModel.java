/*
 * Fetches getMineData for a token and reports it to the MinePresenter given at construction; the
 * call returns at once and the result arrives later.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.MineBean;
import com.fenvatec.contract.MineContract;
import com.fenvatec.presenter.MinePresenter;

public class MineModel implements MineContract.Model {

    private MinePresenter presenter;

    public MineModel(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getMineData(String token) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getMineData(token)
                .compose(Transformer.<MineBean>switchSchedulers())
                .subscribe(new CommonObserver<MineBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.onFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MineBean mineBean) {
                        // Only status "y" passes the bean to onSuccess. Any other status, like any
                        // transport error, reaches onFail with a message: the server's info text
                        // or the observer's error text.
                        if ("y".equals(mineBean.getStatus())) {
                            presenter.onSuccess(mineBean);
                        } else {
                            presenter.onFail(mineBean.getInfo());
                        }
                    }
                });
    }
}
