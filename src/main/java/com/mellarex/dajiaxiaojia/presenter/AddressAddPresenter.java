/*
 * Adds a delivery address: submit passes the form values to AddressModel, and each listener
 * callback maps a request outcome onto the view. The view shows a loading dialog before the
 * request and hides it after. A success calls submitSuccess, a token error calls tokenError, and
 * other failures show a toast. clear cancels the model's request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.AddressModel;
import com.mellarex.dajiaxiaojia.view.IAddressAddView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 新增收货地址
 */
public class AddressAddPresenter implements IBasePresenter {
    private IAddressAddView mView;
    private AddressModel mModel;

    public AddressAddPresenter(IAddressAddView mView) {
        this.mView = mView;
        mModel = new AddressModel();
    }

    /**
     * name, phone and address go to the model unchanged; no empty or format check happens here.
     */
    public void submit(String name, String phone, String address) {
        mModel.addAddress(name, phone, address, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            // Server-side failures show the server's desc text directly to the user.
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

            // desc from a successful response is ignored; the view is only told that the submit
            // succeeded.
            @Override
            public void onResponseSuccess(int code, String desc) {
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
