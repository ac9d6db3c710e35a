/*
 * Loads the notice list one page at a time through NoticeListModel and marks single notices as
 * read. Every outcome is passed on to INoticeListView. The pageNo field is state shared by
 * refreshes and further loads. Calling resetPageNo before a refresh makes the next successful
 * response replace the list; later responses append to it and move the page forward. The loading
 * dialog appears only when the caller asks for it, but onPostExecute always cancels it and ends
 * the refresh state. clear cancels whatever request the model still has running.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.NoticeListModel;
import com.mellarex.dajiaxiaojia.model.bean.NoticeListBean;
import com.mellarex.dajiaxiaojia.view.INoticeListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeListPresenter implements IBasePresenter {
    /**
     * Every request asks for this fixed number of items. pageNo starts at 1 and advances only
     * inside onResponseSuccess.
     */
    private int pageSize = 5;
    private int pageNo = 1;
    private INoticeListView mView;
    private NoticeListModel mModel;

    public NoticeListPresenter(INoticeListView mView) {
        this.mView = mView;
        mModel = new NoticeListModel();
    }

    public void resetPageNo() {
        pageNo = 1;
    }

    public void requestList(boolean needLoading) {
        mModel.noticeList(pageSize, pageNo, new HttpRequestListener<List<NoticeListBean>>() {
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
            public void onResponseSuccess(int code, List<NoticeListBean> items) {
                // Page 1 replaces the shown list and later pages are appended. For example, after
                // resetPageNo the first success calls setList and makes pageNo 2. The next success
                // calls appendList and makes it 3.
                if (pageNo == 1) {
                    mView.setList(items);
                } else {
                    mView.appendList(items);
                }
                pageNo++;
            }
        });
    }

    // 标记公告已读
    public void readNotice(int noticeId) {
        // Failures reach the view as a toast, a token error or the network toast. On success
        // nothing is shown.
        mModel.readNotice(noticeId, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
            }

            @Override
            public void onPostExecute() {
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
            public void onResponseSuccess(int code, String desc) {
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
