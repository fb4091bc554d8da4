/*
 * Maps the job-seeker database filter options. There are two lists of id and name pairs,
 * source_type_android and state_android, and two plain string lists, sex and age. Unlike the other
 * beans here, it has no status/info envelope.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * The job-seeker database filters.
 */
public class DataBaseFilterBaen {
    private List<SourceTypeAndroidBean> source_type_android;
    private List<StateAndroidBean> state_android;
    private List<String> sex;
    private List<String> age;

    public List<SourceTypeAndroidBean> getSource_type_android() {
        return source_type_android;
    }

    public List<StateAndroidBean> getState_android() {
        return state_android;
    }

    public List<String> getSex() {
        return sex;
    }

    public List<String> getAge() {
        return age;
    }

    public static class SourceTypeAndroidBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same shape as SourceTypeAndroidBean but a separate type, so one cannot stand in for the
     * other.
     */
    public static class StateAndroidBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
