package com.mellarex.dajiaxiaojia.model.bean;

/**
 * Mount 列表项
 */
public class MountListBean {
}
