package com.fenvatec.bean;

/**
 * The answer of the registered-mobile check: status "y" means the mobile is registered.
 */
public class PhoneRegisterBean {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
