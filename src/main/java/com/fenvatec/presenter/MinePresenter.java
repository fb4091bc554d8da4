package com.fenvatec.presenter;

import com.fenvatec.bean.MineBean;
import com.fenvatec.contract.MineContract;
import com.fenvatec.model.MineModel;

/**
 * Passes the mine tab's request to its model and the answer to the view.
 */
public class MinePresenter implements MineContract.Presenter {
    private MineContract.View view;
    private MineModel model;

    public MinePresenter(MineContract.View view) {
        this.view = view;
        model = new MineModel(this);
    }

    @Override
    public void getMineData(String token) {
        model.getMineData(token);
    }

    @Override
    public void onSuccess(MineBean bean) {
        view.onSuccess(bean);
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }
}
