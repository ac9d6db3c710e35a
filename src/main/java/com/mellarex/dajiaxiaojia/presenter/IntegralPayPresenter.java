/*
 * Redeems a points-mall item by sending goodsId and the selected AddressListBean through
 * IntegralPayModel. The server's Integer result is passed to IIntegralPayView.submitSuccess. A
 * loading dialog wraps the call, errors become toasts or tokenError, and clear cancels the
 * request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.IntegralPayModel;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.view.IIntegralPayView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 积分兑换
 */
public class IntegralPayPresenter implements IBasePresenter {
    private IIntegralPayView mView;
    private IntegralPayModel mModel;

    public IntegralPayPresenter(IIntegralPayView mView) {
        this.mView = mView;
        mModel = new IntegralPayModel();
    }

    /**
     * address is handed to the model as is, and IntegralPayModel decides how its fields become
     * request parameters. The loading dialog is always shown.
     */
    public void submit(int goodsId, AddressListBean address) {
        mModel.submit(goodsId, address, new HttpRequestListener<Integer>() {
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
            public void onResponseSuccess(int code, Integer integral) {
                // Unlike the other submit presenters, the payload is forwarded to the view instead
                // of being dropped.
                mView.submitSuccess(integral);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
