/*
 * Submits a rating for a store order through OrderDetailModel.comments and reports the result to
 * ICommentView. The order is identified by sn, and the speed and service levels are sent as
 * separate values. A loading dialog wraps the call, errors become toasts or tokenError, and clear
 * cancels the model request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.OrderDetailModel;
import com.mellarex.dajiaxiaojia.view.ICommentView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 店铺订单评价
 */
public class CommentPresenter implements IBasePresenter {
    private ICommentView mView;
    private OrderDetailModel mModel;

    public CommentPresenter(ICommentView mView) {
        this.mView = mView;
        mModel = new OrderDetailModel();
    }

    /**
     * speedLevel and serviceLevel are passed on as given. No range check happens here, so the
     * caller or the server must keep them valid.
     */
    public void submit(String sn, int speedLevel, int serviceLevel) {
        mModel.comments(sn, speedLevel, serviceLevel, new HttpRequestListener<String>() {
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
                // The returned description is dropped; the view only learns that the rating
                // succeeded.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
