/*
 * Callbacks for setting a phone number: code sent, send-button text, button reset, and submission
 * with the phone.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 * @summary：MVP设置手机号View层接口
 */

public interface ISetPhoneView extends IBaseView {
    /**
     * 发送验证码成功
     */
    void sendCodeSuccess(String message);

    void setSendVerifyCodeTxt(String txt);

    void resetSendVerifyCodeBtn();

    void submitSuccess(String phone);
}
