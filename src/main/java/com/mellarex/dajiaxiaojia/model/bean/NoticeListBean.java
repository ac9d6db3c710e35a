/*
 * Mutable notice entry with an id, title, content, time, a read flag and a URL, each with a getter
 * and setter.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 公告
 */
public class NoticeListBean {
    private int id;
    private String title;
    private String content;
    private String time;
    /**
     * Defaults to false, so a newly built entry reports false from isRead until setRead(true) is
     * called.
     */
    private boolean read;
    /**
     * Stored as given and null until setUrl runs.
     */
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
