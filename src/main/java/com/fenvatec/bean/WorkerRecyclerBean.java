/*
 * Models one page of the job-seeker database: a status and info pair, and param.data, the list of
 * entries. Each DataBean holds one entry and has only getters. id and userid are ints that are 0
 * when unset; every other field, mendianid included, is a String that is null when unset.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of the job-seeker database.
 */
public class WorkerRecyclerBean {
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
            private int id;
            private int userid;
            private String mendianid;
            private String truename;
            private String age_sex;
            private String mobile;
            private String state;
            /**
             * Kept as a raw string; nothing here parses it into a time.
             */
            private String updatetime;
            private String description;
            private String mendianusername;
            /**
             * A String, not an int, so compare it with equals rather than ==.
             */
            private String source_type;

            public int getId() {
                return id;
            }

            public int getUserid() {
                return userid;
            }

            public String getMendianid() {
                return mendianid;
            }

            public String getTruename() {
                return truename;
            }

            public String getAge_sex() {
                return age_sex;
            }

            public String getMobile() {
                return mobile;
            }

            public String getState() {
                return state;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getDescription() {
                return description;
            }

            public String getMendianusername() {
                return mendianusername;
            }

            public String getSource_type() {
                return source_type;
            }
        }
    }
}
