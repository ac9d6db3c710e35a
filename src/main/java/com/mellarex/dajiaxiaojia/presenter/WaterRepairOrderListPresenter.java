/*
 * Requests one page of orders for a given status through WaterRepairOrderListModel and keeps the
 * page cursor between calls. A success while on page 1 replaces the view's list; any later page is
 * appended. After either case pageNo moves forward. resetPageNo goes back to the first page, and
 * clear asks the model to cancel its request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.WaterRepairOrderListModel;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairOrderListBean;
import com.mellarex.dajiaxiaojia.view.IWaterRepairOrderListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

/**
 * Pages water-repair orders five at a time for one status.
 */
public class WaterRepairOrderListPresenter implements IBasePresenter {

    private int pageSize = 5;
    /**
     * Starts at 1 and increases by one only in onResponseSuccess. Errors leave it unchanged, so
     * the next requestList asks for the same page again.
     */
    private int pageNo = 1;
    private IWaterRepairOrderListView mView;
    private WaterRepairOrderListModel mModel;

    public WaterRepairOrderListPresenter(IWaterRepairOrderListView mView) {
        this.mView = mView;
        mModel = new WaterRepairOrderListModel();
    }

    public void resetPageNo() {
        pageNo = 1;
    }

    /**
     * status, pageSize and the current pageNo are read when this is called and passed to the model
     * together.
     */
    public void requestList(int status) {
        mModel.requestList(status, pageSize, pageNo, new HttpRequestListener<List<WaterRepairOrderListBean>>() {
            // No loading dialog is opened here, yet onPostExecute still calls cancelLoadingDialog
            // and onRefreshComplete.
            @Override
            public void onPerExecute() {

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
            public void onResponseSuccess(int code, List<WaterRepairOrderListBean> items) {
                // Example: after resetPageNo, page 1's items replace the list and pageNo becomes
                // 2; the next requestList sends page 2 and its items are appended.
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
