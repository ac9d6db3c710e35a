package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 邻里评论
 */
public class NeighborCommentBean {
}
