/*
 * Holds one after-sales record for a list, with the same fields as TyServiceDetailBean; unlike
 * that class, id here has a getter as well as a setter, and the class does not implement
 * Serializable.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 天翼售后记录
 */
public class TyServiceListBean {
    private int id;
    /**
     * getPics returns the stored list itself, not a copy, so changes made through it alter this
     * bean's data; a list that was never set reads as null.
     */
    private List<String> pics;
    private String content;
    private String time;
    private String regionTitle;
    private String name;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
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

    public String getRegionTitle() {
        return regionTitle;
    }

    public void setRegionTitle(String regionTitle) {
        this.regionTitle = regionTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
