package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;

/**
 * Sending a verify code returns the code. Third-party login may instead call for binding a phone.
 */
public interface ILoginView extends IBaseView {
    void loginSuccess(UserBean userBean);
    void thirdLoginSuccess();
    void thirdBindPhone();
    void sendVerifyCodeSuccess(String verifyCode);
    void setSendVerifyCodeTxt(String txt);
    void resetSendVerifyCodeBtn();
}
