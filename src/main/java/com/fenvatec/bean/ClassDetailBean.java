/*
 * Maps the answer for one course series in the status/info/param shape. param carries the series'
 * name, update time, category name and description, plus data, a page of its classes. Each
 * DataBean is one class: an int id, an int isview, and its name, times, counts and image as
 * strings.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A course series and a page of its classes.
 */
public class ClassDetailBean {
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
        private String name;
        private String updatetime;
        private String classcatename;
        private String desc;
        /**
         * No initial value is set here, so data stays null unless the answer fills it; check it
         * before iterating.
         */
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getClasscatename() {
            return classcatename;
        }

        public String getDesc() {
            return desc;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String classname;
            private String updatetime;
            private String playtime;
            /**
             * read_num and zan_num are text, so comparing or incrementing them needs parsing
             * first.
             */
            private String read_num;
            private String zan_num;
            /**
             * isview is the only int on a class besides id.
             */
            private int isview;
            private String show_img_all;

            public int getId() {
                return id;
            }

            public String getClassname() {
                return classname;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getPlaytime() {
                return playtime;
            }

            public String getRead_num() {
                return read_num;
            }

            public String getZan_num() {
                return zan_num;
            }

            public int getIsview() {
                return isview;
            }

            public String getShow_img_all() {
                return show_img_all;
            }
        }
    }
}
