/*
 * Holds the store's account data shown on the mine tab. Status and info report the outcome; param
 * carries the store's name, counts and ids. Private fields without a setter can only be filled
 * through reflection, so any key the answer omits stays null for strings and 0 for ints.
 */
package com.fenvatec.bean;

/**
 * The store's account on the mine tab.
 */
public class MineBean {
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
         * Name, valid and the count fields are kept as strings, so counts need parsing before
         * arithmetic.
         */
        private String name;
        private String valid;
        private String yestody_num;
        private String ext_totalview;
        private String ext_qiuzhinum;
        /**
         * Kept as one string; nothing here splits or parses it.
         */
        private String userdata;
        /**
         * mendianid and mendianuserid are ints that read 0 when absent.
         */
        private int mendianid;
        private int mendianuserid;
        /**
         * An int status code, separate from the outer String status.
         */
        private int ext_status;
        private String ext_regmobile;
        /**
         * An int defaulting to 0 when the answer omits it.
         */
        private int set_num;
        private String piclogo_url;
        /**
         * An int defaulting to 0 when absent.
         */
        private int rolesid;

        public String getName() {
            return name;
        }

        public String getValid() {
            return valid;
        }

        public String getYestody_num() {
            return yestody_num;
        }

        public String getExt_totalview() {
            return ext_totalview;
        }

        public String getExt_qiuzhinum() {
            return ext_qiuzhinum;
        }

        public String getUserdata() {
            return userdata;
        }

        public int getMendianid() {
            return mendianid;
        }

        public int getMendianuserid() {
            return mendianuserid;
        }

        public int getExt_status() {
            return ext_status;
        }

        public String getExt_regmobile() {
            return ext_regmobile;
        }

        public int getSet_num() {
            return set_num;
        }

        public String getPiclogo_url() {
            return piclogo_url;
        }

        public int getRolesid() {
            return rolesid;
        }
    }
}
