/*
 * Sends three requests through the Net singleton's service API (the putOrder form built by regist,
 * getBitCode, and getCode) and relays outcomes to the FirstPresenter given at construction. regist
 * and getCode do the request on the io scheduler and deliver results on the Android main thread,
 * so their presenter callbacks run there. getBit subscribes with safeSubscribe, sets no schedulers
 * and reports nothing back. In regist and getCode, transport errors become the fixed text "出错"
 * instead of the exception's message.
 */
package com.fenvatec.model;

import com.fenvatec.app;
import com.fenvatec.bean.BitBean;
import com.fenvatec.bean.CodeBean;
import com.fenvatec.bean.OrderBean;
import com.fenvatec.contract.FirstContract;
import com.fenvatec.presenter.FirstPresenter;
import com.fenvatec.units.Net;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FirstModel implements FirstContract.Model{
    private FirstPresenter presenter;
    public FirstModel(FirstPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void regist(String username, String password, String name, String linkMan, String cityId, String mobile, String code, String agree, String step) {
        // Each form field is forwarded unchanged, and a tenth argument is appended: "android_"
        // followed by app.UMengChannel, so a channel value of "abc" is sent as "android_abc".
        Net.getInstance().getServiceApi().
                putOrder(username, password, name, linkMan,cityId,mobile,code,agree,step,"android_"+app.UMengChannel).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<OrderBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderBean bean) {
                // Only status "y" reaches successful; any other status, null included, hands the
                // server's info text to fail.
                if ("y".equals(bean.getStatus())){
                    presenter.successful(bean);
                }else {
                    presenter.fail(bean.getInfo());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The Throwable is discarded, so every transport failure reports the same fixed
                // text.
                presenter.fail("出错");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getBit(String phone) {
        Net.getInstance().getServiceApi().
                getBitCode(phone,String.valueOf(Math.random())).
                safeSubscribe(new Observer<BitBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BitBean codeBean) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCode(String captcha,String phone,String type) {
        Net.getInstance().getServiceApi().
                getCode(captcha,phone,type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CodeBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CodeBean codeBean) {
                // Both statuses pass the server's info text to sendCode, so the presenter gets a
                // message whether or not the status was "y"; only a null bean or a transport error
                // substitutes "出错".
                if (codeBean != null) {
                    if ("y".equals(codeBean.getStatus())) {
                        presenter.sendCode(codeBean.getInfo());
                    } else {
                        presenter.sendCode(codeBean.getInfo());
                    }
                }else {
                    presenter.sendCode("出错");
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                presenter.sendCode("出错");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
