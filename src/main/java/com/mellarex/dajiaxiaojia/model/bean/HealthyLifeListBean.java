/*
 * Mutable list entry with an id, image, title, an integer grade, content, address, phone and URL.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 生活服务商家
 */
public class HealthyLifeListBean {
    private int id;
    private String img;
    private String title;
    /**
     * No range check: the setter takes any int, such as -1 or 100. Any display that assumes a
     * fixed scale has to bound the value itself.
     */
    private int grade;
    private String content;
    private String address;
    /**
     * Free-form string with no digit or length check here.
     */
    private String phone;
    /**
     * Stored as given and null until set.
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
