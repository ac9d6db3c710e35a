/*
 * Holds the details of one after-sales record: text content, picture list, contact name and phone,
 * region title and time, all read and written through plain accessors; it implements Serializable
 * so the object can go through Java serialization.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 天翼售后详情
 */
public class TyServiceDetailBean implements Serializable {
    private int id;
    private String content;
    /**
     * pics is stored as the reference passed in; when the bean is serialized, this fails if the
     * runtime list implementation is not itself serializable.
     */
    private List<String> pics;
    private String name;
    private String phone;
    private String regionTitle;
    private String time;

    /**
     * id has a setter only, so it cannot be read back through this class.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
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

    public String getRegionTitle() {
        return regionTitle;
    }

    public void setRegionTitle(String regionTitle) {
        this.regionTitle = regionTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
