package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;

/**
 * @summary：微信登录
 */

public interface IThirdLoginView extends IBaseView {
    /**
     * Receives the verify code that was sent, and login success carries the UserBean.
     */
    void sendVerifyCodeSuccess(String verifyCode);
    void setSendVerifyCodeTxt(String txt);

    void resetSendVerifyCodeBtn();

    void loginSuccess(UserBean bean);
}
