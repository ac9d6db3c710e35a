/*
 * Fetches the whole service list in one request through TyServiceListModel and replaces the view's
 * list with the result. There is no page counter, and every success calls setList.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.TyServiceListModel;
import com.mellarex.dajiaxiaojia.model.bean.TyServiceListBean;
import com.mellarex.dajiaxiaojia.view.ITyServiceListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

/**
 * 天翼售后列表
 */
public class TyServiceListPresenter implements IBasePresenter {
    private ITyServiceListView mView;
    private TyServiceListModel mModel;

    public TyServiceListPresenter(ITyServiceListView mView) {
        this.mView = mView;
        mModel = new TyServiceListModel();
    }

    /**
     * needLoading decides whether a dialog appears. onPostExecute closes the dialog and ends the
     * refresh state in both cases.
     */
    public void requestList(boolean needLoading) {
        mModel.requestTyServiceList(new HttpRequestListener<List<TyServiceListBean>>() {
            @Override
            public void onPerExecute() {
                if (needLoading) {
                    mView.showLoadingDialog();
                }
            }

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
            public void onResponseSuccess(int code, List<TyServiceListBean> items) {
                // Replaces the list as a whole; nothing is appended.
                mView.setList(items);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
