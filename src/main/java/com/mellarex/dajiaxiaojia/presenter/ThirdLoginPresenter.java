/*
 * Binds a third-party account to a phone number in two steps. First, sendVerifyCode asks
 * SetPhoneModel for a verification code and, on success, starts a countdown on the view. Then
 * bindPhone sends the account, phone, code and registration id through LoginModel and passes the
 * returned user to loginSuccess. Two models are kept so that clear can cancel both kinds of
 * request. The countdown timer is stopped there too, so it does not keep calling a view that has
 * gone away.
 */
package com.mellarex.dajiaxiaojia.presenter;

import android.os.CountDownTimer;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.LoginModel;
import com.mellarex.dajiaxiaojia.model.SetPhoneModel;
import com.mellarex.dajiaxiaojia.model.bean.ThirdUserBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.view.IThirdLoginView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

// 第三方账号绑定手机号
public class ThirdLoginPresenter implements IBasePresenter {
    private IThirdLoginView mView;
    private LoginModel mModel;
    // 验证码
    private SetPhoneModel mSetPhoneModel;
    // 倒计时
    private CountDownTimer mTimer;

    public ThirdLoginPresenter(IThirdLoginView mView) {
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
                mView.sendVerifyCodeSuccess(data);
                // The countdown runs 60000 ms in 1000 ms ticks. Integer division drops the
                // fraction, so with 42500 ms left the text reads 42秒. onFinish restores the send
                // button.
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mView.setSendVerifyCodeTxt(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        mView.resetSendVerifyCodeBtn();
                    }
                };
                mTimer.start();
            }
        });
    }

    // 绑定手机号并登录
    public void bindPhone(ThirdUserBean bean, String phone, String code, String registrationId) {
        // bean carries the third-party account details, and the UserBean from the response goes
        // straight to loginSuccess.
        mModel.thirdBind(bean, phone, code, registrationId, new HttpRequestListener<UserBean>() {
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

    @Override
    public void clear() {
        mModel.cancelRequest();
        mSetPhoneModel.cancelRequest();
        // mTimer is null if no code was ever sent successfully.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
