/*
 * Loads the repair request list for a view and forwards each stage of the HTTP call to it. A
 * silent load, with needLoading set to false, still ends the view's refresh state when it
 * finishes. Failures become a toast, the token-error hook or the network-error toast. clear
 * cancels the model's requests.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.RepairListModel;
import com.mellarex.dajiaxiaojia.model.bean.RepairListBean;
import com.mellarex.dajiaxiaojia.view.IRepairListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class RepairListPresenter implements IBasePresenter {
    private IRepairListView     mView;
    private RepairListModel mModel;


    public RepairListPresenter(IRepairListView mView) {
        this.mView = mView;
        mModel = new RepairListModel();
    }

    /**
     * inquireType and regionTitle go to the model unchanged. needLoading only gates showing the
     * dialog. The finish callback always cancels it and ends the refresh.
     */
    public void requestList(int inquireType,String regionTitle,boolean needLoading) {
        mModel.requestRepairList(inquireType,regionTitle,new HttpRequestListener<List<RepairListBean>>() {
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

            // Items go to setList as received, replacing the list; there is no paging or append
            // path and no null or empty check.
            @Override
            public void onResponseSuccess(int code, List<RepairListBean> items) {
                mView.setList(items);
            }
        });
    }


    @Override
    public void clear() {
        // Delegates cancellation to the model.
        mModel.cancelRequest();
    }
}
