/*
 * Groups two lists in one object: AutoPicBean picture entries and CommunityDetailBean activity
 * entries. Both are held by reference and stay null until set.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 社区活动轮播图和列表
 */
public class CommunityActBean {
    private List<AutoPicBean> picList;
    private List<CommunityDetailBean> actList;

    public List<AutoPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<AutoPicBean> picList) {
        this.picList = picList;
    }

    public List<CommunityDetailBean> getActList() {
        return actList;
    }

    public void setActList(List<CommunityDetailBean> actList) {
        this.actList = actList;
    }
}
