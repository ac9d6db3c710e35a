/*
 * Holds a WeChat user's profile and access token. Field names are all lower case (openid,
 * nickname, headimgurl, unionid), unlike ThirdUserBean's openId, nickName and headUrl, so moving
 * data between the two must be done field by field. Only openid, nickname, city and headimgurl
 * have getters. The class implements Serializable, and its fields are Strings and an int.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 微信用户信息
 */
public class WechatUserBean implements Serializable {
    private String openid;
    private String nickname;
    /**
     * sex is an int here but a String in ThirdUserBean, so copying it across requires a
     * conversion.
     */
    private int sex;
    private String language;
    private String city;
    private String province;
    private String country;
    private String headimgurl;
    private String unionid;
    private String accessToken;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * sex, language, province, country, unionid and accessToken have setters only, so they cannot
     * be read back through this class.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
