/*
 * Mutable order record written through setters. It combines an id, order number, propertyStatus
 * text, creation time and integer status with an AddressListBean, a StoreListBean and a list of
 * GoodsListBean entries.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 商品订单
 */
public class OrderListBean {
    private int orderId;
    private String orderNo;
    /**
     * propertyStatus is text and status is an int. The class stores both independently and keeps
     * no mapping between them.
     */
    private String propertyStatus;
    private String createTime;
    private int status;
    /**
     * Held by reference, so later edits to the passed AddressListBean show up here.
     */
    private AddressListBean addressBean;
    private StoreListBean storeBean;
    private List<GoodsListBean> goodsList;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAddressBean(AddressListBean addressBean) {
        this.addressBean = addressBean;
    }

    public void setStoreBean(StoreListBean storeBean) {
        this.storeBean = storeBean;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
