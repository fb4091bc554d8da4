package com.fenvatec.contract;

import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.WorkerInfoBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;

/**
 * MVP contract for the worker screens. Presenter repeats the request methods of Model and the
 * result callbacks of View, so each result is declared on both Presenter and View.
 */
public interface WorkerContract {
    interface Model {
        void getFilterData(String company_id);
        void getRecordFilterData(String company_id);

        /**
         *  获取工人信息
         * */
        void getInfoData(String work_id);

        /**
         * 获取招聘
         * */
        void getRecordData(String page,String pagesize,String id,String status,String time,String start_time,String end_time,
                           String aid,String jid,String by,String sort,String company_id,String workers_id,boolean isRefresh);

        /**
         * Takes the same paging and time filters as getRecordData, but without aid, jid, by, sort
         * and workers_id.
         */
        void getRecyclerData(String page,String pagesize,String id,String status,String time,String start_time,
                             String end_time,String company_id,boolean isRefresh);



        /**
         * 工人状态操作
         **/
        void changeArriveTime(String workers_id, String seadate, String random, String starttime, String endtime,int position,String remark);
        /**
         * Argument order starts with seadate. Presenter.goMakeSure starts with work_id and takes
         * time and fee instead of start and end, so arguments must be mapped by name, not by
         * position.
         */
        void goMakeSure(String seadate,String worker_id,String start,String end,String random,int position);
        /**
         * The position passed to these operations is handed back in the matching success callback.
         * The view uses it to find the row to update.
         */
        void deleteItem(String day_id,int workers_id,int position);
        void deleteWorker(String rid,int order_id,int position);
        void cancelApply(String worker_id,int order_id,int position);
    }

    interface View {
        void getFilterSuccess(DataBaseFilterBaen dataBaseFilterBaen);

        /**
         *  获取工人信息
         * */
        void getInfoDataSuccess(WorkerInfoBean contant);
        /**
         * Failure callbacks carry only a message and no position, so a failure cannot be tied to a
         * row.
         */
        void getInfoDataFail(String msg);

        void getRecordFail(String msg);
        void getRecyclerDataFail(String msg);

        /**
         * 获取招聘
         * */
        void getRecordDataSuccess(WorkerRecordBean contant,boolean isRefresh);
        void getRecordFilterDataSuccess(RecordFilterBean recordFilterBean);

        // 获取退回
        void getRecyclerDataSuccess(WorkerRecyclerBean workerRecyclerBeans,boolean isRefresh);

        /**
         * 工人状态操作
         **/
        void changeSuccess(String msg, int position,String remark);
        /**
         * changeSuccess echoes both the position and the remark given to changeArriveTime.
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

    interface Presenter {
        void getFilterSuccess(DataBaseFilterBaen dataBaseFilterBaen);
        void getFilterData(String company_id);
        void getRecordFilterDataSuccess(RecordFilterBean recordFilterBean);
        void getRecordFilterData(String company_id);

        /**
         *  获取工人信息
         * */
        void getInfoData(String work_id);
        void getInfoDataSuccess(WorkerInfoBean contant);
        void getInfoDataFail(String msg);

        /**
         * 获取招聘
         * */
        void getRecordData(String page,String pagesize,String id,String status,String time,String start_time,String end_time,
                           String aid,String jid,String by,String sort,String company_id,String workers_id,boolean isRefresh);

        /**
         * isRefresh is passed back unchanged from getRecordData.
         */
        void getRecordDataSuccess(WorkerRecordBean contant,boolean isRefresh);
        void getRecordFail(String msg);
        void getRecyclerDataFail(String msg);

        // 获取退回
        void getRecyclerData(String page,String pagesize,String id,String status,String time,String start_time,String end_time,
                             String company_id,boolean isRefresh);
        void getRecyclerDataSuccess(WorkerRecyclerBean workerRecyclerBeans,boolean isRefresh);


        /**
         * 工人状态操作
         **/
        void changeArriveTime(String work_id, String seadate, String random, String start, String end, int position,String remark);
        void changeSuccess(String msg, int position,String remark);
        void changeFail(String msg);
        /**
         * Parameter set differs from Model.goMakeSure: work_id, seadate, time, random, fee.
         */
        void goMakeSure(String work_id,String seadate,String time,String random,String fee,int position);
        void makesureSuccess(int position);
        void makesureFail(String msg);
        void deleteItem(String day_id,int workers_id,int position);
        void deleteWorker(String rid,int order_id,int position);
        void deleteSuccess(int position);
        void deleteRecordSuccess(int position);
        void deleteFail(String msg);
        void deleteRecordFail(String msg);
        void cancelApply(String worker_id,int order_id,int position);
        void cancelSuccess(int position);
        void cancelFail(String msg);

    }
}
