/*
 * Sends the registration screen's requests as asynchronous RequestInterface calls through
 * RxHttpUtils and reports each outcome to the presenter given at construction. Every method builds
 * the API, applies switchSchedulers and subscribes a CommonObserver that compares the response
 * status with "y". The phone-registration and supplement requests send both refusals and transport
 * errors to their own fail callbacks, each with a message. The code request and the
 * registered-phone check have empty onError bodies, so a transport error there produces no
 * presenter call. None of these requests sends a token.
 */
package com.fenvatec.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fenvatec.RequestInterface;
import com.fenvatec.bean.CodeBean;
import com.fenvatec.bean.OrderBean;
import com.fenvatec.bean.PhoneRegisterBean;
import com.fenvatec.bean.RegisterFirstBean;
import com.fenvatec.contract.RegisterContract;
import com.fenvatec.presenter.RegisterPresenter;

/**
 * description: 注册页面Model
 */
public class RegisterModel implements RegisterContract.Model {

    /**
     * Receives every callback. Unlike the other models here, this presenter has separate success
     * and fail methods for each request rather than one shared getDataFail.
     */
    private RegisterPresenter presenter;

    public RegisterModel(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getCode(String captcha, String phone, String type) {
        // captcha, phone and type are forwarded in that order. Only a "y" status reaches the
        // presenter, and getCodeSuccess receives nothing from the bean.
        RxHttpUtils.createApi(RequestInterface.class)
                .getCode(captcha, phone, type)
                .compose(Transformer.<CodeBean>switchSchedulers())
                .subscribe(new CommonObserver<CodeBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if ("y".equals(codeBean.getStatus())) {
                            presenter.getCodeSuccess();
                        }
                    }
                });
    }

    /**
     * The first and last arguments are fixed at 1 for every call. Transport errors are reported
     * through registerFail with the error message.
     */
    @Override
    public void registerOfPhone(String phone, String code) {
        RxHttpUtils.createApi(RequestInterface.class)
                .registerOfPhone(1, phone, code, 1)
                .compose(Transformer.<RegisterFirstBean>switchSchedulers())
                .subscribe(new CommonObserver<RegisterFirstBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.registerFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(RegisterFirstBean registerFirstBean) {
                        // A status other than "y", null included, passes the server's info text to
                        // registerFail, the same callback that transport errors use.
                        if ("y".equals(registerFirstBean.getStatus())) {
                            presenter.registerSuccess(registerFirstBean);
                        } else {
                            presenter.registerFail(registerFirstBean.getInfo());
                        }
                    }
                });
    }

    @Override
    public void alreadyRegister(String phone) {
        // Sends only the phone number.
        RxHttpUtils.createApi(RequestInterface.class)
                .alreadyRegister(phone)
                .compose(Transformer.<PhoneRegisterBean>switchSchedulers())
                .subscribe(new CommonObserver<PhoneRegisterBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(PhoneRegisterBean bean) {
                        // Here the status chooses between two answers rather than success and
                        // failure: "y" calls isRegister, and any other value, null included, calls
                        // noRegiter.
                        if ("y".equals(bean.getStatus())) {
                            presenter.isRegister();
                        } else {
                            presenter.noRegiter();
                        }
                    }
                });
    }

    /**
     * Arguments are forwarded by position, so their order has to match supplementInfo in
     * RequestInterface. Transport errors are reported through supplementFail.
     */
    @Override
    public void supplementInfo(int step, String name, int cityId, String linkMan, int mendianId, int mendianUserId) {
        RxHttpUtils.createApi(RequestInterface.class)
                .supplementInfo(step, name, cityId, linkMan, mendianId, mendianUserId)
                .compose(Transformer.<OrderBean>switchSchedulers())
                .subscribe(new CommonObserver<OrderBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.supplementFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(OrderBean bean) {
                        // On "y" the OrderBean goes to supplementSuccess. Any other status passes
                        // its info text to supplementFail.
                        if ("y".equals(bean.getStatus())) {
                            presenter.supplementSuccess(bean);
                        } else {
                            presenter.supplementFail(bean.getInfo());
                        }
                    }
                });
    }
}
