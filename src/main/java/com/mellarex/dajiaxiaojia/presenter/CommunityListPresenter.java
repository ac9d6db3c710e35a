/*
 * Loads community activities page by page through CommunityListModel, with banner pictures
 * arriving in the same response. pageNo is state shared by requestList, resetPageNo and the
 * success handler. A refresh resets it to 1, and each success advances it, so repeated calls walk
 * forward through pages of pageSize items.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.CommunityListModel;
import com.mellarex.dajiaxiaojia.model.bean.CommunityActBean;
import com.mellarex.dajiaxiaojia.view.ICommunityListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 社区活动：轮播图和分页列表
 */
public class CommunityListPresenter implements IBasePresenter {
    /**
     * Five activities are requested per page, on every call.
     */
    private int pageSize = 5;
    /**
     * The 1-based number of the next page to request. A value of 1 also makes the success handler
     * replace the list instead of appending to it.
     */
    private int pageNo = 1;
    private ICommunityListView mView;
    private CommunityListModel mModel;

    public CommunityListPresenter(ICommunityListView mView) {
        this.mView = mView;
        mModel = new CommunityListModel();
    }

    /**
     * Call this before requestList for a refresh. Otherwise the next request continues from the
     * page after the last one loaded.
     */
    public void resetPageNo() {
        pageNo = 1;
    }

    public void requestList(boolean needLoading) {
        mModel.requestList(pageSize, pageNo, new HttpRequestListener<CommunityActBean>() {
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
            public void onResponseSuccess(int code, CommunityActBean item) {
                // 轮播图只在第一页且有图片时设置
                if (pageNo == 1) {
                    if (item.getPicList().size() != 0) {
                        mView.initAutoPic(item.getPicList());
                    }
                    mView.setList(item.getActList());
                } else {
                    mView.appendList(item.getActList());
                }
                // Advanced on every success, whatever the page held. For example, after pages 1
                // and 2 load, pageNo is 3.
                pageNo++;
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
