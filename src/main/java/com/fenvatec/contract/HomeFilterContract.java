/*
 * Contract for fetching filter option sets for several screens: home, task, database, record,
 * return-order and orders. Presenter repeats Model's six requests and View's ten callbacks. Each
 * success callback returns a per-screen bean, and home and return-order share HomeFilterBean. The
 * task, database and record failures carry no message.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.TaskFilterBean;

public interface HomeFilterContract {

    interface View {
        void getSuccess(HomeFilterBean bean);
        void getFail(String message);
        void getTaskFilterDataSuccess(TaskFilterBean bean);
        /**
         * Task, database and record failures take no argument, so their cause is not passed to the
         * View.
         */
        void getTaskFilterDataFail();
        /**
         * Receives a DataBaseFilterBaen. Implementations must use the method and bean names
         * exactly as spelled here to match.
         */
        void getDatabaseFilterDataSuccesss(DataBaseFilterBaen bean);
        void getDatabaseFilterDataFail();
        void getRecordFilterDataSuccess(RecordFilterBean bean);
        void getRecordFilterDataFail();
        void getReturnOrderFilterDataSuccess(HomeFilterBean bean);
        void getReturnOrderFilterDataFail(String message);

    }

    interface Presenter {
        void getHomeFilterData(String token);
        void getTaskFilterData(String token);
        void getDatabaseFilterData(String token);
        void getRecordFilterData(String token);
        void getReturnOrderFilterData(String token);
        /**
         * getOrdersFilterData has no dedicated callback in View or Presenter, so this contract
         * does not define where its result goes.
         */
        void getOrdersFilterData(String token);

        void getSuccess(HomeFilterBean bean);
        void getFail(String message);
        void getTaskFilterDataSuccess(TaskFilterBean bean);
        void getTaskFilterDataFail();
        void getDatabaseFilterDataSuccesss(DataBaseFilterBaen bean);
        void getDatabaseFilterDataFail();
        void getRecordFilterDataSuccess(RecordFilterBean bean);
        void getRecordFilterDataFail();
        void getReturnOrderFilterDataSuccess(HomeFilterBean bean);
        void getReturnOrderFilterDataFail(String message);

    }

    interface Model {
        void getHomeFilterData(String token);
        void getTaskFilterData(String token);
        void getDatabaseFilterData(String token);
        void getRecordFilterData(String token);
        void getReturnOrderFilterData(String token);
        void getOrdersFilterData(String token);

    }

}
