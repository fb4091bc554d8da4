/*
 * Forwards the registration flow to a RegisterModel and relays outcomes to the view: requesting a
 * code, registering with a phone and code, checking whether a phone is already registered, and
 * submitting supplementary details. The check reports back through isRegister or noRegiter with no
 * data. Registration and the supplement step each have their own Success and Fail callbacks.
 * Arguments pass through unchanged.
 */
package com.fenvatec.presenter;

import com.fenvatec.bean.OrderBean;
import com.fenvatec.bean.RegisterFirstBean;
import com.fenvatec.contract.RegisterContract;
import com.fenvatec.model.RegisterModel;

/**
 * @desc: 注册模块Presenter
 */

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.View view;
    private RegisterModel model;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        this.model = new RegisterModel(this);
    }

    @Override
    public void getCode(String captcha, String phone, String type) {
        model.getCode(captcha,phone, type);
    }

    @Override
    public void registerOfPhone(String phone, String code) {
        model.registerOfPhone(phone, code);
    }

    @Override
    public void getCodeSuccess() {
        view.getCodeSuccess();
    }

    @Override
    public void registerSuccess(RegisterFirstBean bean) {
        view.registerSuccess(bean);
    }

    @Override
    public void registerFail(String err) {
        view.registerFail(err);
    }

    @Override
    public void alreadyRegister(String phone) {
        model.alreadyRegister(phone);
    }

    @Override
    public void isRegister() {
        view.isRegister();
    }

    @Override
    public void noRegiter() {
        view.noRegiter();
    }

    /**
     * step and the four int ids go to the model as given, and nothing here checks their range.
     */
    @Override
    public void supplementInfo(int step, String name, int cityId, String linkMan, int mendianId, int mendianUserId) {
        model.supplementInfo(step, name, cityId, linkMan, mendianId, mendianUserId);
    }

    @Override
    public void supplementSuccess(OrderBean bean) {
        view.supplementSuccess(bean);
    }

    @Override
    public void supplementFail(String err) {
        view.supplementFail(err);
    }
}
