package com.fenvatec.bean;

import java.util.List;

/**
 * The recommended individuals and their totals.
 */
public class RecommendPersonalBean {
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
        private String count;
        private MoneyBean money;
        private List<DataBean> data;

        public String getCount() {
            return count;
        }

        public MoneyBean getMoney() {
            return money;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class MoneyBean {
            private String directmoney_count;
            private String indirectmoney_count;
            private String alreadymoney;

            public String getDirectmoney_count() {
                return directmoney_count;
            }

            public String getIndirectmoney_count() {
                return indirectmoney_count;
            }

            public String getAlreadymoney() {
                return alreadymoney;
            }
        }

        public static class DataBean {
            private int type;
            private String truename;
            private String tj1_truename;
            private String tj1_mobile;
            private String tj2_truename;
            private String typename;
            private String addtime;
            private int status;
            private String money;

            public int getType() {
                return type;
            }

            public String getTruename() {
                return truename;
            }

            public String getTj1_truename() {
                return tj1_truename;
            }

            public String getTj1_mobile() {
                return tj1_mobile;
            }

            public String getTj2_truename() {
                return tj2_truename;
            }

            public String getTypename() {
                return typename;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getStatus() {
                return status;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
