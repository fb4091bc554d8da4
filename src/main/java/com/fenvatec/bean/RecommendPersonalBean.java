/*
 * Holds the recommended individuals with their totals. Status and info report the outcome. Param
 * holds a count string, a money block that reuses AmbassadorBean's MoneyBean, and a list of rows
 * that reuse AmbassadorDetailBean's row shape. Any key the answer omits leaves null.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * The recommended individuals and their totals.
 */
public class RecommendPersonalBean {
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
         * A String, so it needs parsing before arithmetic.
         */
        private String count;
        /**
         * Shares its shape with the ambassador's money block, so any change to that class changes
         * this one too.
         */
        private AmbassadorBean.ParamBean.MoneyBean money;
        private List<DataBean> data;

        public String getCount() {
            return count;
        }

        public AmbassadorBean.ParamBean.MoneyBean getMoney() {
            return money;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** One earning entry, as in the ambassador's earnings detail. */
        public static class DataBean extends AmbassadorDetailBean.ParamBean.DataBean {
        }
    }
}
