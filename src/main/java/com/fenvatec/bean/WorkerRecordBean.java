/*
 * Models one page of sign-up records: a status and info pair, and param.data, the list of records
 * on the page. DataBean holds one record's fields as flat values, mostly strings, with ints for
 * ids, status and flags. Most fields are read-only; only arrval_time, ischufa and description have
 * setters, so those three can be changed in place on an item already in a list.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of sign-up records.
 */
public class WorkerRecordBean {
    /**
     * The page status is a String, unlike DataBean.status, which is an int; the two are separate
     * values.
     */
    private String status;
    private String info;
    private ParamBean param;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ParamBean getParam() {
        return param;
    }

    public static class ParamBean {
        /**
         * Null until filled, and nothing here guards it, so check for null before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Numeric ids default to 0 when unset. mendianid is a String, so comparing it with an
             * int id needs a conversion.
             */
            private int id;
            private String mendianid;
            private int ext_c_userid;
            private String truename;
            private String sex;
            private String sui;
            private String minzu;
            private String idcard;
            private String mobile;
            private String companyname;
            /**
             * state is a String and status is an int; they are kept side by side, and neither is
             * derived from the other here.
             */
            private String state;
            private int status;
            /**
             * All times are raw strings as received; nothing here parses or formats them, and any
             * of them may be null.
             */
            private String a_time;
            private String u_time;
            private String add_time;
            private String arrval_time;
            private String mianshi_time;
            private String ruzhi_time;
            private String lizhi_time;
            /**
             * An int flag that is 0 when unset. fanfeides1 and fanfeimoney1 are strings, so the
             * money value needs parsing before any arithmetic.
             */
            private int ext_isfanfei;
            private String fanfeides1;
            private String fanfeimoney1;
            private String mendianusername;
            /**
             * The only int with a setter, so it can be changed on an item already held in a list.
             */
            private int ischufa;
            /**
             * pin_id, pin_status and pin_start are ints that are 0 when unset; pin_status_tag and
             * pin_status_dec are strings kept next to pin_status.
             */
            private int pin_id;
            private int pin_status;
            private String pin_status_tag;
            private String pin_status_dec;
            private int pin_start;
            private String order_mobile;
            private String gathertime;
            private String gatherplace;
            private String anzhiduijie;
            private String anzhiduijietel;
            private String description;
            private String sharecontent;
            private int userid;

            public int getId() {
                return id;
            }

            public String getMendianid() {
                return mendianid;
            }

            public int getExt_c_userid() {
                return ext_c_userid;
            }

            public String getTruename() {
                return truename;
            }

            public String getSex() {
                return sex;
            }

            public String getSui() {
                return sui;
            }

            public String getMinzu() {
                return minzu;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCompanyname() {
                return companyname;
            }

            public String getState() {
                return state;
            }

            public int getStatus() {
                return status;
            }

            public String getA_time() {
                return a_time;
            }

            public String getU_time() {
                return u_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getArrval_time() {
                return arrval_time;
            }

            /**
             * Replaces arrval_time on this item only. The page list holds this same object, so a
             * view bound to it shows the new value once redrawn.
             */
            public void setArrval_time(String arrval_time) {
                this.arrval_time = arrval_time;
            }

            public String getMianshi_time() {
                return mianshi_time;
            }

            public String getRuzhi_time() {
                return ruzhi_time;
            }

            public String getLizhi_time() {
                return lizhi_time;
            }

            public int getExt_isfanfei() {
                return ext_isfanfei;
            }

            public String getFanfeides1() {
                return fanfeides1;
            }

            public String getFanfeimoney1() {
                return fanfeimoney1;
            }

            public String getMendianusername() {
                return mendianusername;
            }

            public int getIschufa() {
                return ischufa;
            }

            /**
             * Sets ischufa on this item in place; no other field changes with it.
             */
            public void setIschufa(int ischufa) {
                this.ischufa = ischufa;
            }

            public int getPin_id() {
                return pin_id;
            }

            public int getPin_status() {
                return pin_status;
            }

            public String getPin_status_tag() {
                return pin_status_tag;
            }

            public String getPin_status_dec() {
                return pin_status_dec;
            }

            public int getPin_start() {
                return pin_start;
            }

            public String getOrder_mobile() {
                return order_mobile;
            }

            public String getGathertime() {
                return gathertime;
            }

            public String getGatherplace() {
                return gatherplace;
            }

            public String getAnzhiduijie() {
                return anzhiduijie;
            }

            public String getAnzhiduijietel() {
                return anzhiduijietel;
            }

            public String getDescription() {
                return description;
            }

            /**
             * Overwrites description on this item in place, like the other two setters.
             */
            public void setDescription(String description) {
                this.description = description;
            }

            public String getSharecontent() {
                return sharecontent;
            }

            public int getUserid() {
                return userid;
            }
        }
    }
}
