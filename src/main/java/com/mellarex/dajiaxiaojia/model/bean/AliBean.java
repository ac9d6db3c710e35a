/*
 * Keeps an order number and an order info string. Both are fixed by the constructor and only read
 * afterwards.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 支付宝支付订单
 */
public class AliBean {
    private String orderNo;
    private String orderInfo;

    public AliBean(String orderNo, String orderInfo) {
        this.orderNo = orderNo;
        this.orderInfo = orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
