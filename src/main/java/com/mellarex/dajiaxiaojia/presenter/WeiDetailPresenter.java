/*
 * Drives a detail screen through WeiDetailModel. requestDetail loads a WeiDetailBean for initUI.
 * createAliOrder and createWxOrder create a payment order by id and give the view an AliBean or
 * WxBean. paySuccess reports a finished payment by order number. Each of the four calls shows the
 * loading dialog in onPerExecute, cancels it in onPostExecute, and sends server, token and network
 * errors to the same view methods. All four share one model, which clear asks to cancel its
 * request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.WeiDetailModel;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WeiDetailBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;
import com.mellarex.dajiaxiaojia.view.IWeiDetailView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

public class WeiDetailPresenter implements IBasePresenter {

    private IWeiDetailView mView;
    private WeiDetailModel mModel;

    public WeiDetailPresenter(IWeiDetailView mView) {
        this.mView = mView;
        mModel = new WeiDetailModel();
    }

    /**
     * The id is passed straight to the model; nothing here checks its value.
     */
    public void requestDetail(int id) {
        mModel.requestDetail(id, new HttpRequestListener<WeiDetailBean>() {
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
            public void onResponseSuccess(int code, WeiDetailBean detail) {
                // initUI gets the bean exactly as delivered, with no null check in the presenter.
                mView.initUI(detail);
            }
        });
    }

    /**
     * Only the id is sent. Unlike WaterRepairPayPresenter, no time, contact or address fields are
     * passed.
     */
    public void createAliOrder(int id) {

        mModel.createAliOrder(id, new HttpRequestListener<AliBean>() {

            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseSuccess(int code, AliBean aliBean) {
                // createAliOrderSuccess receives the AliBean exactly as the model returns it.
                mView.createAliOrderSuccess(aliBean);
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
        });
    }

    /**
     * Mirrors createAliOrder step for step; only the model method, the WxBean payload and
     * createWxOrderSuccess differ. A change to the shared callback handling therefore has to be
     * made in both methods.
     */
    public void createWxOrder(int id) {
        mModel.createWxOrder(id, new HttpRequestListener<WxBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseSuccess(int code, WxBean wxBean) {
                mView.createWxOrderSuccess(wxBean);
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
        });
    }

    /**
     * orderNo is a String, while the order creation methods take an int id. The value goes to the
     * model unchanged.
     */
    public void paySuccess(String orderNo) {
        mModel.paySuccess(orderNo, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseSuccess(int code, String data) {
                // The returned String is ignored and paySuccess takes no arguments, so nothing
                // from this response reaches the view.
                mView.paySuccess();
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
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
