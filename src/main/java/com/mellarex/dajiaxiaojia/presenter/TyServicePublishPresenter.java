/*
 * Submits a new service request through TyServicePublishModel, showing the loading dialog while
 * the call runs. It reports the result to the view, which gets only submitSuccess on success.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.TyServicePublishModel;
import com.mellarex.dajiaxiaojia.view.ITyServicePublishView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 发布天翼售后
 */
public class TyServicePublishPresenter implements IBasePresenter {
    private ITyServicePublishView mView;
    private TyServicePublishModel mModel;

    public TyServicePublishPresenter(ITyServicePublishView mView) {
        this.mView = mView;
        mModel = new TyServicePublishModel();
    }

    /**
     * The content, name, phone and image string go to the model as given, and this method does no
     * checking of its own.
     */
    public void submit(String content, String name, String phone, String img) {
        mModel.submit(content, name, phone, img, new HttpRequestListener<String>() {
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
                // The response text is ignored, and only the success signal reaches the view.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
