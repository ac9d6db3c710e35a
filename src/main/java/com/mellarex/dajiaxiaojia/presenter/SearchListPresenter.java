/*
 * Runs a keyword search and decides between showing results and falling back to the history view.
 * needLoading shows the dialog at start, and the finish callback always cancels it and ends the
 * refresh state. Failures become toasts or the token-error hook. clear cancels the model's
 * requests.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.SearchListModel;
import com.mellarex.dajiaxiaojia.model.bean.SearchListBean;
import com.mellarex.dajiaxiaojia.view.ISearchListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class SearchListPresenter implements IBasePresenter {
    private ISearchListView mView;
    private SearchListModel mModel;

    public SearchListPresenter(ISearchListView mView) {
        this.mView = mView;
        mModel = new SearchListModel();
    }

    /**
     * The key is passed to the model unchanged; needLoading is also captured by the success
     * callback to decide whether to show a not-found toast.
     */
    public void requestList(String key,boolean needLoading) {
        mModel.requestList(key,new HttpRequestListener<List<SearchListBean>>() {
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
            public void onResponseSuccess(int code, List<SearchListBean> items) {
                // An empty result switches the view back to its history view instead of clearing
                // the list. items is read without a null check, so the model is expected to
                // deliver a list.
                if (items.size() == 0) {
                    mView.setHistoryView();
                } else {
                    mView.setList(items);
                }
                // The not-found toast only appears for loads with the dialog. For example,
                // needLoading false with 0 items shows the history view silently, while
                // needLoading true with 0 items shows the history view and the toast.
                if (needLoading  && items.size()==0) {
                    mView.showToast("未找到对应商品");
                }
            }
        });
    }

    @Override
    public void clear() {
        // Delegates cancellation to the model.
        mModel.cancelRequest();
    }
}
