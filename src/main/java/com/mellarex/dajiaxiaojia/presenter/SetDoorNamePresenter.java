/*
 * Renames a key through KeyListModel.reNameKey and reports the outcome to the view. The listener
 * shows the dialog on start and cancels it on finish, and signals success with resetSuccess.
 * Errors become a toast, the token-error hook or the network-error toast. Its callbacks are
 * declared in a different order from the other presenters, but each does the same job.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.KeyListModel;
import com.mellarex.dajiaxiaojia.view.ISetDoorNameView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

public class SetDoorNamePresenter implements IBasePresenter {
    private ISetDoorNameView mView;
    private KeyListModel mModel;


    public SetDoorNamePresenter(ISetDoorNameView mView) {
        this.mView = mView;
        mModel = new KeyListModel();
    }

    /**
     * id and the new name are forwarded unchanged; the returned string is not read on success.
     */
    public void setDoorName(int id, String name) {
        mModel.reNameKey(id, name, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onResponseSuccess(int code, String data) {
               mView.resetSuccess();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }
        });
    }

    @Override
    public void clear() {

    }
}
