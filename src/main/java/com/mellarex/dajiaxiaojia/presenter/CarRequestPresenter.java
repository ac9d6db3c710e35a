/*
 * Sends a parking space application (car number plus remark) through CarRequestModel and maps the
 * outcome onto ICarRequestView. A loading dialog wraps the call, server errors become toasts,
 * token failures call tokenError, network failures show a network toast, and success calls
 * submitSuccess. clear cancels the model's request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.CarRequestModel;
import com.mellarex.dajiaxiaojia.view.ICarRequestView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 申请车位
 */
public class CarRequestPresenter implements IBasePresenter {
    private ICarRequestView mView;
    private CarRequestModel mModel;

    public CarRequestPresenter(ICarRequestView mView) {
        this.mView = mView;
        mModel = new CarRequestModel();
    }

    /**
     * Unlike the list presenters, the loading dialog is always shown here. carNo and remark go to
     * the model unchanged.
     */
    public void submit(String carNo, String remark) {
        mModel.requestCar(carNo, remark, new HttpRequestListener<String>() {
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
                // The String payload is ignored; success is signalled only by calling
                // submitSuccess.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
