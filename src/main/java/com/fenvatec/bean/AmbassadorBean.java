/*
 * Holds a response as plain data: three string fields plus a ParamBean payload, which in turn
 * nests a MoneyBean of amounts. Nothing here computes or validates anything. Each getter returns
 * exactly what was stored, so absent numbers read as 0 and absent strings and objects read as
 * null. Both nested classes are static, so either can be created without an outer instance.
 */
package com.fenvatec.bean;

public class AmbassadorBean {

    /**
     * Status, code and info are kept as strings, with no check on their contents.
     */
    private String status;
    private String code;
    private String info;
    /**
     * Null until set, so callers must check it before reading any payload field.
     */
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
     * Static, so it can be created on its own without an AmbassadorBean around it.
     */
    public static class ParamBean {
        private int id;
        /** Issued with a registration (registration step 1 answers with this block). */
        private String token;
        private int mendianid;
        private int mendianuserid;
        private String nickname;
        private String truename;
        private String mobile;
        /**
         * Typed as Object, so any value can be stored here; readers must check its type before
         * casting.
         */
        private Object idcard;
        private int cityid;
        /**
         * firstid, secondid and thirdid each pair with a name string; ids and names are set
         * independently, and nothing keeps them in step.
         */
        private int firstid;
        private String firstname;
        private int secondid;
        private String secondname;
        private int thirdid;
        private String thirdname;
        private String address;
        private int status;
        /**
         * level is an int and leveldes a separate string; neither is derived from the other here.
         */
        private int level;
        /**
         * higherid and uhigherid, like highermendianid and uhighermendianid below, are separate
         * ints with no link enforced between them.
         */
        private int higherid;
        private int uhigherid;
        private int centerid;
        private int fcenterid;
        /**
         * Times are kept as raw strings and are never parsed in this class.
         */
        private String addtime;
        private String effecttime;
        private int tuiguang;
        private int highermendianid;
        private int uhighermendianid;
        private String leveldes;
        private int daynum;
        /**
         * Null until set, so getMoney can return null.
         */
        private MoneyBean money;

        /**
         * This getter is the only accessor for token. With no setter, the field is filled only by
         * code that writes it directly, and it reads null otherwise.
         */
        public String getToken() {
            return token;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMendianid() {
            return mendianid;
        }

        public void setMendianid(int mendianid) {
            this.mendianid = mendianid;
        }

        public int getMendianuserid() {
            return mendianuserid;
        }

        public void setMendianuserid(int mendianuserid) {
            this.mendianuserid = mendianuserid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getIdcard() {
            return idcard;
        }

        public void setIdcard(Object idcard) {
            this.idcard = idcard;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public int getFirstid() {
            return firstid;
        }

        public void setFirstid(int firstid) {
            this.firstid = firstid;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public int getSecondid() {
            return secondid;
        }

        public void setSecondid(int secondid) {
            this.secondid = secondid;
        }

        public String getSecondname() {
            return secondname;
        }

        public void setSecondname(String secondname) {
            this.secondname = secondname;
        }

        public int getThirdid() {
            return thirdid;
        }

        public void setThirdid(int thirdid) {
            this.thirdid = thirdid;
        }

        public String getThirdname() {
            return thirdname;
        }

        public void setThirdname(String thirdname) {
            this.thirdname = thirdname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns an int, unlike the outer bean's status of the same name, which is a string.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getHigherid() {
            return higherid;
        }

        public void setHigherid(int higherid) {
            this.higherid = higherid;
        }

        public int getUhigherid() {
            return uhigherid;
        }

        public void setUhigherid(int uhigherid) {
            this.uhigherid = uhigherid;
        }

        public int getCenterid() {
            return centerid;
        }

        public void setCenterid(int centerid) {
            this.centerid = centerid;
        }

        public int getFcenterid() {
            return fcenterid;
        }

        public void setFcenterid(int fcenterid) {
            this.fcenterid = fcenterid;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getEffecttime() {
            return effecttime;
        }

        public void setEffecttime(String effecttime) {
            this.effecttime = effecttime;
        }

        public int getTuiguang() {
            return tuiguang;
        }

        public void setTuiguang(int tuiguang) {
            this.tuiguang = tuiguang;
        }

        public int getHighermendianid() {
            return highermendianid;
        }

        public void setHighermendianid(int highermendianid) {
            this.highermendianid = highermendianid;
        }

        public int getUhighermendianid() {
            return uhighermendianid;
        }

        public void setUhighermendianid(int uhighermendianid) {
            this.uhighermendianid = uhighermendianid;
        }

        public String getLeveldes() {
            return leveldes;
        }

        public void setLeveldes(String leveldes) {
            this.leveldes = leveldes;
        }

        public int getDaynum() {
            return daynum;
        }

        public void setDaynum(int daynum) {
            this.daynum = daynum;
        }

        /**
         * Can return null; check the result before reading any amount.
         */
        public MoneyBean getMoney() {
            return money;
        }

        public void setMoney(MoneyBean money) {
            this.money = money;
        }

        /**
         * Static, so it can be created without a ParamBean.
         */
        public static class MoneyBean {
            /**
             * allmoney is a double, alreadymoney an int and waitmoney a string, with no conversion
             * between them. A sum across them needs waitmoney parsed first.
             */
            private double allmoney;
            private int alreadymoney;
            private String waitmoney;
            /**
             * From directmoney through profitmoney, each _y field is an int and its _w partner a
             * string, so any arithmetic that mixes a pair needs the string parsed.
             */
            private int directmoney_y;
            private String directmoney_w;
            private int indirectmoney_y;
            private String indirectmoney_w;
            private int levelmoney_y;
            private String levelmoney_w;
            private int developmoney_y;
            private String developmoney_w;
            private int profitmoney_y;
            private String profitmoney_w;
            /** The recommended individuals' totals carry their counts too. */
            private int directmoney_count;
            private int indirectmoney_count;

            /**
             * Getter only; nothing here assigns the field, so it reads 0 unless written directly.
             */
            public int getDirectmoney_count() {
                return directmoney_count;
            }

            /**
             * Getter only, like the count above, so it reads 0 until the field is written
             * directly.
             */
            public int getIndirectmoney_count() {
                return indirectmoney_count;
            }

            public int getAlreadymoney() {
                return alreadymoney;
            }

            public void setAlreadymoney(int alreadymoney) {
                this.alreadymoney = alreadymoney;
            }

            public String getWaitmoney() {
                return waitmoney;
            }

            public void setWaitmoney(String waitmoney) {
                this.waitmoney = waitmoney;
            }

            /**
             * Returns the only floating-point amount in this bean; all the others are ints or
             * strings.
             */
            public double getAllmoney() {
                return allmoney;
            }

            public void setAllmoney(double allmoney) {
                this.allmoney = allmoney;
            }

            public int getDirectmoney_y() {
                return directmoney_y;
            }

            public void setDirectmoney_y(int directmoney_y) {
                this.directmoney_y = directmoney_y;
            }

            public String getDirectmoney_w() {
                return directmoney_w;
            }

            public void setDirectmoney_w(String directmoney_w) {
                this.directmoney_w = directmoney_w;
            }

            public int getIndirectmoney_y() {
                return indirectmoney_y;
            }

            public void setIndirectmoney_y(int indirectmoney_y) {
                this.indirectmoney_y = indirectmoney_y;
            }

            public String getIndirectmoney_w() {
                return indirectmoney_w;
            }

            public void setIndirectmoney_w(String indirectmoney_w) {
                this.indirectmoney_w = indirectmoney_w;
            }

            public int getLevelmoney_y() {
                return levelmoney_y;
            }

            public void setLevelmoney_y(int levelmoney_y) {
                this.levelmoney_y = levelmoney_y;
            }

            public String getLevelmoney_w() {
                return levelmoney_w;
            }

            public void setLevelmoney_w(String levelmoney_w) {
                this.levelmoney_w = levelmoney_w;
            }

            public int getDevelopmoney_y() {
                return developmoney_y;
            }

            public void setDevelopmoney_y(int developmoney_y) {
                this.developmoney_y = developmoney_y;
            }

            public String getDevelopmoney_w() {
                return developmoney_w;
            }

            public void setDevelopmoney_w(String developmoney_w) {
                this.developmoney_w = developmoney_w;
            }

            public int getProfitmoney_y() {
                return profitmoney_y;
            }

            public void setProfitmoney_y(int profitmoney_y) {
                this.profitmoney_y = profitmoney_y;
            }

            public String getProfitmoney_w() {
                return profitmoney_w;
            }

            public void setProfitmoney_w(String profitmoney_w) {
                this.profitmoney_w = profitmoney_w;
            }
        }
    }
}
