/*
 * Contract for a sign-up flow with a code request, a second phone-based request and a nine-field
 * registration. Presenter mirrors Model's three requests and View's four callbacks. Both phone
 * requests answer with plain messages, and registration answers with an OrderBean.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.OrderBean;

public interface FirstContract {

    interface View {
        void sendCode(String message);
        void sendBit(String message);
        void fail(String message);
        void successful(OrderBean bean);
    }

    interface Presenter {
        void getCode(String captcha, String phone, String type);
        void getBit(String phone);
        /**
         * All nine fields, including agree and step, are Strings, and Model.regist takes them in
         * the identical order, so swapped neighbours still compile.
         */
        void regist(String username, String password, String name, String linkMan, String cityId, String mobile, String code, String agree, String step);

        void sendCode(String message);
        void sendBit(String message);
        void fail(String message);
        void successful(OrderBean bean);
    }

    interface Model {
        void getCode(String captcha, String phone, String type);
        void getBit(String phone);
        void regist(String username, String password, String name, String linkMan, String cityId, String mobile, String code, String agree, String step);
    }

}
