/*
 * Looks up city options through PerfectUserInfoModel and hands the resulting key-value list to
 * ICityView. inquireType, provinceName and cityName are passed straight to the model, so the model
 * decides which level of the list comes back. The model instance is owned here, and clear cancels
 * its request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.PerfectUserInfoModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.view.ICityView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

// 选择城市
public class CityPresenter implements IBasePresenter {
    private ICityView mView;
    private PerfectUserInfoModel mModel;

    public CityPresenter(ICityView mView) {
        this.mView = mView;
        mModel = new PerfectUserInfoModel();
    }

    /**
     * needLoading gates only the dialog. The post-execute hook always cancels the dialog and calls
     * refreshComplete, so a refreshing list stops its indicator either way.
     */
    public void requestCity(int inquireType, String provinceName, String cityName, boolean needLoading) {
        mModel.requestCity(inquireType, provinceName, cityName, new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                if (needLoading) {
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
                // The returned list replaces the view's current items.
                mView.setList(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
