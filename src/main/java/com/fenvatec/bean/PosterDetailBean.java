/*
 * Holds the answer for one poster. Status and info give the outcome, and param, which may be null,
 * carries the share title and url as strings.
 */
package com.fenvatec.bean;

/**
 * One poster.
 */
public class PosterDetailBean {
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
        private String sharetitle;
        private String url;

        public String getSharetitle() {
            return sharetitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
