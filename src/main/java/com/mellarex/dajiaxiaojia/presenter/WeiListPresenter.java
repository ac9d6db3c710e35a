/*
 * Loads the whole list for one status through WeiListModel and hands it to the view in a single
 * setList call. There is no page cursor or page size, so every success replaces the list rather
 * than appending to it. clear asks the model to cancel its request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.WeiListModel;
import com.mellarex.dajiaxiaojia.model.bean.WeiListBean;
import com.mellarex.dajiaxiaojia.view.IWeiListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class WeiListPresenter implements IBasePresenter {

    private IWeiListView mView;
    private WeiListModel mModel;

    public WeiListPresenter(IWeiListView mView) {
        this.mView = mView;
        mModel = new WeiListModel();
    }

    /**
     * needLoading decides whether onRefreshStart is called at start, rather than a loading dialog.
     * onPostExecute calls both cancelLoadingDialog and onRefreshComplete whatever needLoading was.
     */
    public void requestList(int status, boolean needLoading) {
        mModel.requestList(status, new HttpRequestListener<List<WeiListBean>>() {

            @Override
            public void onPerExecute() {
                if (needLoading) {
                    mView.onRefreshStart();
                }
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
            }

            @Override
            public void onResponseSuccess(int code, List<WeiListBean> list) {
                // The list is passed to setList as received, with no empty or null check in the
                // presenter.
                mView.setList(list);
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
        mModel.cancelRequest();
    }
}
