/*
 * Holds the option lists for filtering sign-up records, with getters only. Status options pair an
 * id with a name; fanfei, companyname, updatetime and baomingtime are plain string lists. Each
 * getter returns null until its field is filled.
 */
package com.fenvatec.bean;

import java.util.List;

/**
 * The sign-up record filters.
 */
public class RecordFilterBean {
    private List<String> fanfei;
    private List<StatusBean> status;
    private List<String> companyname;
    private List<String> updatetime;
    private List<String> baomingtime;

    public List<String> getFanfei() {
        return fanfei;
    }

    public List<StatusBean> getStatus() {
        return status;
    }

    public List<String> getCompanyname() {
        return companyname;
    }

    public List<String> getUpdatetime() {
        return updatetime;
    }

    public List<String> getBaomingtime() {
        return baomingtime;
    }

    /**
     * One status option, with both id and name kept as strings.
     */
    public static class StatusBean {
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
