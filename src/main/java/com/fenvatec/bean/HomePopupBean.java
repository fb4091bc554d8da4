/*
 * Holds one choice for a popup list: four strings whose names end in 1, a selection flag and an
 * int type, all stored and returned unchanged.
 */
package com.fenvatec.bean;

public class HomePopupBean {
    private String fanfeitype1alias;
    private String fanfeimoney1;
    private String fanfeiunit1;
    private String fanfeides1;
    /**
     * Read through isChoose() and written through setChoose(), and false until set.
     */
    private boolean isChoose;
    /**
     * Reads 0 until set, and nothing here limits its range.
     */
    private int type;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFanfeitype1alias() {
        return fanfeitype1alias;
    }

    public void setFanfeitype1alias(String fanfeitype1alias) {
        this.fanfeitype1alias = fanfeitype1alias;
    }

    public String getFanfeimoney1() {
        return fanfeimoney1;
    }

    public void setFanfeimoney1(String fanfeimoney1) {
        this.fanfeimoney1 = fanfeimoney1;
    }

    public String getFanfeiunit1() {
        return fanfeiunit1;
    }

    public void setFanfeiunit1(String fanfeiunit1) {
        this.fanfeiunit1 = fanfeiunit1;
    }

    public String getFanfeides1() {
        return fanfeides1;
    }

    public void setFanfeides1(String fanfeides1) {
        this.fanfeides1 = fanfeides1;
    }
}
