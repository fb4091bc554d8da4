/*
 * Carries an action's status and info strings, plus a ParamBean whose images list holds the
 * invitation images as strings.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * The invitation images.
 */
public class SendBean {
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

    /**
     * param and images are both null until filled.
     */
    public static class ParamBean {
        private List<String> images;

        public List<String> getImages() {
            return images;
        }
    }
}
