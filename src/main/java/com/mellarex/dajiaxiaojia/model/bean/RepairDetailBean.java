/*
 * Mutable detail record with a type, an integer status and a status text, a name and phone, time,
 * content and suggestion. It also holds a list of picture strings, recall and result texts, an
 * integer commentStatus and comment text. Every field has a getter and setter, and the class
 * enforces no link between any of them.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 报修/投诉详情
 */
public class RepairDetailBean {
    private String type;
    /**
     * status and statusStr are set separately and nothing here derives one from the other. A
     * caller that changes one has to update the other to keep them in step.
     */
    private int status;
    private String statusStr;
    private String userName;
    private String phone;
    private String time;
    private String content;
    private String suggest;
    /**
     * Stored and returned by reference; it is null until setPics runs and may be empty, so check
     * it before indexing.
     */
    private List<String> pics;
    private String recall;
    private String result;
    /**
     * Defaults to 0 and is kept apart from comment, so comment can be null whatever this value is.
     */
    private int commentStatus;
    private String comment;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getRecall() {
        return recall;
    }

    public void setRecall(String recall) {
        this.recall = recall;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
