/*
 * Carries one page of recruitment orders as the server answers it. Status and info report the
 * outcome, and param holds two page-wide flags and the list of order entries. Private fields
 * without a setter can only be filled through reflection, so any key missing from the answer
 * leaves null for strings and lists and 0 for ints. Each entry holds its listing facts plus three
 * parallel fanfei groups numbered 1 to 3.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * A page of recruitment orders.
 */
public class HomeDataBean {
    /**
     * A String, so an answer without a status leaves it null rather than empty.
     */
    private String status;
    private String info;
    /**
     * Null when the answer has no param block, so callers must check it before calling getData or
     * the flag getters.
     */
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
         * Both flags are ints that read 0 when the server leaves them out.
         */
        private int ext_isfanfei;
        private int showfandesc;
        /**
         * Null, not an empty list, when the page carries no data key.
         */
        private List<DataBean> data;

        public int getExt_isfanfei() {
            return ext_isfanfei;
        }

        public int getShowfandesc() {
            return showfandesc;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One order row; isjiedan is the only field here that has a setter.
         */
        public static class DataBean {
            /**
             * id is a String while zhaopinid is an int, so the two cannot be compared without a
             * conversion.
             */
            private String id;
            private int zhaopinid;
            private String title;
            private String companyname;
            private String city;
            /**
             * Kept as the text the server sends; nothing here parses it as a time.
             */
            private String update_time;
            private String zhgongzi;
            /**
             * zhfanfei and zhfanfei_content are plain strings and are never combined here.
             */
            private String zhfanfei;
            private String zhfanfei_content;
            private String sex_age;
            private String sex;
            /**
             * Null when the row has no tags, so check it before iterating.
             */
            private List<String> tagsformat;
            /**
             * These four int flags default to 0 when absent from the row.
             */
            private int islocal;
            private int pin_start;
            private int top;
            private int newhand;
            private String subsidy;
            private int isjiedan;
            /**
             * Held as a String, unlike the int mendianid in MineBean's param.
             */
            private String mendianid;
            private int fanfeicategory;
            /**
             * The three share fields are independent strings; any of them may be null.
             */
            private String sharetitle;
            private String sharecontent;
            private String shareurl;
            /**
             * First of three parallel fanfei groups. Groups 2 and 3 repeat the same type, alias,
             * money, des and unit fields, so a change to one group's shape has to be made to all
             * three.
             */
            private int fanfeitype1;
            private String fanfeitype1alias;
            /**
             * The amount is a String, so it has to be parsed before any arithmetic.
             */
            private String fanfeimoney1;
            private String fanfeides1;
            private String fanfeiunit1;
            private int fanfeitype2;
            private String fanfeitype2alias;
            private String fanfeimoney2;
            private String fanfeides2;
            private String fanfeiunit2;
            private int fanfeitype3;
            private String fanfeitype3alias;
            private String fanfeimoney3;
            private String fanfeides3;
            private String fanfeiunit3;

            public String getId() {
                return id;
            }

            public int getZhaopinid() {
                return zhaopinid;
            }

            public String getTitle() {
                return title;
            }

            public String getCompanyname() {
                return companyname;
            }

            public String getCity() {
                return city;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getZhgongzi() {
                return zhgongzi;
            }

            public String getZhfanfei() {
                return zhfanfei;
            }

            public String getZhfanfei_content() {
                return zhfanfei_content;
            }

            public String getSex_age() {
                return sex_age;
            }

            public String getSex() {
                return sex;
            }

            public List<String> getTagsformat() {
                return tagsformat;
            }

            public int getIslocal() {
                return islocal;
            }

            public int getPin_start() {
                return pin_start;
            }

            public int getTop() {
                return top;
            }

            public int getNewhand() {
                return newhand;
            }

            public String getSubsidy() {
                return subsidy;
            }

            public int getIsjiedan() {
                return isjiedan;
            }

            /**
             * The only setter in this class, so isjiedan is the one field of a row that can change
             * after the page is read. Any later getIsjiedan on the same object returns the new
             * value.
             */
            public void setIsjiedan(int isjiedan) {
                this.isjiedan = isjiedan;
            }

            public String getMendianid() {
                return mendianid;
            }

            public int getFanfeicategory() {
                return fanfeicategory;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public String getSharecontent() {
                return sharecontent;
            }

            public String getShareurl() {
                return shareurl;
            }

            public int getFanfeitype1() {
                return fanfeitype1;
            }

            public String getFanfeitype1alias() {
                return fanfeitype1alias;
            }

            public String getFanfeimoney1() {
                return fanfeimoney1;
            }

            public String getFanfeides1() {
                return fanfeides1;
            }

            public String getFanfeiunit1() {
                return fanfeiunit1;
            }

            public int getFanfeitype2() {
                return fanfeitype2;
            }

            public String getFanfeitype2alias() {
                return fanfeitype2alias;
            }

            public String getFanfeimoney2() {
                return fanfeimoney2;
            }

            public String getFanfeides2() {
                return fanfeides2;
            }

            public String getFanfeiunit2() {
                return fanfeiunit2;
            }

            public int getFanfeitype3() {
                return fanfeitype3;
            }

            public String getFanfeitype3alias() {
                return fanfeitype3alias;
            }

            public String getFanfeimoney3() {
                return fanfeimoney3;
            }

            public String getFanfeides3() {
                return fanfeides3;
            }

            public String getFanfeiunit3() {
                return fanfeiunit3;
            }
        }
    }
}
