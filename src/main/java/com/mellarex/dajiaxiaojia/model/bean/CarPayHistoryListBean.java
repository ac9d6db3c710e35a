package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 停车缴费记录
 */
public class CarPayHistoryListBean {
}
