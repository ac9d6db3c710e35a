/*
 * Loads the region list for a view and switches the user to a chosen region, relaying HTTP
 * lifecycle callbacks to the view. The list request can run silently for a refresh, and always
 * ends the view's refresh state when it finishes. The region change always shows the dialog, needs
 * an Android Context, and reports only success or the usual error paths. clear cancels the model's
 * requests.
 */
package com.mellarex.dajiaxiaojia.presenter;

import android.content.Context;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.RegionListModel;
import com.mellarex.dajiaxiaojia.model.bean.RegionListBean;
import com.mellarex.dajiaxiaojia.view.IRegionListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class RegionListPresenter implements IBasePresenter {
    private IRegionListView mView;
    private RegionListModel mModel;

    public RegionListPresenter(IRegionListView view) {
        this.mView = view;
        mModel = new RegionListModel();
    }

    /**
     * needLoading only decides whether the dialog is shown at start; a refresh triggered by the
     * view would pass false to avoid a second indicator.
     */
    public void requestRegionList(boolean needLoading) {
        mModel.requestList(new HttpRequestListener<List<RegionListBean>>() {
            @Override
            public void onPerExecute() {
                if (needLoading) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                // Cancelling is unconditional, so it also runs when needLoading was false and no
                // dialog was shown; onRefreshComplete follows so the view leaves its refresh
                // state.
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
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
            public void onResponseSuccess(int code, List<RegionListBean> data) {
                mView.setList(data);
            }
        });
    }

    /**
     * Passes the Context on to the model together with the region id. Unlike the list request, it
     * always shows the dialog and does not touch the refresh state; the returned string is not
     * read on success.
     */
    public void changeRegion(int id, Context context) {
        mModel.changeRegion(id, context, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String data) {
                mView.changeRegionSuccess();
            }
        });
    }


    @Override
    public void clear() {
        // Delegates cancellation to the model.
        mModel.cancelRequest();
    }
}
