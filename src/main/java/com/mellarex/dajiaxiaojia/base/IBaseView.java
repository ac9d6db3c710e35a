/*
 * Callbacks a presenter uses to drive its screen; BaseFragment implements all seven.
 */
package com.mellarex.dajiaxiaojia.base;

/**
 * MVP 视图基类：加载框、提示、登录失效、关闭页面、跳转登录
 */
public interface IBaseView {
    void showLoadingDialog();

    void cancelLoadingDialog();

    void showNetErrorToast();

    void showToast(String desc);

    void tokenError();

    void finishActivity();

    void skipToLogin();
}
