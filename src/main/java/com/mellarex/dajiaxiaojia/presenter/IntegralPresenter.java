/*
 * Loads the points-mall page in one request through IntegralModel and splits the IntegralBean
 * across three view setters: banner pictures, the points rule and the goods list. There is no
 * paging, so each success replaces the goods list. clear cancels the model's request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.IntegralModel;
import com.mellarex.dajiaxiaojia.model.bean.IntegralBean;
import com.mellarex.dajiaxiaojia.view.IIntegralView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

/**
 * 积分商城：轮播图、积分规则、商品列表
 */
public class IntegralPresenter implements IBasePresenter {
    private IIntegralView mView;
    private IntegralModel mModel;

    public IntegralPresenter(IIntegralView mView) {
        this.mView = mView;
        mModel = new IntegralModel();
    }

    /**
     * needLoading gates only the dialog. The refresh indicator is stopped in the post-execute hook
     * whether or not the dialog was shown.
     */
    public void requestDetail(boolean needLoading) {
        mModel.requestDetail(new HttpRequestListener<IntegralBean>() {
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
            public void onResponseSuccess(int code, IntegralBean item) {
                // An empty picture list leaves the current banner as it is, while the rule and the
                // list are set every time.
                if (item.getPicList().size() != 0) {
                    mView.setBanner(item.getPicList());
                }
                mView.setIntegralRule(item.getIntegralRule());
                mView.setList(item.getGoodsList());
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
