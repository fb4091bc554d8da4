/*
 * Defines the model-view-presenter contract for the worker screens. The Model takes requests for
 * filter options, worker info, paged record and returned-worker lists, and status actions on
 * single items; the View receives each outcome as a success or failure callback. Presenter repeats
 * every Model request and every View callback with the same signatures, so one implementation can
 * accept the requests and relay the results. Each list request carries an isLoadMore flag, and
 * each item action carries a position, which reappear in the matching callbacks.
 */
package com.fenvatec.contract;

import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.WorkerInfoBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;

public interface WorkerContract {
    /**
     * Request side only: every method returns void, so each result arrives later through a
     * Presenter or View callback rather than as a return value.
     */
    interface Model {
        /**
         * No failure callback is declared for the filter requests, only getFilterSuccess and
         * getRecordFilterDataSuccess.
         */
        void getFilterData(String token);
        void getRecordFilterData(String token);

        /**
         *  获取工人信息
         * */
        void getInfoData(String token);

        /**
         * 获取招聘
         * */
        void getRecordData(String token,String pageNo,String updateTimeOrder,String companyName,String status,String fanfei,String updateTime,
                           String updateStartTime,String updateEndTime,String baomingTime,String baomingStartTime,String baomingEndTime,String keyword,boolean isLoadMore);

        /**
         * Takes the token, page number and keyword like getRecordData, but filters by sex, age,
         * source type, state and update time order.
         */
        void getRecyclerData(String token,String pageNo,String keyword,String sex,String age,String sourceType,
                             String state,String updateTimeOrder,boolean isLoadMore);



        /**
         * 工人状态操作
         **/
        void changeArriveTime(String token, String baomingId, String arriveTime, String desc, String arriveDate,int position,String remark);
        /**
         * baomingId is a String here and in changeArriveTime, but an int in deleteItem and
         * cancelApply, so callers holding one form must convert before calling the others.
         */
        void goMakeSure(String token,String baomingId,String arriveTime,String desc,String sign,int position);
        /**
         * deleteItem is keyed by baomingId and deleteWorker by workerId; both carry a position,
         * matching the position parameter of deleteSuccess and deleteRecordSuccess.
         */
        void deleteItem(String token,int baomingId,int position);
        void deleteWorker(String token,int workerId,int position);
        void cancelApply(String token,int baomingId,int position);
    }

    /**
     * Each failure callback receives only a message string, while success callbacks receive a
     * bean, a position or the echoed arguments.
     */
    interface View {
        void getFilterSuccess(DataBaseFilterBaen dataBaseFilterBaen);

        /**
         *  获取工人信息
         * */
        void getInfoDataSuccess(WorkerInfoBean contant);
        void getInfoDataFail(String msg);

        /**
         * Record lists and returned-worker lists have separate failure callbacks, so a screen
         * showing both can tell which request failed.
         */
        void getRecordFail(String msg);
        void getRecyclerDataFail(String msg);

        /**
         * 获取招聘
         * */
        void getRecordDataSuccess(WorkerRecordBean contant,boolean isLoadMore);
        void getRecordFilterDataSuccess(RecordFilterBean recordFilterBean);

        // 获取退回
        void getRecyclerDataSuccess(WorkerRecyclerBean workerRecyclerBeans,boolean isLoadMore);

        /**
         * 工人状态操作
         **/
        void changeSuccess(String arriveDate, int position,String remark);
        /**
         * makesure, delete and cancel callbacks report success by position alone, so the view must
         * be able to resolve that position back to the item it refers to.
         */
        void changeFail(String msg);
        void makesureFail(String msg);
        void makesureSuccess(int position);
        void deleteFail(String msg);
        void deleteSuccess(int position);
        void deleteRecordFail(String msg);
        void deleteRecordSuccess(int position);
        void cancelFail(String msg);
        void cancelSuccess(int position);

    }

    /**
     * Holds both sides of the contract: the request methods match Model, and the result methods
     * match View.
     */
    interface Presenter {
        /**
         * Result methods on this side have the same names and parameters as on View, so results
         * can be passed through with no change in shape.
         */
        void getFilterSuccess(DataBaseFilterBaen dataBaseFilterBaen);
        void getFilterData(String token);
        void getRecordFilterDataSuccess(RecordFilterBean recordFilterBean);
        void getRecordFilterData(String token);

        /**
         *  获取工人信息
         * */
        void getInfoData(String token);
        void getInfoDataSuccess(WorkerInfoBean contant);
        void getInfoDataFail(String msg);

        /**
         * 获取招聘
         * */
        void getRecordData(String token,String pageNo,String updateTimeOrder,String companyName,String status,String fanfei,String updateTime,
                           String updateStartTime,String updateEndTime,String baomingTime,String baomingStartTime,String baomingEndTime,String keyword,boolean isLoadMore);

        /**
         * isLoadMore is passed back unchanged from getRecordData.
         */
        void getRecordDataSuccess(WorkerRecordBean contant,boolean isLoadMore);
        void getRecordFail(String msg);
        void getRecyclerDataFail(String msg);

        // 获取退回
        void getRecyclerData(String token,String pageNo,String keyword,String sex,String age,String sourceType,String state,
                             String updateTimeOrder,boolean isLoadMore);
        void getRecyclerDataSuccess(WorkerRecyclerBean workerRecyclerBeans,boolean isLoadMore);


        /**
         * 工人状态操作
         **/
        void changeArriveTime(String token, String baomingId, String arriveTime, String desc, String arriveDate, int position,String remark);
        /**
         * Receives the same arriveDate, position and remark that changeArriveTime takes, so the
         * view can update that one row without reloading the list.
         */
        void changeSuccess(String arriveDate, int position,String remark);
        void changeFail(String msg);
        void goMakeSure(String token,String baomingId,String arriveTime,String desc,String sign,int position);
        void makesureSuccess(int position);
        void makesureFail(String msg);
        void deleteItem(String token,int baomingId,int position);
        /**
         * deleteItem and deleteWorker each report success through one of two callbacks,
         * deleteSuccess or deleteRecordSuccess, each with its own failure callback.
         */
        void deleteWorker(String token,int workerId,int position);
        void deleteSuccess(int position);
        void deleteRecordSuccess(int position);
        void deleteFail(String msg);
        void deleteRecordFail(String msg);
        void cancelApply(String token,int baomingId,int position);
        void cancelSuccess(int position);
        void cancelFail(String msg);

    }
}
