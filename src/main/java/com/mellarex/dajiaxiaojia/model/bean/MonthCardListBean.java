package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 停车月卡
 */
public class MonthCardListBean {
}
