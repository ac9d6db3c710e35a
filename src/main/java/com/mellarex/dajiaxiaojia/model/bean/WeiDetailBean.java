/*
 * Holds a property-fee payment detail: payer name, phone and address, the billed year and month,
 * the monthly amount, the unit price, the total and an info text. All fields are plain accessors
 * with no validation.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 物业缴费详情
 */
public class WeiDetailBean {
    private String userName;
    private String userPhone;
    private String userAddress;
    /**
     * year and month are Strings, so they are not parsed or range-checked as dates.
     */
    private String year;
    private String month;
    /**
     * monthMoney is a String while onePrice and totalPrice are doubles; totalPrice is not computed
     * from the other two here, so it holds whatever value was last set.
     */
    private String monthMoney;
    private double onePrice;
    private double totalPrice;
    private String info;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public double getOnePrice() {
        return onePrice;
    }

    public void setOnePrice(double onePrice) {
        this.onePrice = onePrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
