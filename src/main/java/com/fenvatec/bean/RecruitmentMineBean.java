/*
 * Holds a three-level response tree: the outer class carries status, code and info strings plus
 * one ParamBean, ParamBean carries int settings, paging ints and a list of DataBean rows, and each
 * DataBean is one listed record. Every type is a mutable holder with a no-argument constructor and
 * a getter/setter pair per field, so a caller can build the tree by calling setters in any order
 * and read it back through the getters. No method here validates, converts or links fields: a
 * setter stores the given value or reference and the matching getter returns it unchanged.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * Top-level envelope; before any setter runs, the three strings and param are null, so a caller
 * walking down through getParam().getData() must check each level for null.
 */
public class RecruitmentMineBean {

    /**
     * status, code and info are all Strings with no parsing here, so any numeric or flag meaning
     * they carry must be compared as text by the caller.
     */
    private String status;
    private String code;
    private String info;
    /**
     * Single nested payload; it is null until setParam is called, and a later setParam replaces
     * the whole ParamBean, including its data list.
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

    /**
     * Returns the stored ParamBean itself, so setters called on the result change this envelope's
     * payload directly.
     */
    public ParamBean getParam() {
        return param;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes made through that
     * ParamBean are visible through getParam.
     */
    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Static nested, so it can be created without an outer instance; its int fields read 0 until
     * set, which cannot be told apart from an explicit 0.
     */
    public static class ParamBean {

        /**
         * fid and item1 through item3 are plain ints with no range checks and no relation enforced
         * between them.
         */
        private int fid;
        private int item1;
        private int item2;
        private int item3;
        private int ext_orderrole;
        private int hongzhi_type;
        private int ext_isfanfei;
        private int iszhiying;
        /**
         * islast and page_next are separate ints; nothing here keeps them consistent with each
         * other or with the size of data, so a caller that relies on them has to read both.
         */
        private int islast;
        private int page_next;
        /**
         * Null until setData runs; an empty list and a null list are different states, and getData
         * returns whichever was stored.
         */
        private List<DataBean> data;

        /**
         * Accessor names keep the underscore of their field, as getPage_next for page_next, so
         * each field and its accessor pair stay matched by name.
         */
        public int getPage_next() {
            return page_next;
        }

        public void setPage_next(int page_next) {
            this.page_next = page_next;
        }

        public int getIslast() {
            return islast;
        }

        public void setIslast(int islast) {
            this.islast = islast;
        }

        public int getIszhiying() {
            return iszhiying;
        }

        public void setIszhiying(int iszhiying) {
            this.iszhiying = iszhiying;
        }

        public int getExt_isfanfei() {
            return ext_isfanfei;
        }

        public void setExt_isfanfei(int ext_isfanfei) {
            this.ext_isfanfei = ext_isfanfei;
        }

        public int getHongzhi_type() {
            return hongzhi_type;
        }

        public void setHongzhi_type(int hongzhi_type) {
            this.hongzhi_type = hongzhi_type;
        }

        public int getExt_orderrole() {
            return ext_orderrole;
        }

        public void setExt_orderrole(int ext_orderrole) {
            this.ext_orderrole = ext_orderrole;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getItem1() {
            return item1;
        }

        public void setItem1(int item1) {
            this.item1 = item1;
        }

        public int getItem2() {
            return item2;
        }

        public void setItem2(int item2) {
            this.item2 = item2;
        }

        public int getItem3() {
            return item3;
        }

        public void setItem3(int item3) {
            this.item3 = item3;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing the result changes
         * this ParamBean's rows.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list reference; later edits to that list show up through getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One element of ParamBean's data list; its int fields default to 0, while its String,
         * List and Object fields default to null until set.
         */
        public static class DataBean {

            /**
             * id, mendianid and zhaopinid are three separate ints; nothing here requires them to
             * be distinct or nonzero.
             */
            private int id;
            private int mendianid;
            private int zhaopinid;
            private String title;
            private String company;
            /**
             * cityid and firstid, secondid and thirdid are independent ints; city is a separate
             * String, so changing cityid does not update city.
             */
            private int cityid;
            private int firstid;
            private int secondid;
            private int thirdid;
            private String sex;
            /**
             * age1 and age2, and their _woman counterparts, are stored as given with no check that
             * the first is not above the second; age1 of 40 with age2 of 18 is kept as is.
             */
            private int age1;
            private int age2;
            private int age1_woman;
            private int age2_woman;
            /**
             * gongzi1 and gongzi2 are likewise an unchecked int pair; zhgongzi is a separate
             * String and is not recomputed from them.
             */
            private int gongzi1;
            private int gongzi2;
            private int type;
            private int subsidy;
            /**
             * Declared as Object, so it can hold a value of any runtime type or null; a caller has
             * to test the type before casting.
             */
            private Object pin_start;
            private int top;
            private int newhand;
            /**
             * updatetime and addtime are kept as Strings with no parsing, so their format is
             * whatever text the setter received.
             */
            private String updatetime;
            private int huangyeid;
            /**
             * tags and tagsarr are independent: setting one neither splits nor joins into the
             * other, so both must be set if both are read.
             */
            private String tags;
            /**
             * passed, state and no_deal_baoming are plain ints with no enforced range; any int,
             * including a negative one, is accepted.
             */
            private int passed;
            private int state;
            private int no_deal_baoming;
            private int fanfeicategory;
            /**
             * The numbered fanfei fields do not share types across slots: in slot 1 the type is an
             * int and the money and des values are Strings, while in slots 2 and 3 those three are
             * Object; only the unit and alias fields are Strings in every slot.
             */
            private int fanfeitype1;
            /**
             * Because the slot-2 and slot-3 type, money and des fields are Object, an unset value
             * there is null, whereas an unset fanfeitype1 reads 0.
             */
            private Object fanfeitype2;
            private Object fanfeitype3;
            private String fanfeimoney1;
            private Object fanfeimoney2;
            private Object fanfeimoney3;
            private String fanfeides1;
            private Object fanfeides2;
            private Object fanfeides3;
            private String fanfeiunit1;
            private String fanfeiunit2;
            private String fanfeiunit3;
            /**
             * zhgongzi, zhfanfei and zhfanfei_content are Strings stored independently of the
             * numeric and slot fields; nothing here refreshes them when those change.
             */
            private String zhgongzi;
            private String zhfanfei;
            private String zhfanfei_content;
            private String city;
            /**
             * sexage and sex_age are two distinct fields with their own accessors, and sex is a
             * third; setting any one of them leaves the others untouched.
             */
            private String sexage;
            private String sex_age;
            private String addtime;
            /**
             * Each alias String is held apart from its numbered fanfeitype field, so changing
             * fanfeitype1 does not change fanfeitype1alias.
             */
            private String fanfeitype1alias;
            private String fanfeitype2alias;
            private String fanfeitype3alias;
            private List<String> tagsarr;
            /**
             * sharecontent, sharetitle and shareurl are free-form Strings with no format check;
             * null is returned for any of them that was never set.
             */
            private String sharecontent;
            private String sharetitle;
            private String shareurl;
            /**
             * islocal is an int rather than a boolean, so values other than 0 and 1 are stored as
             * given.
             */
            private int islocal;
            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public String getSharecontent() {
                return sharecontent;
            }

            public void setSharecontent(String sharecontent) {
                this.sharecontent = sharecontent;
            }
            public int getIslocal() {
                return islocal;
            }

            public void setIslocal(int islocal) {
                this.islocal = islocal;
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

            public int getZhaopinid() {
                return zhaopinid;
            }

            public void setZhaopinid(int zhaopinid) {
                this.zhaopinid = zhaopinid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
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

            public int getSecondid() {
                return secondid;
            }

            public void setSecondid(int secondid) {
                this.secondid = secondid;
            }

            public int getThirdid() {
                return thirdid;
            }

            public void setThirdid(int thirdid) {
                this.thirdid = thirdid;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getAge1() {
                return age1;
            }

            public void setAge1(int age1) {
                this.age1 = age1;
            }

            public int getAge2() {
                return age2;
            }

            public void setAge2(int age2) {
                this.age2 = age2;
            }

            public int getAge1_woman() {
                return age1_woman;
            }

            public void setAge1_woman(int age1_woman) {
                this.age1_woman = age1_woman;
            }

            public int getAge2_woman() {
                return age2_woman;
            }

            public void setAge2_woman(int age2_woman) {
                this.age2_woman = age2_woman;
            }

            public int getGongzi1() {
                return gongzi1;
            }

            public void setGongzi1(int gongzi1) {
                this.gongzi1 = gongzi1;
            }

            public int getGongzi2() {
                return gongzi2;
            }

            public void setGongzi2(int gongzi2) {
                this.gongzi2 = gongzi2;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSubsidy() {
                return subsidy;
            }

            public void setSubsidy(int subsidy) {
                this.subsidy = subsidy;
            }

            /**
             * Returns the raw Object; casting it to a type it does not hold throws
             * ClassCastException, so an instanceof test should come first.
             */
            public Object getPin_start() {
                return pin_start;
            }

            public void setPin_start(Object pin_start) {
                this.pin_start = pin_start;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public int getNewhand() {
                return newhand;
            }

            public void setNewhand(int newhand) {
                this.newhand = newhand;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public int getHuangyeid() {
                return huangyeid;
            }

            public void setHuangyeid(int huangyeid) {
                this.huangyeid = huangyeid;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getPassed() {
                return passed;
            }

            public void setPassed(int passed) {
                this.passed = passed;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getNo_deal_baoming() {
                return no_deal_baoming;
            }

            public void setNo_deal_baoming(int no_deal_baoming) {
                this.no_deal_baoming = no_deal_baoming;
            }

            public int getFanfeicategory() {
                return fanfeicategory;
            }

            public void setFanfeicategory(int fanfeicategory) {
                this.fanfeicategory = fanfeicategory;
            }

            public int getFanfeitype1() {
                return fanfeitype1;
            }

            /**
             * Takes a primitive int, so slot 1's type can never be null, while setFanfeitype2 and
             * setFanfeitype3 accept any Object, null included.
             */
            public void setFanfeitype1(int fanfeitype1) {
                this.fanfeitype1 = fanfeitype1;
            }

            public Object getFanfeitype2() {
                return fanfeitype2;
            }

            public void setFanfeitype2(Object fanfeitype2) {
                this.fanfeitype2 = fanfeitype2;
            }

            public Object getFanfeitype3() {
                return fanfeitype3;
            }

            public void setFanfeitype3(Object fanfeitype3) {
                this.fanfeitype3 = fanfeitype3;
            }

            public String getFanfeimoney1() {
                return fanfeimoney1;
            }

            /**
             * The slot-1 amount is stored as text with no numeric parsing; for example "12.50"
             * stays that exact string and is never rounded.
             */
            public void setFanfeimoney1(String fanfeimoney1) {
                this.fanfeimoney1 = fanfeimoney1;
            }

            public Object getFanfeimoney2() {
                return fanfeimoney2;
            }

            public void setFanfeimoney2(Object fanfeimoney2) {
                this.fanfeimoney2 = fanfeimoney2;
            }

            public Object getFanfeimoney3() {
                return fanfeimoney3;
            }

            public void setFanfeimoney3(Object fanfeimoney3) {
                this.fanfeimoney3 = fanfeimoney3;
            }

            public String getFanfeides1() {
                return fanfeides1;
            }

            public void setFanfeides1(String fanfeides1) {
                this.fanfeides1 = fanfeides1;
            }

            public Object getFanfeides2() {
                return fanfeides2;
            }

            public void setFanfeides2(Object fanfeides2) {
                this.fanfeides2 = fanfeides2;
            }

            public Object getFanfeides3() {
                return fanfeides3;
            }

            public void setFanfeides3(Object fanfeides3) {
                this.fanfeides3 = fanfeides3;
            }

            public String getFanfeiunit1() {
                return fanfeiunit1;
            }

            public void setFanfeiunit1(String fanfeiunit1) {
                this.fanfeiunit1 = fanfeiunit1;
            }

            public String getFanfeiunit2() {
                return fanfeiunit2;
            }

            public void setFanfeiunit2(String fanfeiunit2) {
                this.fanfeiunit2 = fanfeiunit2;
            }

            public String getFanfeiunit3() {
                return fanfeiunit3;
            }

            public void setFanfeiunit3(String fanfeiunit3) {
                this.fanfeiunit3 = fanfeiunit3;
            }

            public String getZhgongzi() {
                return zhgongzi;
            }

            public void setZhgongzi(String zhgongzi) {
                this.zhgongzi = zhgongzi;
            }

            public String getZhfanfei() {
                return zhfanfei;
            }

            public void setZhfanfei(String zhfanfei) {
                this.zhfanfei = zhfanfei;
            }

            public String getZhfanfei_content() {
                return zhfanfei_content;
            }

            public void setZhfanfei_content(String zhfanfei_content) {
                this.zhfanfei_content = zhfanfei_content;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSexage() {
                return sexage;
            }

            public void setSexage(String sexage) {
                this.sexage = sexage;
            }

            public String getSex_age() {
                return sex_age;
            }

            public void setSex_age(String sex_age) {
                this.sex_age = sex_age;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getFanfeitype1alias() {
                return fanfeitype1alias;
            }

            public void setFanfeitype1alias(String fanfeitype1alias) {
                this.fanfeitype1alias = fanfeitype1alias;
            }

            public String getFanfeitype2alias() {
                return fanfeitype2alias;
            }

            public void setFanfeitype2alias(String fanfeitype2alias) {
                this.fanfeitype2alias = fanfeitype2alias;
            }

            public String getFanfeitype3alias() {
                return fanfeitype3alias;
            }

            public void setFanfeitype3alias(String fanfeitype3alias) {
                this.fanfeitype3alias = fanfeitype3alias;
            }

            /**
             * Returns the stored list reference, so edits made through it change this row; it is
             * not rebuilt from tags.
             */
            public List<String> getTagsarr() {
                return tagsarr;
            }

            /**
             * Keeps the caller's list as is, so a null argument makes getTagsarr return null
             * rather than an empty list.
             */
            public void setTagsarr(List<String> tagsarr) {
                this.tagsarr = tagsarr;
            }
        }
    }
}
