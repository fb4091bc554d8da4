package com.fenvatec.bean;

/**
 * The answer of featuring an order on the store page.
 */
public class FeatBean {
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
        private int zhutui;

        public int getZhutui() {
            return zhutui;
        }
    }
}
