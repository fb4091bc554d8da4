/*
 * Holds a login answer. Status and info give the outcome, and getParam is null when the answer
 * lacks a param block, so check it before reading the token.
 */
package com.fenvatec.bean;

/**
 * A login answer; param carries the token.
 */
public class LoginBean {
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
        private String token;

        public String getToken() {
            return token;
        }
    }
}
