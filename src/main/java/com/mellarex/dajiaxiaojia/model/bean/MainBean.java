/*
 * Collects three lists in one object: AutoPicBean pictures, NoticeListBean entries and
 * StoreListBean entries. Each list is held by reference and is null until set.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 首页数据
 */
public class MainBean {
    private List<AutoPicBean> picList;
    private List<NoticeListBean> noticeList;
    private List<StoreListBean> storeList;

    public List<AutoPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<AutoPicBean> picList) {
        this.picList = picList;
    }

    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public void setStoreList(List<StoreListBean> storeList) {
        this.storeList = storeList;
    }
}
