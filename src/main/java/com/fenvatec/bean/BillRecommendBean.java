/*
 * Maps a page of recommendation bills in the status/info/param shape, with param holding only the
 * data list. Each DataBean is one bill with id, price and add time as strings, and type and status
 * as ints.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of recommendation bills.
 */
public class BillRecommendBean {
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
            /**
             * Price arrives as text, so any arithmetic on it needs parsing first.
             */
            private String price;
            private String add_time;
            private int type;
            private int status;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
