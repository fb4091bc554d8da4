/*
 * Contract for logging in by password or by phone code, requesting a code, and checking whether a
 * phone is registered. Presenter mirrors Model's four requests and View's five callbacks. The
 * registration check answers through two argument-free callbacks, isregister or noRegister, rather
 * than a boolean.
 */
package com.fenvatec.contract;

import android.content.Context;

import com.fenvatec.bean.LoginBean;

public interface LoginContract {

    interface View {
        void loginSuccess(LoginBean bean);
        void loginFail(String message);
        void getCodeSuccess();
        void isregister();
        void noRegister();
    }

    interface Presenter {
        /**登录**/
        void login(String username, String pwd, String deviceToken);
        /**获取验证码**/
        void getCode(String captcha, String phone, String type, Context context);
        /**验证手机号是否注册**/
        void alreadyRegister(String phone);
        /**使用手机号登录**/
        void loginOfPhone(String phone, String code, String deviceToken);

        void loginSuccess(LoginBean bean);
        void loginFail(String message);
        void getCodeSuccess();
        void isregister();
        void noRegister();
    }

    interface Model {
        /**登录**/
        void login(String username, String pwd, String deviceToken);
        /**获取验证码**/
        void getCode(String captcha, String phone, String type, Context context);
        /**验证手机号是否注册**/
        void alreadyRegister(String phone);
        /**使用手机号登录**/
        void loginOfPhone(String phone, String code, String deviceToken);
    }

}
