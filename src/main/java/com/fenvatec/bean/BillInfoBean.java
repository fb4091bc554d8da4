/*
 * Holds a response as plain data: three string fields and a ParamBean payload of income figures,
 * counts and a list of BarrageBean entries. Amounts are stored as strings and counts as ints, with
 * no conversion or validation. Absent values read as null, 0 or false.
 */
package com.fenvatec.bean;

import java.util.List;

public class BillInfoBean {

    private String status;
    private String code;
    private String info;
    private ParamBean param;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Static, so it can be created without an enclosing BillInfoBean.
     */
    public static class ParamBean {
        /**
         * An int flag kept beside the boolean hideheader; each is stored as given.
         */
        private int iscommendfirend;
        private boolean hideheader;
        private int mendianuserid;
        /**
         * Amounts are strings, so any sum needs them parsed first; the int counts below sit beside
         * them unchanged.
         */
        private String tjprice;
        private String zddtotal;
        private String totalincome;
        private String zhaopinincome;
        private String diffincome;
        private String tjincome;
        private int zhaopinnum;
        private int diffnum;
        private int tjnum;
        /**
         * Null until set; getBarrage returns the stored list itself, so changes made to it show
         * through this bean.
         */
        private List<BarrageBean> barrage;

        public int getIscommendfirend() {
            return iscommendfirend;
        }

        public void setIscommendfirend(int iscommendfirend) {
            this.iscommendfirend = iscommendfirend;
        }

        /**
         * Uses the is prefix for the boolean, so the property is read through isHideheader.
         */
        public boolean isHideheader() {
            return hideheader;
        }

        public void setHideheader(boolean hideheader) {
            this.hideheader = hideheader;
        }

        public int getMendianuserid() {
            return mendianuserid;
        }

        public void setMendianuserid(int mendianuserid) {
            this.mendianuserid = mendianuserid;
        }

        public String getTjprice() {
            return tjprice;
        }

        public void setTjprice(String tjprice) {
            this.tjprice = tjprice;
        }

        public String getZddtotal() {
            return zddtotal;
        }

        public void setZddtotal(String zddtotal) {
            this.zddtotal = zddtotal;
        }

        public String getTotalincome() {
            return totalincome;
        }

        public void setTotalincome(String totalincome) {
            this.totalincome = totalincome;
        }

        public String getZhaopinincome() {
            return zhaopinincome;
        }

        public void setZhaopinincome(String zhaopinincome) {
            this.zhaopinincome = zhaopinincome;
        }

        public String getDiffincome() {
            return diffincome;
        }

        public void setDiffincome(String diffincome) {
            this.diffincome = diffincome;
        }

        public String getTjincome() {
            return tjincome;
        }

        public void setTjincome(String tjincome) {
            this.tjincome = tjincome;
        }

        public int getZhaopinnum() {
            return zhaopinnum;
        }

        public void setZhaopinnum(int zhaopinnum) {
            this.zhaopinnum = zhaopinnum;
        }

        public int getDiffnum() {
            return diffnum;
        }

        public void setDiffnum(int diffnum) {
            this.diffnum = diffnum;
        }

        public int getTjnum() {
            return tjnum;
        }

        public void setTjnum(int tjnum) {
            this.tjnum = tjnum;
        }

        public List<BarrageBean> getBarrage() {
            return barrage;
        }

        public void setBarrage(List<BarrageBean> barrage) {
            this.barrage = barrage;
        }

        /**
         * Each entry pairs a title with a time string, and neither is parsed here.
         */
        public static class BarrageBean {
            private String title;
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
