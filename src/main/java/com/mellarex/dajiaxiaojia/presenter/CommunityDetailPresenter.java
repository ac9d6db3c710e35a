/*
 * Signs the user up for a community activity through CommunityDetailModel and reports the result
 * to ICommunityDetailView. join builds a new listener for each call. The model is created once in
 * the constructor and cancelled in clear.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.CommunityDetailModel;
import com.mellarex.dajiaxiaojia.view.ICommunityDetailView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 社区活动详情
 */
public class CommunityDetailPresenter implements IBasePresenter {
    private ICommunityDetailView mView;
    private CommunityDetailModel mModel;

    public CommunityDetailPresenter(ICommunityDetailView mView) {
        this.mView = mView;
        mModel = new CommunityDetailModel();
    }

    /**
     * activityId is sent unchanged. needLoading controls only whether the dialog appears; the
     * post-execute hook calls cancelLoadingDialog either way, so passing false is harmless.
     */
    public void join(int activityId, boolean needLoading) {
        mModel.join(activityId, new HttpRequestListener<String>() {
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
                // No data reaches the view on success; the response text is ignored.
                mView.joinSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
