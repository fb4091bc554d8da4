package com.fenvatec.bean;

/**
 * The answer of an action on a sign-up or a class.
 */
public class BillResultBean {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
