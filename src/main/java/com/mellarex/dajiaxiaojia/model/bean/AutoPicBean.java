/*
 * Holds an image URL, a target web URL and a description text as plain mutable strings.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 轮播图
 */
public class AutoPicBean {
    /**
     * Each field starts as null, and its setter stores whatever string is passed, including null
     * or empty.
     */
    private String imgUrl;
    private String webUrl;
    private String desc;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
