/*
 * Contract for phone registration, code requests, a registration check, and a follow-up step that
 * supplies profile details. Presenter mirrors Model's four requests and View's seven callbacks.
 * The check answers through isRegister or noRegiter with no argument. supplementInfo returns an
 * OrderBean, while registerOfPhone returns a RegisterFirstBean.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.OrderBean;
import com.fenvatec.bean.RegisterFirstBean;

public interface RegisterContract {

    interface View {
        void registerSuccess(RegisterFirstBean bean);
        void registerFail(String message);
        void getCodeSuccess();
        void isRegister();
        void noRegiter();
        void supplementSuccess(OrderBean bean);
        /**
         * The follow-up step has its own failure callback, separate from registerFail.
         */
        void supplementFail(String message);
    }

    interface Presenter {
        /**注册**/
        void registerOfPhone(String phone, String code);
        /**验证码登录获取验证码**/
        void getCode(String captcha, String phone, String type);
        /**验证手机号是否注册**/
        void alreadyRegister(String phone);
        /**完善信息**/
        void supplementInfo(int step, String name, int cityId, String linkMan, int mendianId, int mendianUserId);

        void registerSuccess(RegisterFirstBean bean);
        void registerFail(String message);
        void getCodeSuccess();
        void isRegister();
        void noRegiter();
        void supplementSuccess(OrderBean bean);
        void supplementFail(String message);
    }

    interface Model {
        /**
         * registerOfPhone takes only the phone and code, with no Context or device token, unlike
         * LoginContract's phone login.
         */
        void registerOfPhone(String phone, String code);
        /**
         * getCode takes no Context here, unlike LoginContract's getCode.
         */
        void getCode(String captcha, String phone, String type);
        void alreadyRegister(String phone);
        /**
         * step is an int here; cityId, mendianId and mendianUserId are ints too.
         */
        void supplementInfo(int step, String name, int cityId, String linkMan, int mendianId, int mendianUserId);
    }

}
