/*
 * Pages water-repair items of one type through WaterRepairListModel and keeps the page cursor in
 * pageNo between calls. requestList sends the current page. A successful response either replaces
 * the view's list (page 1) or appends to it, then advances pageNo. resetPageNo must be called
 * before requestList when the list should start over; otherwise the next response is appended.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.WaterRepairListModel;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairListBean;
import com.mellarex.dajiaxiaojia.view.IWaterRepairListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class WaterRepairListPresenter implements IBasePresenter {

    /**
     * Fixed page size, sent with every request and never changed by this class.
     */
    private int pageSize = 5;
    /**
     * One-based page cursor. It advances only in onResponseSuccess, so after an error the next
     * requestList asks for the same page again.
     */
    private int pageNo = 1;
    private IWaterRepairListView mView;
    private WaterRepairListModel mModel;

    public WaterRepairListPresenter(IWaterRepairListView mView) {
        this.mView = mView;
        mModel = new WaterRepairListModel();
    }

    public void resetPageNo() {
        pageNo = 1;
    }

    /**
     * needLoading only decides whether the loading dialog is shown at start. The calls in
     * onPostExecute are made either way.
     */
    public void requestList(int type, boolean needLoading) {
        mModel.requestList(type, pageSize, pageNo, new HttpRequestListener<List<WaterRepairListBean>>() {
            @Override
            public void onPerExecute() {
                if(needLoading){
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
            public void onResponseSuccess(int code, List<WaterRepairListBean> items) {
                // pageNo is read when the response arrives, not when the request was sent.
                // Example: the first call sends page 1, its items replace the list and pageNo
                // becomes 2; the next call sends page 2 and its items are appended.
                if (pageNo == 1) {
                    mView.setList(items);
                } else {
                    mView.appendList(items);
                }
                pageNo++;
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
