/*
 * Clears one water-repair order by its order number through WaterRepairOrderDetailModel.
 * orderClear shows the loading dialog in onPerExecute and cancels it in onPostExecute. Success,
 * server errors, token errors and network failures each go to a separate view method. clear asks
 * the model to cancel its request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.WaterRepairOrderDetailModel;
import com.mellarex.dajiaxiaojia.view.IWaterRepairOrderDetailView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

public class WaterRepairOrderDetailPresenter implements IBasePresenter {

    private IWaterRepairOrderDetailView mView;
    private WaterRepairOrderDetailModel mModel;

    public WaterRepairOrderDetailPresenter(IWaterRepairOrderDetailView mView) {
        this.mView = mView;
        mModel = new WaterRepairOrderDetailModel();
    }

    /**
     * orderNo is a String, unlike the int ids used elsewhere. It goes to the model as given.
     */
    public void orderClear(String orderNo) {
        mModel.orderClear(orderNo, new HttpRequestListener<String>() {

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
                // The returned String data is not used, and orderClearSuccess takes no arguments,
                // so nothing from the response reaches the view.
                mView.orderClearSuccess();
            }

            @Override
            public void onResponseError(int code, String desc) {
                mView.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                // Only tokenError is called; the code and desc values are dropped.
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
