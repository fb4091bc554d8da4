/*
 * Base class for objects built from a JSONObject; the one-argument constructor hands the object to
 * the subclass's toObject.
 */
package com.fenvatec.bean;

import org.json.JSONObject;

public abstract class Bean {

    public Bean() {
    }

    public Bean(JSONObject paramJsonObject) {
        // Runs before the subclass's field initializers and constructor body, so any subclass
        // field with an initializer is reset after toObject fills it.
        toObject(paramJsonObject);
    }

    public abstract void toObject(JSONObject paramJsonObject);
}
