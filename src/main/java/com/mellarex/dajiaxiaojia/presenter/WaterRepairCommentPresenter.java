/*
 * Submits one rating and text comment for an order and goods item through WaterRepairCommentModel,
 * and turns each listener callback back into a view action. submit shows the loading dialog in
 * onPerExecute and cancels it in onPostExecute. Server, token and network failures each go to
 * their own view method. clear asks the model to cancel its request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.WaterRepairCommentModel;
import com.mellarex.dajiaxiaojia.view.IWaterRepairCommentView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

public class WaterRepairCommentPresenter implements IBasePresenter {

    private IWaterRepairCommentView mView;
    private WaterRepairCommentModel mModel;

    public WaterRepairCommentPresenter(IWaterRepairCommentView mView) {
        this.mView = mView;
        mModel = new WaterRepairCommentModel();
    }

    /**
     * The grade and content values are passed to the model unchanged. No range or empty check is
     * made here, so any validation has to be done before this is called.
     */
    public void submit(int orderId, int goodsId, int grade, String content) {
        mModel.publish(orderId, goodsId, grade, content, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String data) {
                // The returned String data is ignored. Success is signalled only by the callback
                // itself.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
