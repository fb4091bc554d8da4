/*
 * Passes a sign-up screen's phone, code and registration requests to FirstModel and forwards what
 * the model reports back to the view unchanged. Results come back as plain strings through sendBit
 * and sendCode, as an OrderBean through successful, and as error text through fail.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.OrderBean;
import com.fenvatec.contract.FirstContract;
import com.fenvatec.model.FirstModel;

public class FirstPresenter implements FirstContract.Presenter {
    private FirstContract.View view;
    private FirstModel model;

    public FirstPresenter(FirstContract.View view) {
        this.view = view;
        model = new FirstModel(this);
    }

    @Override
    public void getBit(String phone) {
        model.getBit(phone);
    }

    @Override
    public void getCode(String captcha, String phone, String type) {
        model.getCode(captcha, phone, type);
    }

    /**
     * All nine registration fields go to the model as strings in this order, agree and step
     * included. Swapping two would still compile.
     */
    @Override
    public void regist(String username, String password, String name, String linkMan, String cityId, String mobile, String code, String agree, String step) {
        model.regist(username, password, name, linkMan, cityId, mobile, code, agree, step);
    }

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
