/*
 * Holds a worker's detail page: identity, price and unit, service type and range, contact, age,
 * experience, place, description, and a nested list of WaterRepairCommentBean reviews. Fields are
 * plain accessors with no checks. The class itself is not Serializable, even though the review
 * beans it contains are.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 师傅详情
 */
public class WaterRepairDetailBean {
    private int id;
    private int type;
    private String name;
    private String headUrl;
    /**
     * price is a double, so some decimal amounts are not exact in binary; unit is a separate
     * String, and the two are not combined here.
     */
    private double price;
    private String unit;
    private String serviceType;
    private String serviceRange;
    private String phone;
    private int age;
    private String experience;
    private String place;
    private String content;
    /**
     * commentList is null until it is set, and getCommentList returns the stored list itself, so
     * callers must handle null and should know that edits change this bean.
     */
    private List<WaterRepairCommentBean> commentList;

    /**
     * id and type have setters only, so they cannot be read back through this class.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * serviceType has a setter only, so it cannot be read back through this class.
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceRange() {
        return serviceRange;
    }

    public void setServiceRange(String serviceRange) {
        this.serviceRange = serviceRange;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<WaterRepairCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<WaterRepairCommentBean> commentList) {
        this.commentList = commentList;
    }
}
