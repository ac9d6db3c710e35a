package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 快递信息
 */
public class ExpressDetailBean {
}
