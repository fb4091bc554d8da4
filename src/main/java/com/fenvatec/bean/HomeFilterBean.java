/*
 * Holds the choices the order filters offer. Sex, age, fanfei and timeslot are flat string lists;
 * orderlight groups options under names; area holds areas, each with its cities. Only the area's
 * choose flag and each city's checked flag can be set, so selection state lives on these same
 * objects. Any list the answer leaves out stays null.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * The order filters.
 */
public class HomeFilterBean {
    private List<String> sex;
    private List<String> age;
    private List<String> fanfei;
    private List<String> timeslot;
    /**
     * Each entry pairs a name with its own list of option strings.
     */
    private List<OrderlightBean> orderlight;
    private List<AreaBean> area;
    /**
     * Null when the answer names no current city.
     */
    private Current_cityBean current_city;

    public List<String> getSex() {
        return sex;
    }

    public List<String> getAge() {
        return age;
    }

    public List<String> getFanfei() {
        return fanfei;
    }

    public List<String> getTimeslot() {
        return timeslot;
    }

    public List<OrderlightBean> getOrderlight() {
        return orderlight;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public Current_cityBean getCurrent_city() {
        return current_city;
    }

    public static class OrderlightBean {
        private String name;
        private List<String> list;

        public String getName() {
            return name;
        }

        public List<String> getList() {
            return list;
        }
    }

    /**
     * One area with a letter and letter_index; choose starts false until setChoose is called.
     */
    public static class AreaBean {
        private String name;
        private String letter;
        private int letter_index;
        private List<CitysBean> citys;
        /**
         * The only writable field of an area; defaults to false.
         */
        private boolean choose;

        public String getName() {
            return name;
        }

        public String getLetter() {
            return letter;
        }

        public int getLetter_index() {
            return letter_index;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        /**
         * One city within an area; checked starts false and is the only field a setter can change.
         */
        public static class CitysBean {
            private String id;
            private String name;
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    public static class Current_cityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
