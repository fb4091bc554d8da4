package com.fenvatec.bean;

/**
 * The answer of a registration step or an order.
 */
public class OrderBean {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
