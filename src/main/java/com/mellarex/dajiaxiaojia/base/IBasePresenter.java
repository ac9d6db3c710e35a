/*
 * Single presenter hook, clear, which BaseFragment calls from onDestroy.
 */
package com.mellarex.dajiaxiaojia.base;

/**
 * MVP Presenter基类，页面销毁时调用clear取消请求
 */
public interface IBasePresenter {
    void clear();
}
