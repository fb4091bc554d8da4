/*
 * Sends the login, phone-login, getCode and alreadyRegister requests and reports results
 * asynchronously to the LoginPresenter held since construction. Both login calls share
 * loginSuccess and loginFail, so the presenter handles either the same way. getCode and
 * alreadyRegister do nothing on a transport error, so a network failure produces no presenter
 * callback from them. getCode also shows toasts itself through the Context it is given.
 */
package com.fenvatec.model;

import android.content.Context;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.CodeBean;
import com.fenvatec.bean.LoginBean;
import com.fenvatec.bean.PhoneRegisterBean;
import com.fenvatec.contract.LoginContract;
import com.fenvatec.presenter.LoginPresenter;

public class LoginModel implements LoginContract.Model {

    private LoginPresenter presenter;

    public LoginModel(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void login(String username, String pwd,String deviceToken) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .login(username,pwd,deviceToken)
                .compose(Transformer.<LoginBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loginFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        // A LoginBean with status "y" goes whole to loginSuccess; any other
                        // status, null included, sends its info text to loginFail.
                        if ("y".equals(loginBean.getStatus())) {
                            presenter.loginSuccess(loginBean);
                        }else {
                            presenter.loginFail(loginBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void loginOfPhone(String phone, String code,String deviceToken) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .loginOfPhone(phone,code,deviceToken)
                .compose(Transformer.<LoginBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loginFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        if("y".equals(loginBean.getStatus())){
                            presenter.loginSuccess(loginBean);
                        }else {
                            presenter.loginFail(loginBean.getInfo());
                        }
                    }
                });
    }


    @Override
    public void getCode(String captcha, String phone,String type,Context context) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .getCode(captcha, phone,type)
                .compose(Transformer.<CodeBean>switchSchedulers())
                .subscribe(new CommonObserver<CodeBean>() {
                    // A transport error does nothing here: no toast and no presenter call, so
                    // callers get no callback in that case.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        // Each status shows a short toast, but only "y" also calls getCodeSuccess;
                        // a non-"y" status never reaches the presenter.
                        if("y".equals(codeBean.getStatus())){
                            Toast.makeText(context,"验证码发送成功",Toast.LENGTH_SHORT).show();
                            presenter.getCodeSuccess();
                        }else {
                            Toast.makeText(context,"验证码发送失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void alreadyRegister(String phone) {
        RxHttpUtils
                .createApi(RequestInterface.class)
                .alreadyRegister(phone)
                .compose(Transformer.<PhoneRegisterBean>switchSchedulers())
                .subscribe(new CommonObserver<PhoneRegisterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(PhoneRegisterBean bean) {
                        // Status "y" calls isregister. Any other status, null included, calls
                        // noRegister, so a non-"y" reply of any kind ends up in noRegister.
                        if("y".equals(bean.getStatus())){
                            presenter.isregister();
                        }else {
                            presenter.noRegister();
                        }
                    }
                });
    }
}
