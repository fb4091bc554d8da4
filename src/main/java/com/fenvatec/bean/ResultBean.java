package com.fenvatec.bean;

/**
 * The answer of an action; an order carries its total and the payment string.
 */
public class ResultBean {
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
        private String total;
        private String result;

        public String getTotal() {
            return total;
        }

        public String getResult() {
            return result;
        }
    }
}
