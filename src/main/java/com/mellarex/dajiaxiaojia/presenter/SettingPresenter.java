/*
 * Sends the logout request through SettingModel and reports the outcome to the settings view. A
 * loading dialog is shown for as long as the call runs.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.SettingModel;
import com.mellarex.dajiaxiaojia.view.ISettingView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

// 设置
public class SettingPresenter implements IBasePresenter {
    private ISettingView mView;
    private SettingModel mModel;

    public SettingPresenter(ISettingView mView) {
        this.mView = mView;
        mModel = new SettingModel();
    }

    // 退出登录
    public void logout() {
        // The view's logoutSuccess runs only after the server reports success. Error paths lead to
        // a toast, tokenError or the network toast instead, and the response text is ignored.
        mModel.logout(new HttpRequestListener<String>() {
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
                mView.logoutSuccess();
            }
        });
    }

    @Override
    public void clear() {
        // Cancels a logout request that is still running when the presenter is cleared.
        mModel.cancelRequest();
    }
}
