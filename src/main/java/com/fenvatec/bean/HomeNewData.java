/*
 * Holds everything the home tab shows in one answer. Param carries user and display flags as ints,
 * money totals as strings, and four lists: ads, recommended orders, bills and notices. Private
 * fields without a setter can only be filled through reflection, so any value the answer omits
 * reads as null or 0.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * The home tab: store figures, ads, notices, recommended orders and the latest bills.
 */
public class HomeNewData {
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
         * usertype is a String while the other flags below are ints defaulting to 0.
         */
        private String usertype;
        private int noticetype;
        private int islogin;
        private int showtuiguang;
        private int servelevel;
        private int isdiff;
        private int ext_isfanfei;
        /**
         * The five money totals are strings, so they need parsing before any sum or comparison.
         */
        private String xufeiMoney;
        private String directMoney;
        private String indirectMoney;
        private String manageMoney;
        private String profitMoney;
        /**
         * Each of these four lists is null, not empty, when its key is absent.
         */
        private List<AditemsBean> aditems;
        private List<DataBean> data;
        private List<BillBean> bill;
        private List<NoticeBean> notice;

        public String getUsertype() {
            return usertype;
        }

        public int getNoticetype() {
            return noticetype;
        }

        public int getIslogin() {
            return islogin;
        }

        public int getShowtuiguang() {
            return showtuiguang;
        }

        public int getServelevel() {
            return servelevel;
        }

        public int getIsdiff() {
            return isdiff;
        }

        public int getExt_isfanfei() {
            return ext_isfanfei;
        }

        public String getXufeiMoney() {
            return xufeiMoney;
        }

        public String getDirectMoney() {
            return directMoney;
        }

        public String getIndirectMoney() {
            return indirectMoney;
        }

        public String getManageMoney() {
            return manageMoney;
        }

        public String getProfitMoney() {
            return profitMoney;
        }

        public List<AditemsBean> getAditems() {
            return aditems;
        }

        public List<DataBean> getData() {
            return data;
        }

        public List<BillBean> getBill() {
            return bill;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        /**
         * One ad: an image url plus two int codes and a link for what a tap does.
         */
        public static class AditemsBean {
            private String id;
            private String img_url;
            private int buttontype;
            private int clicktype;
            private String buttonlink;

            public String getId() {
                return id;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getButtontype() {
                return buttontype;
            }

            public int getClicktype() {
                return clicktype;
            }

            public String getButtonlink() {
                return buttonlink;
            }
        }

        /**
         * A recommended order; unlike the row in HomeDataBean, zhaopinid and fanfeitype are
         * strings here.
         */
        public static class DataBean {
            private String zhaopinid;
            private String title;
            private String fanfeimoney;
            private String fanfeitype;
            private String fanfeides;
            /**
             * Null when the order has no tags.
             */
            private List<String> tags;

            public String getZhaopinid() {
                return zhaopinid;
            }

            public String getTitle() {
                return title;
            }

            public String getFanfeimoney() {
                return fanfeimoney;
            }

            public String getFanfeitype() {
                return fanfeitype;
            }

            public String getFanfeides() {
                return fanfeides;
            }

            public List<String> getTags() {
                return tags;
            }
        }

        /**
         * One bill entry: type is an int code, and typename carries its label as text.
         */
        public static class BillBean {
            private String id;
            private int type;
            /**
             * Amount and time both stay as server text.
             */
            private String total_money;
            private String add_time;
            private String typename;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getTypename() {
                return typename;
            }
        }

        /**
         * Holds only a title string.
         */
        public static class NoticeBean {
            private String noticetitle;

            public String getNoticetitle() {
                return noticetitle;
            }
        }
    }
}
