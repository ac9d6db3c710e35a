/*
 * Holds one housekeeping reservation order, combining the order keys and status, the booked goods
 * (id, image, title, price, label), the receiver's contact and address, the arrival time, a
 * remark, and an evaluation flag. It implements Serializable, and since all fields are primitives
 * or Strings, the whole object can be written with Java serialization. No field is derived from
 * another or checked.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 家政服务预约单：status 1 已付款，2 已完成，3 已拒绝，4 已接单
 */
public class WaterRepairOrderListBean implements Serializable {
    /**
     * orderId is an int key and orderNo is a String; both are stored, and neither is computed from
     * the other.
     */
    private int orderId;
    private String orderNo;
    private String createTime;
    /**
     * setStatus stores any int, so codes outside those in the class comment are not rejected; an
     * unset status reads as 0, which none of the listed codes covers.
     */
    private int status;
    private int goodsId;
    private String goodsImg;
    private String goodsTitle;
    /**
     * goodsPrice is a double, so amounts such as 0.1 are not exact in binary arithmetic.
     */
    private double goodsPrice;
    private String goodsLabel;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String arrivalTime;
    private String receiverRemark;
    /**
     * evaluate is a raw int whose values are not defined here; it defaults to 0.
     */
    private int evaluate;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * goodsLabel has a setter only, as does receiverRemark further down, so neither can be read
     * back through this class.
     */
    public void setGoodsLabel(String goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setReceiverRemark(String receiverRemark) {
        this.receiverRemark = receiverRemark;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }
}
