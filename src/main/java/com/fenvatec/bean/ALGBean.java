/*
 * Follows the status/info/param answer shape that the other beans here share. There are only
 * getters, so the fields get their values from whatever reads the answer into this shape.
 * ParamBean holds what sits under param: one int flag and five strings, all kept as received.
 */
package com.fenvatec.bean;

/**
 * What the hourly-work SDK needs of the store.
 */
public class ALGBean {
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
        private int isrenzheng;
        private String ext_regmobile;
        private String appId;
        private String userId;
        private String actionTime;
        private String sign;

        public int getIsrenzheng() {
            return isrenzheng;
        }

        public String getExt_regmobile() {
            return ext_regmobile;
        }

        public String getAppId() {
            return appId;
        }

        public String getUserId() {
            return userId;
        }

        public String getActionTime() {
            return actionTime;
        }

        public String getSign() {
            return sign;
        }
    }
}
