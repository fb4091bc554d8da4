/*
 * Holds the answer for the store page's share image. Status and info give the outcome, and param,
 * which may be null, carries its url as a string.
 */
package com.fenvatec.bean;

/**
 * The store page's share image.
 */
public class MineShareBean {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
