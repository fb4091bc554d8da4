/*
 * Holds one page of task records. Status and info report the outcome, and param wraps a list that
 * is null when the page has no data key. Every field is a String, so an absent key leaves null.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of task records.
 */
public class OtherRecordBean {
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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * A String here, unlike the int task id in OtherPondBean, so the two cannot be matched
             * without converting.
             */
            private String id;
            private String title;
            private String update_time;
            /**
             * Held as server text.
             */
            private String different_expectdes;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getDifferent_expectdes() {
                return different_expectdes;
            }
        }
    }
}
