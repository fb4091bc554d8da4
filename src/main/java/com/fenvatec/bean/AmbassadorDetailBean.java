/*
 * Maps one page of an ambassador's earnings in the status/info/param shape. param carries the
 * ambassador's name and level, the page_next number and the page's rows in data. Each DataBean row
 * describes one earning: its type, the people named on it, when it was added, an int status and
 * the amount.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of ambassador earnings.
 */
public class AmbassadorDetailBean {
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
        private String truename;
        private int level;
        private String leveldes;
        private int page_next;
        /**
         * No initial value is set here, so data stays null unless the answer fills it; check it
         * before iterating.
         */
        private List<DataBean> data;

        public String getTruename() {
            return truename;
        }

        public int getLevel() {
            return level;
        }

        public String getLeveldes() {
            return leveldes;
        }

        public int getPage_next() {
            return page_next;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int type;
            private String truename;
            /**
             * The tj1_ fields carry both a name and a mobile, while tj2_ carries only a name.
             */
            private String tj1_truename;
            private String tj1_mobile;
            private String tj2_truename;
            private String typename;
            private String addtime;
            private int status;
            /**
             * The amount is a String, not a number, so summing or comparing earnings needs parsing
             * first.
             */
            private String money;

            public int getType() {
                return type;
            }

            public String getTruename() {
                return truename;
            }

            public String getTj1_truename() {
                return tj1_truename;
            }

            public String getTj1_mobile() {
                return tj1_mobile;
            }

            public String getTj2_truename() {
                return tj2_truename;
            }

            public String getTypename() {
                return typename;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getStatus() {
                return status;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
