/*
 * Backs the repair publish form. It loads the key-value type options for a given type, then
 * submits the filled-in form. Both requests show the loading dialog on start and cancel it on
 * finish. They route errors to a toast, the token-error hook or the network-error toast. The type
 * options go to requestTypeSuccess, while a successful submit only calls submitSuccess. clear
 * cancels the model's requests.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.RepairPublishModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.view.IRepairPublishView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class RepairPublishPresenter implements IBasePresenter {
    private IRepairPublishView mView;
    private RepairPublishModel mModel;

    public RepairPublishPresenter(IRepairPublishView mView) {
        this.mView = mView;
        mModel = new RepairPublishModel();

    }

    /**
     * Always shows the dialog; type is forwarded unchanged, and the options list reaches the view
     * without a null or empty check.
     */
    public void requestType(int type) {
        mModel.requestType(type, new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, List<KeyValueBean> items) {
                // The view receives the list as is, so an empty list means no options for that
                // type.
                mView.requestTypeSuccess(items);
            }
        });
    }


    /**
     * All form fields, including imgs as one string, go to the model in this order. Swapping
     * content, requirement, name or mobile would send them under the wrong parameter.
     */
    public void submit(int type, int typeTwoId, String content, String requirement, String name, String mobile,
                       String imgs) {
        mModel.submit(type, typeTwoId, content,requirement,  name, mobile,imgs, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            // The data string returned by the server is not read; only the success signal reaches
            // the view.
            @Override
            public void onResponseSuccess(int code, String data) {
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        // Delegates cancellation to the model.
        mModel.cancelRequest();
    }
}
