/*
 * Submits a key application with a name and phone number through KeyRequestModel and maps the
 * reply onto IKeyRequestView. A loading dialog wraps every submit, errors become toasts or
 * tokenError, and clear cancels the model's request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.KeyRequestModel;
import com.mellarex.dajiaxiaojia.view.IKeyRequestView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 申请钥匙
 */
public class KeyRequestPresenter implements IBasePresenter {
    private IKeyRequestView mView;
    private KeyRequestModel mModel;

    public KeyRequestPresenter(IKeyRequestView mView) {
        this.mView = mView;
        mModel = new KeyRequestModel();
    }

    /**
     * name and phone are passed through without any check here. Format checks, if any, belong to
     * the view or the server.
     */
    public void submit(String name, String phone) {
        mModel.requestKey(name, phone, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String desc) {
                mView.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, String desc) {
                // The response text is dropped; submitSuccess takes no arguments.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
