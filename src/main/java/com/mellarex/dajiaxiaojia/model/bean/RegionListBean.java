/*
 * Mutable entry with an id, a separate regionId, region and area names, and an integer isValidate,
 * each with a getter and setter.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 我的小区
 */
public class RegionListBean {
    private int id;
    /**
     * Independent of id: both are ints that default to 0, and nothing here links them.
     */
    private int regionId;
    private String region;
    private String area;
    /**
     * An int, unlike the boolean field of the same name in AddressListBean, so it can hold values
     * other than 0 and 1.
     */
    private int isValidate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIsValidate() {
        return isValidate;
    }

    public void setIsValidate(int isValidate) {
        this.isValidate = isValidate;
    }
}
