/*
 * Contract for loading one MineBean by token: Presenter mirrors Model's single request and View's
 * success and failure callbacks.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.MineBean;

public interface MineContract {

    interface View {
        void onSuccess(MineBean bean);
        void onFail(String message);
    }

    interface Presenter {
        void getMineData(String token);

        void onSuccess(MineBean bean);
        void onFail(String message);
    }

    interface Model {
        void getMineData(String token);
    }

}
