package com.fenvatec.bean;

/**
 * One entry of the mine tab's role menu: its icon, title and the page it opens.
 */
public class MineRecyclerBean {
    private int img;
    private String title;
    private String url;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
