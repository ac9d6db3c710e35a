/*
 * Mutable, serializable record of one activity. It holds an id, image URL, title, status text,
 * address, activity start and end times, and a separate end time. It also holds a participant
 * limit and current count, a mode, content, initiator and an integer status. Every field is a
 * primitive or a String, so Java serialization covers the whole object.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 社区活动
 */
public class CommunityDetailBean implements Serializable {
    private int id;
    private String imgUrl;
    private String title;
    /**
     * actStatus is text while status further down is an int. The two are stored independently and
     * the class keeps no link between them.
     */
    private String actStatus;
    private String actAddress;
    private String actStartTime;
    private String actEndTime;
    /**
     * Separate from actEndTime; both are plain strings that are neither parsed nor compared here.
     */
    private String endTime;
    /**
     * limitNum and currentNum are not checked against each other. setCurrentNum accepts a value
     * above limitNum, and both default to 0. A full check, such as currentNum 20 against limitNum
     * 20, is left to the caller.
     */
    private int limitNum;
    private String actMode;
    private String content;
    private String initiator;
    private int currentNum;
    /**
     * Defaults to 0 until set; the class gives its values no meaning and accepts any int.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActStatus() {
        return actStatus;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    public String getActAddress() {
        return actAddress;
    }

    public void setActAddress(String actAddress) {
        this.actAddress = actAddress;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getActMode() {
        return actMode;
    }

    public void setActMode(String actMode) {
        this.actMode = actMode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
