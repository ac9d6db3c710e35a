/*
 * Each model implements cancelRequest to cancel requests under its own tags.
 */
package com.mellarex.dajiaxiaojia.base;

/**
 * Model基类，每个Model取消自己标签下的请求
 */
public abstract class BaseModel {
    public abstract void cancelRequest();
}
