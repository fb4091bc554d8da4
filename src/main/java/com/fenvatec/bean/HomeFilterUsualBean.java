package com.fenvatec.bean;

/**
 * One option of a filter list: its label, the key sent for it and whether it is picked.
 */
public class HomeFilterUsualBean {
    private String key;
    private String name;
    private boolean checked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
