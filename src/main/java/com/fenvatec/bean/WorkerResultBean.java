package com.fenvatec.bean;

/**
 * The answer of an action on a job seeker or a sign-up.
 */
public class WorkerResultBean {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
