package com.mellarex.dajiaxiaojia.model.bean;

/**
 * Constant 列表项
 */
public class ConstantBean {
}
