/*
 * Mutable, serializable item with an id, a URL, a title and an integer integral value, plus text
 * fields for start and end time, process, notice, description and type. All fields are primitives
 * or Strings, so Java serialization covers the whole object.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 积分商品
 */
public class IntegralGoodsBean implements Serializable {
    private int id;
    private String url;
    private String goodsTitle;
    /**
     * Defaults to 0 when unset, and the setter accepts any int, negatives included.
     */
    private int integral;
    /**
     * startTime and endTime are plain strings. The class does not parse them or check that one
     * comes before the other.
     */
    private String startTime;
    private String endTime;
    private String process;
    private String notice;
    private String description;
    /**
     * Free text rather than an enumerated code, so any string is accepted.
     */
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }
}
