/*
 * Mutable pair of a title and a phone number string, read and written through plain accessors with
 * no formatting or checks.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 服务电话
 */
public class CallPhoneBean {
    private String title;
    private String phone;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
