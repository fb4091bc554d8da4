package com.fenvatec.bean;

/**
 * The recommended-stores overview.
 */
public class RecommendCompanyBean {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
