/*
 * Holds one property-fee bill row: id, paid status, house number, amount and time, with plain
 * accessors.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 物业缴费账单：status 0 未缴费，1 已缴费
 */
public class WeiListBean {
    private int id;
    /**
     * setStatus accepts any int, not only the two codes in the class comment; an unset status
     * reads as 0.
     */
    private int status;
    private String houseNo;
    /**
     * money is a double, so it may not hold decimal amounts exactly.
     */
    private double money;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
