/*
 * Pairs a list of AutoPicBean picture entries with a list of CommunityListBean items. Both lists
 * are held by reference and stay null until their setters run.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 轮播图和列表
 */
public class CommunityFragmentBean {
    private List<AutoPicBean> picList;
    private List<CommunityListBean> listBean;

    public List<AutoPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<AutoPicBean> picList) {
        this.picList = picList;
    }

    public List<CommunityListBean> getListBean() {
        return listBean;
    }

    public void setListBean(List<CommunityListBean> listBean) {
        this.listBean = listBean;
    }
}
