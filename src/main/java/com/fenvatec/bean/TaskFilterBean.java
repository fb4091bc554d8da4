/*
 * Holds the task filter options: time slots and types as strings, areas that reuse
 * HomeFilterBean's area entries, and the current city, whose only field is its name. Every getter
 * returns null until filled.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * The task filters.
 */
public class TaskFilterBean {
    private List<String> timeslot;
    private List<String> type;
    private List<HomeFilterBean.AreaBean> area;
    private Current_cityBean current_city;

    public List<String> getTimeslot() {
        return timeslot;
    }

    public List<String> getType() {
        return type;
    }

    public List<HomeFilterBean.AreaBean> getArea() {
        return area;
    }

    public Current_cityBean getCurrent_city() {
        return current_city;
    }

    public static class Current_cityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
