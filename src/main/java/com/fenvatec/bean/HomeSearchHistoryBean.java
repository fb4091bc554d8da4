/*
 * Keeps one content string in a Realm object, so each instance can be stored as a Realm record.
 */
package com.fenvatec.bean;

import io.realm.RealmObject;

public class HomeSearchHistoryBean extends RealmObject {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
