/*
 * Loads the data for the community tab through SevenTabModel and hands the single result bean to
 * the view with setInfo. On success it also clears the global AppInfo.FLAG_SEVEN_TAB flag.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.SevenTabModel;
import com.mellarex.dajiaxiaojia.model.bean.CommunityFragmentBean;
import com.mellarex.dajiaxiaojia.view.ISevenTabView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

// 智慧社区Tab
public class SevenTabPresenter implements IBasePresenter {
    private ISevenTabView mView;
    private SevenTabModel mModel;

    public SevenTabPresenter(ISevenTabView mView) {
        this.mView = mView;
        mModel = new SevenTabModel();
    }

    // 获取天翼各项链接
    public void requestList(boolean needLoading) {
        // needLoading lets a silent refresh skip the dialog, while onPostExecute still calls
        // cancelLoadingDialog.
        mModel.requestList(new HttpRequestListener<CommunityFragmentBean>() {
            @Override
            public void onPerExecute() {
                if (needLoading) {
                    mView.showLoadingDialog();
                }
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
            public void onResponseSuccess(int code, CommunityFragmentBean data) {
                // The shared flag is cleared before the view receives the data. Only a successful
                // response resets it, so after an error or a network failure the flag keeps its
                // earlier value.
                AppInfo.FLAG_SEVEN_TAB = false;
                mView.setInfo(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
