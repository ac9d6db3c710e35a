package com.mellarex.dajiaxiaojia.model.bean;

/**
 * Mount 详情
 */
public class MountDetailBean {
}
