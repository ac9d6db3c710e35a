/*
 * Drives the login screen: requesting a verification code with a countdown, logging in by phone
 * and code, and checking a third-party account. Two models are held, LoginModel for login and the
 * account check and SetPhoneModel for the code, and clear cancels both along with the countdown
 * timer. The timer is the only state that outlives a request. clear must run when the view goes
 * away, or the timer's ticks keep calling the view.
 */
package com.mellarex.dajiaxiaojia.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.LoginModel;
import com.mellarex.dajiaxiaojia.model.SetPhoneModel;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.view.ILoginView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

// 登录
public class LoginPresenter implements IBasePresenter {
    private ILoginView mView;
    private LoginModel mModel;
    // 验证码
    private SetPhoneModel mSetPhoneModel;
    // 倒计时
    private CountDownTimer mTimer;

    public LoginPresenter(ILoginView mView) {
        this.mView = mView;
        mModel = new LoginModel();
        mSetPhoneModel = new SetPhoneModel();
    }

    // 获取验证码，成功后倒计时60秒
    public void sendVerifyCode(String phone) {
        mSetPhoneModel.sendVerifyCode(phone, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, String data) {
                // The view receives the response data first, and only then is the send button
                // switched to the countdown.
                mView.sendVerifyCodeSuccess(data);
                // The timer runs for 60000 ms and ticks every 1000 ms. onTick receives the
                // remaining milliseconds and integer division turns them into whole seconds, so
                // 42300 ms shows as "42秒".
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mView.setSendVerifyCodeTxt(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the view restores the send button so another
                        // code can be requested.
                        mView.resetSendVerifyCodeBtn();
                    }
                };
                mTimer.start();
            }
        });
    }

    // 手机号登录
    public void login(String phone, String code, String registrationId, int mode) {
        // phone, code, registrationId and mode go to LoginModel unchanged. The resulting UserBean
        // is handed to loginSuccess as received.
        mModel.login(phone, code, registrationId, mode, new HttpRequestListener<UserBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, UserBean data) {
                mView.loginSuccess(data);
            }
        });
    }

    // 第三方登录：已绑定则登录，未绑定则去绑定手机号
    public void checkUser(Context context, String openId, String registrationId) {
        // openId identifies the third-party account, and context is forwarded to the model
        // together with registrationId.
        mModel.checkUser(context, openId, registrationId, new HttpRequestListener<Boolean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, Boolean data) {
                // The Boolean is unboxed here, so the model must deliver true or false. True means
                // the account is already bound and login is complete; false sends the user to bind
                // a phone number.
                if (data) {
                    mView.thirdLoginSuccess();
                } else {
                    mView.thirdBindPhone();
                }
            }
        });
    }

    @Override
    public void clear() {
        // Cancels both models' requests and the countdown. mTimer is null if no code was ever sent
        // successfully, hence the null check.
        mModel.cancelRequest();
        mSetPhoneModel.cancelRequest();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
