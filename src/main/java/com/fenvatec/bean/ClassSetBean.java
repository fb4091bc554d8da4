/*
 * Maps a page of course series in the status/info/param shape, with param holding only the data
 * list. Each DataBean is one series: an int id plus string name, desc, classcatename, updatetime
 * and show_img_all. ClassDetailBean's param repeats name, desc, classcatename and updatetime for a
 * single series.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of course series.
 */
public class ClassSetBean {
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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String name;
            private String desc;
            private String classcatename;
            private String updatetime;
            private String show_img_all;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getClasscatename() {
                return classcatename;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getShow_img_all() {
                return show_img_all;
            }
        }
    }
}
