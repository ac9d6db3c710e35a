/*
 * Loads and deletes delivery addresses through one AddressModel. Both operations route request
 * outcomes to the same view: errors become toasts, token errors call tokenError, and network
 * errors show the network toast. The list load passes its items to setList and always ends the
 * refresh. Deleting calls deleteSuccess but does not reload the list itself, so the caller must
 * call requestList again to show the change. clear cancels the model's pending request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.AddressModel;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.view.IAddressListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

/**
 * 收货地址列表：获取、删除
 */
public class AddressListPresenter implements IBasePresenter {
    private IAddressListView mView;
    private AddressModel mModel;

    public AddressListPresenter(IAddressListView mView) {
        this.mView = mView;
        mModel = new AddressModel();
    }

    /**
     * needLoading only decides whether the loading dialog is shown; the anonymous listener can
     * read it because the parameter is never reassigned, which makes it effectively final.
     */
    public void requestList(boolean needLoading) {
        mModel.requestList(new HttpRequestListener<List<AddressListBean>>() {
            @Override
            public void onPerExecute() {
                if (needLoading) {
                    mView.showLoadingDialog();
                }
            }

            // Both calls run even when needLoading kept the dialog from showing, so the view's
            // cancelLoadingDialog must handle having no open dialog, and the refresh indicator is
            // always stopped.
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
            public void onResponseSuccess(int code, List<AddressListBean> items) {
                mView.setList(items);
            }
        });
    }

    /**
     * Deleting always shows the loading dialog, unlike requestList, which can skip it.
     */
    public void deleteAddress(int id) {
        mModel.deleteAddress(id, new HttpRequestListener<String>() {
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

            // Only the view's deleteSuccess is called; the list held by the view is not changed
            // here.
            @Override
            public void onResponseSuccess(int code, String desc) {
                mView.deleteSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
