/*
 * Loads the second tab's content page by page. Each response may carry a picture list for the
 * auto-scrolling banner and a list of items. pageNo is the shared state between calls: requestList
 * sends the current page and advances it only when items arrive, and resetPageNo restarts from the
 * first page. Errors become toasts or the token-error hook, and clear cancels the model's
 * requests.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.CommunityModel;
import com.mellarex.dajiaxiaojia.model.bean.CommunityFragmentBean;
import com.mellarex.dajiaxiaojia.view.ISecondTabView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

public class SecondTabPresenter implements IBasePresenter {
    /**
     * Fixed page size of 5; pageNo is 1-based and points at the next page to request.
     */
    private int pageSize = 5;
    private int pageNo = 1;
    private ISecondTabView mView;
    private CommunityModel mModel;

    public SecondTabPresenter(ISecondTabView mView) {
        this.mView = mView;
        mModel = new CommunityModel();
    }

    /**
     * Call before requestList to reload from the start, so the next success replaces the list
     * instead of appending to it.
     */
    public void resetPageNo() {
        pageNo = 1;
    }

    public void requestList(boolean needLoading) {
        mModel.requestList(pageSize, pageNo, new HttpRequestListener<CommunityFragmentBean>() {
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
            public void onResponseSuccess(int code, CommunityFragmentBean item) {
                // Cleared on every success, even when both the picture list and the item list are
                // empty.
                AppInfo.FLAG_SECOND_TAB = false;
                // The banner is only refreshed when pictures are present, so an empty list keeps
                // the previous banner.
                if (item.getPicList() != null && item.getPicList().size() != 0) {
                    mView.initAutoPic(item.getPicList());
                }
                if (item.getListBean() != null && item.getListBean().size() != 0) {
                    // Paging trace: with pageNo 1 the items replace the list and pageNo becomes 2.
                    // The next call appends page 2 and moves to 3. An empty or null item list
                    // leaves pageNo unchanged, so the following call requests the same page again.
                    if (pageNo == 1) {
                        mView.setList(item.getListBean());
                    } else {
                        mView.appendList(item.getListBean());
                    }
                    pageNo++;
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
