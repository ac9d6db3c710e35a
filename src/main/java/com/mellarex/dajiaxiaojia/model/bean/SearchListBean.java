/*
 * Plain data holder for one search result: each field is written by its setter and read by its
 * getter, with no checks or derived values, so any int, null or empty String passes through
 * exactly as given.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 搜索结果
 */
public class SearchListBean {
    /**
     * id can be set, but this class has no getter for it, so it cannot be read back through this
     * type.
     */
    private int id;
    private String img;
    private String title;
    /**
     * grade and type are raw ints whose allowed values are neither defined nor checked here, and
     * an unset int reads as 0.
     */
    private int grade;
    private String content;
    private String address;
    private String phone;
    private int type;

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

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
