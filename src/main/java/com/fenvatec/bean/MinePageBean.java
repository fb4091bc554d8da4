/*
 * Holds the store page: the store itself and its featured orders. Status and info report the
 * outcome, and param pairs a Branch with a list of order items. Each item's iszhutui is the only
 * field here with a setter, so it can change on the same object after the page is read. Absent
 * keys leave null or 0.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * The store page: the store and its featured orders.
 */
public class MinePageBean {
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
         * Read into a Branch object; null when the answer has no mendian_info.
         */
        private Branch mendian_info;
        /**
         * Null, not empty, when the store has no items.
         */
        private List<ZhaopinItemsBean> zhaopin_items;

        public Branch getMendian_info() {
            return mendian_info;
        }

        public List<ZhaopinItemsBean> getZhaopin_items() {
            return zhaopin_items;
        }

        public static class ZhaopinItemsBean {
            /**
             * Both id and zhaopin_id are ints, so an item carries its own id as well as its
             * order's.
             */
            private int id;
            private int zhaopin_id;
            private String title;
            private String update_time;
            /**
             * The place comes as two separate names; nothing here joins them.
             */
            private String city_firstname;
            private String city_secondname;
            private String sex_age;
            /**
             * Kept as server text.
             */
            private String gongzi1;
            /**
             * An int flag that can be changed through setIszhutui, unlike the other item fields.
             */
            private int iszhutui;
            private int zhaopin_type;
            /**
             * Null when the item has no tags.
             */
            private List<String> tagsformat;

            public int getId() {
                return id;
            }

            public int getZhaopin_id() {
                return zhaopin_id;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getCity_firstname() {
                return city_firstname;
            }

            public String getCity_secondname() {
                return city_secondname;
            }

            public String getSex_age() {
                return sex_age;
            }

            public String getGongzi1() {
                return gongzi1;
            }

            public int getIszhutui() {
                return iszhutui;
            }

            /**
             * The only setter in the class; a later getIszhutui on the same item returns this
             * value.
             */
            public void setIszhutui(int iszhutui) {
                this.iszhutui = iszhutui;
            }

            public int getZhaopin_type() {
                return zhaopin_type;
            }

            public List<String> getTagsformat() {
                return tagsformat;
            }
        }
    }
}
