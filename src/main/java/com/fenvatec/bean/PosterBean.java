/*
 * Holds poster categories together with one page of posters. Status and info report the outcome,
 * and param carries two lists, each null when its key is absent. Category entries are the only
 * objects here with setters, so their id and name can be changed after reading.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * Poster categories and a page of posters.
 */
public class PosterBean {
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
        /**
         * Null, not empty, when the answer has no categories.
         */
        private List<CategoryBean> category;
        private List<DataBean> data;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            /**
             * A single image url string per poster.
             */
            private String show_img_all;

            public int getId() {
                return id;
            }

            public String getShow_img_all() {
                return show_img_all;
            }
        }

        public static class CategoryBean {
            private int cateid;
            private String catename;

            public int getCateid() {
                return cateid;
            }

            /**
             * The setters let a category's id and name be changed after reading; posters have
             * none.
             */
            public void setCateid(int cateid) {
                this.cateid = cateid;
            }

            public String getCatename() {
                return catename;
            }

            public void setCatename(String catename) {
                this.catename = catename;
            }
        }
    }
}
