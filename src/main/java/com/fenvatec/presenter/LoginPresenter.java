/*
 * Sends password login, phone-code login, code requests and registration checks to LoginModel and
 * forwards the results to the view. loginSuccess and loginFail are the only login callbacks here,
 * and they carry a LoginBean or text. The model is built with this presenter, so it reports back
 * here.
 */
package com.fenvatec.presenter;

import android.content.Context;

import com.fenvatec.bean.LoginBean;
import com.fenvatec.contract.LoginContract;
import com.fenvatec.model.LoginModel;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View view;
    private LoginModel model;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        model = new LoginModel(this);
    }

    @Override
    public void login(String username, String pwd, String deviceToken) {
        model.login(username, pwd, deviceToken);
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        view.loginSuccess(bean);
    }

    @Override
    public void loginFail(String errorMsg) {
        view.loginFail(errorMsg);
    }

    @Override
    public void loginOfPhone(String phone, String code, String deviceToken) {
        model.loginOfPhone(phone, code, deviceToken);
    }

    /**
     * The Context is handed to the model along with the code request. getCodeSuccess carries
     * nothing, so the view learns only that the request succeeded.
     */
    @Override
    public void getCode(String captcha, String phone, String type, Context context) {
        model.getCode(captcha, phone, type, context);
    }

    @Override
    public void getCodeSuccess() {
        view.getCodeSuccess();
    }

    /**
     * The answer arrives as one of two argument-free callbacks, isregister or noRegister, rather
     * than as a bean.
     */
    @Override
    public void alreadyRegister(String phone) {
        model.alreadyRegister(phone);
    }

    @Override
    public void isregister() {
        view.isregister();
    }

    @Override
    public void noRegister() {
        view.noRegister();
    }
}
