/*
 * Fetches the user's parking space list through CarListModel and forwards each listener callback
 * to ICarListView. requestList registers an anonymous HttpRequestListener on the model created in
 * the constructor. clear cancels that model's request, which is how a pending list load is stopped
 * when the view goes away.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.CarListModel;
import com.mellarex.dajiaxiaojia.model.bean.CarListBean;
import com.mellarex.dajiaxiaojia.view.ICarListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

/**
 * 我的车位
 */
public class CarListPresenter implements IBasePresenter {
    private ICarListView mView;
    private CarListModel mModel;

    public CarListPresenter(ICarListView mView) {
        this.mView = mView;
        mModel = new CarListModel();
    }

    /**
     * needLoading only decides whether a loading dialog appears in the pre-execute hook. The
     * post-execute hook cancels the dialog and ends the refresh indicator unconditionally, so a
     * pull-to-refresh caller can pass false.
     */
    public void requestList(boolean needLoading) {
        mModel.requestList(new HttpRequestListener<List<CarListBean>>() {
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
            public void onResponseSuccess(int code, List<CarListBean> items) {
                // The whole list replaces the view's content; there is no paging here.
                mView.setList(items);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
