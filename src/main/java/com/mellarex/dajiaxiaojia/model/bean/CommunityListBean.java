/*
 * Mutable list item with an integer id plus image, title, content, time and URL strings.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 社区列表项
 */
public class CommunityListBean {
    private int id;
    private String img;
    private String title;
    private String content;
    /**
     * Stored as given, with no date parsing or format check here.
     */
    private String time;
    /**
     * Stored as given. Nothing here checks that it is well formed or non-empty, and it stays null
     * until setUrl runs.
     */
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
