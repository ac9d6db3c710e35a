/*
 * Bundles a list of AutoPicBean pictures, a list of IntegralGoodsBean items and a rule text
 * string. The lists are held by reference, and every field is null until set.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 积分商城
 */
public class IntegralBean {
    private List<AutoPicBean> picList;
    private List<IntegralGoodsBean> goodsList;
    /**
     * A single string rather than a list, so several rules travel as one block of text.
     */
    private String integralRule;

    public List<AutoPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<AutoPicBean> picList) {
        this.picList = picList;
    }

    public List<IntegralGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<IntegralGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getIntegralRule() {
        return integralRule;
    }

    public void setIntegralRule(String integralRule) {
        this.integralRule = integralRule;
    }
}
