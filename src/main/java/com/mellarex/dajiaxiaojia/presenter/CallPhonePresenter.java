/*
 * Fetches the service hotline list through CallPhoneModel and hands the CallPhoneBean items to
 * ICallPhoneView's setList. The flow matches AddressListPresenter.requestList: an optional loading
 * dialog first, then the dialog is hidden and the refresh completed, and errors are mapped to a
 * toast, a tokenError call or the network toast. clear cancels the model's pending request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.CallPhoneModel;
import com.mellarex.dajiaxiaojia.model.bean.CallPhoneBean;
import com.mellarex.dajiaxiaojia.view.ICallPhoneView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

/**
 * 服务热线
 */
public class CallPhonePresenter implements IBasePresenter {
    private ICallPhoneView mView;
    private CallPhoneModel mModel;

    public CallPhonePresenter(ICallPhoneView mView) {
        this.mView = mView;
        mModel = new CallPhoneModel();
    }

    /**
     * Passing false skips only the loading dialog; the result and error handling stay the same.
     * The listener can read needLoading because the parameter is effectively final.
     */
    public void requestList(boolean needLoading) {
        mModel.requestList(new HttpRequestListener<List<CallPhoneBean>>() {
            @Override
            public void onPerExecute() {
                if (needLoading) {
                    mView.showLoadingDialog();
                }
            }

            // Both calls run after every request, even when no dialog was shown, so the refresh
            // indicator is always stopped.
            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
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
            public void onResponseSuccess(int code, List<CallPhoneBean> items) {
                mView.setList(items);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
