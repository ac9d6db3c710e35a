/*
 * Loads a list of key-value region entries for a view, using PerfectUserInfoModel as its data
 * source. inquireType, areaCode and regionTitle go to the model unchanged. needLoading only
 * decides whether the dialog appears at start, while the finish callback always cancels it and
 * calls refreshComplete. Errors become toasts or the token-error hook, and the resulting list is
 * passed to setList as received.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.PerfectUserInfoModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.view.IRegionView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class RegionPresenter implements IBasePresenter {
    private IRegionView               mView;
    private PerfectUserInfoModel      mModel;

    public RegionPresenter(IRegionView mView) {
        this.mView = mView;
        mModel = new PerfectUserInfoModel();
    }

    public void requestRegion(int inquireType, int areaCode, String regionTitle, boolean needLoading) {
        mModel.requestRegion(inquireType, areaCode, regionTitle, new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                if (needLoading){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.refreshComplete();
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
            public void onResponseSuccess(int code, List<KeyValueBean> data) {
                // No null or empty check is made, so an empty list reaches the view unchanged.
                mView.setList(data);
            }
        });
    }

    @Override
    public void clear() {
        // Delegates cancellation to the model.
        mModel.cancelRequest();
    }
}
