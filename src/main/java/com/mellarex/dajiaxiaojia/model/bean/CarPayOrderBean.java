/*
 * Read-only view of a payment order: order number, plate, area, and start and end times as
 * strings, with the fee as a double.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 停车缴费订单
 */
public class CarPayOrderBean {
    private String orderNo;
    private String carNo;
    private String area;
    private String startTime;
    private String endTime;
    /**
     * Defaults to 0.0; no method of the class assigns it.
     */
    private double fee;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getArea() {
        return area;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getFee() {
        return fee;
    }
}
