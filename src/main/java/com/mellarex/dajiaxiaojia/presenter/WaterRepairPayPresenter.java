/*
 * Creates a payment order for a water-repair booking through WaterRepairPayModel, by either
 * createAlipayOrder or createWechatOrder. Both take the same seven arguments and pass them
 * through. They differ only in the model method, the payload type (AliBean or WxBean) and the view
 * success method. Each shows the loading dialog in onPerExecute and cancels it in onPostExecute,
 * and sends server, token and network failures to the same view methods. clear asks the model to
 * cancel its request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.WaterRepairPayModel;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;
import com.mellarex.dajiaxiaojia.view.IWaterRepairPayView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

public class WaterRepairPayPresenter implements IBasePresenter {

    private IWaterRepairPayView mView;
    private WaterRepairPayModel mModel;

    public WaterRepairPayPresenter(IWaterRepairPayView mView) {
        this.mView = mView;
        mModel = new WaterRepairPayModel();
    }

    /**
     * All fields pass through unchanged. id and addressId are distinct values and must not be
     * swapped.
     */
    public void createAlipayOrder(int id, String time, String name, String phone, String address, int addressId, String description) {
        mModel.createAlipayOrder(id, time, name, phone, address, addressId, description, new HttpRequestListener<AliBean>() {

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
                // The AliBean is passed to the view as received, and the presenter keeps no
                // reference to it.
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
     * The arguments are in the same order as createAlipayOrder, so id and addressId must keep
     * their positions here as well.
     */
    public void createWechatOrder(int id, String time, String name, String phone, String address, int addressId, String description) {
        mModel.createWechatOrder(id, time, name, phone, address, addressId, description, new HttpRequestListener<WxBean>() {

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
                // The WxBean goes to the view as received, and nothing of it is stored in the
                // presenter.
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

    @Override
    public void clear() {
        // Both payment methods go through the single mModel, so this one cancelRequest call is the
        // only cancellation either of them has.
        mModel.cancelRequest();
    }
}
