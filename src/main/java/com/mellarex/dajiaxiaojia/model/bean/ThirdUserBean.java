/*
 * Carries the profile of a user who signed in through a third-party account, as plain fields with
 * getters and setters; it implements Serializable, and since every field is a String or an int,
 * the whole object can be written with Java serialization.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 第三方登录用户：type 1 QQ，2 微信
 */
public class ThirdUserBean implements Serializable {
    private String openId;
    private String headUrl;
    private String nickName;
    private String city;
    /**
     * sex is a String here but an int in WechatUserBean, so copying a value from one to the other
     * needs a conversion.
     */
    private String sex;
    /**
     * setType stores any int; it does not check the value against the codes in the class comment.
     */
    private int type;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
