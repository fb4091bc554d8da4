package com.fenvatec.bean;

/**
 * The answer of registration step 1: the new store user and its token.
 */
public class RegisterFirstBean {
    private String status;
    private String info;
    private AmbassadorBean.ParamBean param;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public AmbassadorBean.ParamBean getParam() {
        return param;
    }
}
