package com.mellarex.dajiaxiaojia.web;

/**
 * Model回调给Presenter的请求结果
 *
 * @param <T> 成功时的数据
 */
public interface HttpRequestListener<T> {
    // 请求开始
    void onPerExecute();

    // 请求结束
    void onPostExecute();

    // 服务器返回错误码
    void onResponseError(int code, String desc);

    // 登录失效（code 1）
    void onTokenError(int code, String desc);

    // 网络错误
    void onNetworkError();

    // 请求成功
    void onResponseSuccess(int code, T data);
}
