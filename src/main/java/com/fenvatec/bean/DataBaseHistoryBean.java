/*
 * Keeps one keyword string in a Realm object, so each instance can be stored as a Realm record.
 */
package com.fenvatec.bean;

import io.realm.RealmObject;

public class DataBaseHistoryBean extends RealmObject {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
