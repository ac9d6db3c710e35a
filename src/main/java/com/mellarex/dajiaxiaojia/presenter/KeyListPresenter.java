/*
 * Manages door keys through one KeyListModel: loading the key list, deleting a key and sending a
 * door-open record. Loading uses the view's refresh indicator, deleting uses a loading dialog, and
 * recording passes no listener, so its result is not reported to the view from here. A successful
 * list load sets the static AppInfo.FLAG_THIRD_TAB to false, and clear cancels the model's
 * request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.KeyListModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyListBean;
import com.mellarex.dajiaxiaojia.view.IKeyListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

/**
 * 钥匙列表：获取、删除钥匙，记录开门
 */
public class KeyListPresenter implements IBasePresenter {
    private IKeyListView mView;
    private KeyListModel mModel;

    public KeyListPresenter(IKeyListView mView) {
        this.mView = mView;
        mModel = new KeyListModel();
    }

    /**
     * 获取钥匙列表（下拉刷新的样式）
     */
    public void requestKeyList() {
        // onRefreshStart and onRefreshComplete frame this request in place of the loading dialog
        // used by deleteKey.
        mModel.requestKeyList(new HttpRequestListener<List<KeyListBean>>() {
            @Override
            public void onPerExecute() {
                mView.onRefreshStart();
            }

            @Override
            public void onPostExecute() {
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
            public void onResponseSuccess(int code, List<KeyListBean> list) {
                AppInfo.FLAG_THIRD_TAB = false;
                mView.setList(list);
            }
        });
    }

    /**
     * 删除钥匙
     */
    public void deleteKey(int id) {
        // id is sent unchanged, and the list held by the view is not edited here.
        mModel.deleteKey(id, new HttpRequestListener<String>() {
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
                // The view is only told that the delete worked. Reloading the list afterwards, for
                // example through requestKeyList, is up to the caller.
                mView.deleteSuccess();
            }
        });
    }

    /**
     * 记录开门
     */
    public void recode(int openId, int status, String remark) {
        // No listener is passed, so success, errors and token failures for this call never reach
        // the view through this presenter.
        mModel.recode(openId, status, remark);
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
