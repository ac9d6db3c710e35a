/*
 * Mutable order record written through setters only. It holds an id, order number, creation time,
 * goods image and title, and an integer goodsIntegral, plus a name, phone and address.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 积分订单
 */
public class IntegralOrderListBean {
    private int id;
    private String orderNo;
    private String createTime;
    private String goodsImg;
    private String goodsTitle;
    /**
     * Stored in this record, not looked up from an IntegralGoodsBean, so it keeps the value set
     * here even if a goods item's integral later differs.
     */
    private int goodsIntegral;
    /**
     * Name, phone and address are plain strings here, unlike OrderListBean, which holds an
     * AddressListBean reference.
     */
    private String name;
    private String phone;
    private String address;

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGoodsIntegral(int goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
