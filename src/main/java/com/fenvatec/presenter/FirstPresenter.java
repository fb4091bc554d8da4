package com.fenvatec.presenter;

import com.fenvatec.bean.OrderBean;
import com.fenvatec.contract.FirstContract;
import com.fenvatec.model.FirstModel;

/**
 * Passes calls to its model and results to the view unchanged.
 */
public class FirstPresenter implements FirstContract.Presenter {
    private FirstContract.View view;
    private FirstModel model;

    public FirstPresenter(FirstContract.View view) {
        this.view = view;
        // The model gets this presenter so it can report results back.
        model = new FirstModel(this);
    }

    @Override
    public void getBit(String url) {
        model.getBit(url);
    }

    @Override
    public void getCode(String phone, String code, String per_count) {
        model.getCode(phone, code, per_count);
    }

    @Override
    public void regist(String phone, String code, String username, String password, String conpwd, String grade, String major, String company, String token) {
        model.regist(phone, code, username, password, conpwd, grade, major, company, token);
    }

    /**
     * sendBit and sendCode hand plain strings to the view. fail is the one failure path for this
     * presenter.
     */
    @Override
    public void sendBit(String data) {
        view.sendBit(data);
    }

    @Override
    public void sendCode(String data) {
        view.sendCode(data);
    }

    @Override
    public void successful(OrderBean orderBean) {
        view.successful(orderBean);
    }

    @Override
    public void fail(String errorMsg) {
        view.fail(errorMsg);
    }
}
