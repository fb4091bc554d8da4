/*
 * Holds the answer for one class to play. Status and info report the outcome, and param holds the
 * class's name, media urls, counts and description. Private fields without a setter can only be
 * filled through reflection, so an absent key leaves null for strings and 0 for ints.
 */
package com.fenvatec.bean;

/**
 * One class to play.
 */
public class PlayerBean {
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
        private int id;
        private String classname;
        /**
         * An int category code defaulting to 0.
         */
        private int classcate;
        /**
         * Video and mp3 urls are separate strings; either may be null when the answer omits it.
         */
        private String video_url;
        private String mp3_url;
        private String show_img;
        /**
         * Counts and playtime are strings, so they need parsing for any arithmetic.
         */
        private String read_num;
        private String zan_num;
        private String playtime;
        /**
         * An int flag defaulting to 0; nothing here can change it.
         */
        private int iszan;
        private String class_desc;

        public int getId() {
            return id;
        }

        public String getClassname() {
            return classname;
        }

        public int getClasscate() {
            return classcate;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getMp3_url() {
            return mp3_url;
        }

        public String getShow_img() {
            return show_img;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getZan_num() {
            return zan_num;
        }

        public String getPlaytime() {
            return playtime;
        }

        public int getIszan() {
            return iszan;
        }

        public String getClass_desc() {
            return class_desc;
        }
    }
}
