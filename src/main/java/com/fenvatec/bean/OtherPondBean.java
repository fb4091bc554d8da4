/*
 * Holds one page of tasks. Status and info report the outcome, and param wraps the task list,
 * which is null when the page has no data key. Each task's isjiedan is its only field with a
 * setter, so it can change on the same object after the page is read. Absent ints read 0.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of tasks.
 */
public class OtherPondBean {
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
             * An int here, while the id in OtherRecordBean's rows is a String.
             */
            private int id;
            private String title;
            /**
             * Price and jiedannum are strings, so they need parsing for arithmetic.
             */
            private String price;
            private String expectdes;
            private String jiedannum;
            private String update_time;
            /**
             * An int flag defaulting to 0 that setIsjiedan can change later.
             */
            private int isjiedan;
            /**
             * An int code defaulting to 0 when absent.
             */
            private int fanfeitype;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getExpectdes() {
                return expectdes;
            }

            public String getJiedannum() {
                return jiedannum;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public int getIsjiedan() {
                return isjiedan;
            }

            /**
             * The only setter in the class, so isjiedan is the only task field that can be changed
             * after reading.
             */
            public void setIsjiedan(int isjiedan) {
                this.isjiedan = isjiedan;
            }

            public int getFanfeitype() {
                return fanfeitype;
            }
        }
    }
}
