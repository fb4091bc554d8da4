package com.fenvatec.bean;

/**
 * The answer to a request for an SMS code.
 */
public class CodeBean {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
