/*
 * Loads the home page data through HomeModel and shows its banner pictures on IFirstTabView. A
 * successful load also sets the static AppInfo.FLAG_FIRST_TAB to false; that flag is shared
 * through AppInfo. clear cancels the pending request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.HomeModel;
import com.mellarex.dajiaxiaojia.model.bean.MainBean;
import com.mellarex.dajiaxiaojia.view.IFirstTabView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

// 首页
public class FirstTabPresenter implements IBasePresenter {
    private IFirstTabView mView;
    private HomeModel mModel;

    public FirstTabPresenter(IFirstTabView mView) {
        this.mView = mView;
        mModel = new HomeModel();
    }

    /**
     * needLoading only decides whether the dialog is shown. The post-execute hook cancels the
     * dialog and stops the refresh indicator in every case.
     */
    public void requestInfo(boolean needLoading) {
        mModel.requestInfo(new HttpRequestListener<MainBean>() {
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
            public void onResponseSuccess(int code, MainBean data) {
                // Cleared before the picture check, so it becomes false on any successful
                // response, including one without banners.
                AppInfo.FLAG_FIRST_TAB = false;
                // 没有轮播图时不设置
                if (data.getPicList() != null) {
                    mView.setAutoPicList(data.getPicList());
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
