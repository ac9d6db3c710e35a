/*
 * Mutable item with an id, a show time, content text, an integer response status, a response text
 * and a list of picture strings, all filled through setters.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * Filming 列表项
 */
public class FilmingListBean {
    private int id;
    private String showTime;
    private String content;
    /**
     * Kept apart from the response text. The class does not require response to be set for any
     * status value.
     */
    private int responseStatus;
    private String response;
    /**
     * Stored by reference, so later changes to the passed list show up here.
     */
    private List<String> picList;

    public void setId(int id) {
        this.id = id;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
