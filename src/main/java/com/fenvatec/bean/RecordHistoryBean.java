package com.fenvatec.bean;

import io.realm.RealmObject;

/**
 * Realm model of one sign-up record search keyword.
 */
public class RecordHistoryBean extends RealmObject {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
