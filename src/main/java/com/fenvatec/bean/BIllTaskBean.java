/*
 * Maps a page of price-difference bills in the status/info/param shape; param holds only the data
 * list. Each DataBean is one bill with an id, a title, a profit and an add time, all as strings,
 * plus an int status.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of price-difference bills.
 */
public class BIllTaskBean {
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
            private String id;
            private String differenttitle;
            /**
             * Profit is text, so any totals or comparisons across bills need it parsed first.
             */
            private String profit;
            private String add_time;
            private int status;

            public String getId() {
                return id;
            }

            public String getDifferenttitle() {
                return differenttitle;
            }

            public String getProfit() {
                return profit;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
