/*
 * Data holder for one store entry that exposes setters only, so its fields can be filled but none
 * can be read back through this class; no field is checked or derived from another.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 店铺
 */
public class StoreListBean {
    private int id;
    private String headUrl;
    private String personName;
    /**
     * startTime and endTime are kept as Strings, so no time format is parsed and no rule that one
     * comes before the other is enforced.
     */
    private String startTime;
    private String endTime;
    private String storeLocation;
    private String imgUrl;
    private String storeName;
    private int count;
    private int level;
    /**
     * sendPrice and limitPrice are ints, so fractional amounts cannot be stored, and a price that
     * was never set reads as 0.
     */
    private int sendPrice;
    private int limitPrice;

    public void setId(int id) {
        this.id = id;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSendPrice(int sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setLimitPrice(int limitPrice) {
        this.limitPrice = limitPrice;
    }
}
