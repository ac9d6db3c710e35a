/*
 * Loads the civilised community tab through FourthTabFragmentModel: a banner list plus a paged
 * item list of five items per page. pageNo is shared by resetPageNo and the success handler, and a
 * success also sets the static AppInfo.FLAG_FOURTH_TAB to false. A refresh needs resetPageNo
 * before requestList, and each non-empty page moves pageNo on by one.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.FourthTabFragmentModel;
import com.mellarex.dajiaxiaojia.model.bean.FourthTabFragmentBean;
import com.mellarex.dajiaxiaojia.view.IFourthTabView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

// 文明社区Tab，每页5条
public class FourthTabPresenter implements IBasePresenter {
    private int pageSize = 5;
    /**
     * The 1-based number of the next page to fetch; 1 means the result replaces the list.
     */
    private int pageNo = 1;
    private IFourthTabView mView;
    private FourthTabFragmentModel mModel;

    public FourthTabPresenter(IFourthTabView mView) {
        this.mView = mView;
        mModel = new FourthTabFragmentModel();
    }

    // 刷新前重置页码
    public void resetPageNo() {
        pageNo = 1;
    }

    public void requestList(boolean needLoading) {
        mModel.requestList(pageSize, pageNo, new HttpRequestListener<FourthTabFragmentBean>() {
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
            public void onResponseSuccess(int code, FourthTabFragmentBean item) {
                // Set to false on any successful response, before the content checks.
                AppInfo.FLAG_FOURTH_TAB = false;
                // 轮播图
                if (item.getPicList() != null && item.getPicList().size() != 0) {
                    mView.initAutoPic(item.getPicList());
                }
                // A null or empty page leaves both the list and pageNo untouched, so asking again
                // repeats the same page number. For example, with pages 1 and 2 loaded and page 3
                // empty, pageNo stays 3.
                if (item.getListBean() != null && item.getListBean().size() != 0) {
                    // 第一页替换，其余追加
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
        mModel.cancelRequest();
    }
}
