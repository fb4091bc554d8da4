/*
 * Holds a two-level response: status, code and info strings plus one ParamBean whose fields are
 * six ints and two booleans. Each field has a getter and setter with no checks, so values are
 * stored and returned as given; unset ints read 0, unset booleans false, and unset strings and
 * param null.
 */
package com.fenvatec.bean;

public class WorkerInfoBean {

    private String status;
    private String code;
    private String info;
    private ParamBean param;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean {

        /**
         * Until set, every int here reads 0 and both booleans read false, so a freshly built
         * ParamBean cannot be told apart from one explicitly set to those values.
         */
        private int ext_status;
        private int forcompany;
        private int selfbaoming;
        private int qiang;
        private int share;
        private boolean hidebelong;
        private boolean hideqiang;
        private int waitbill;

        /**
         * The two boolean fields use isX getters, following the JavaBeans naming for booleans,
         * while each int field uses a getX getter.
         */
        public boolean isHidebelong() {
            return hidebelong;
        }

        public void setHidebelong(boolean hidebelong) {
            this.hidebelong = hidebelong;
        }

        public boolean isHideqiang() {
            return hideqiang;
        }

        public void setHideqiang(boolean hideqiang) {
            this.hideqiang = hideqiang;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public int getQiang() {
            return qiang;
        }

        public void setQiang(int qiang) {
            this.qiang = qiang;
        }

        public int getSelfbaoming() {
            return selfbaoming;
        }

        public void setSelfbaoming(int selfbaoming) {
            this.selfbaoming = selfbaoming;
        }

        public int getForcompany() {
            return forcompany;
        }

        public void setForcompany(int forcompany) {
            this.forcompany = forcompany;
        }

        public int getWaitbill() {
            return waitbill;
        }

        public void setWaitbill(int waitbill) {
            this.waitbill = waitbill;
        }

        public int getExt_status() {
            return ext_status;
        }

        public void setExt_status(int ext_status) {
            this.ext_status = ext_status;
        }
    }
}
