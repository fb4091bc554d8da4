/*
 * Maps a page of recruitment bills in the status/info/param shape; param holds only the data list.
 * Each DataBean is one bill tied to a company, with its fields as strings except for an int
 * status.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of recruitment bills.
 */
public class BillRecyclerBean {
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
             * The key here is billid, unlike the id field of the other bill beans.
             */
            private String billid;
            private String companyname;
            /**
             * num and total_money are both Strings, so neither can be summed or compared
             * numerically without parsing.
             */
            private String num;
            private String total_money;
            private String add_time;
            private int status;

            public String getBillid() {
                return billid;
            }

            public String getCompanyname() {
                return companyname;
            }

            public String getNum() {
                return num;
            }

            public String getTotal_money() {
                return total_money;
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
