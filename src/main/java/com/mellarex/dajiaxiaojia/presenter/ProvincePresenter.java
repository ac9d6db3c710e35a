/*
 * Fetches the region list for the province picker through the requestProvince method of
 * PerfectUserInfoModel. It pushes the result to the view with setList. inquireType and
 * provinceName are passed to the model unchanged, so the caller decides which list is asked for.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.PerfectUserInfoModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.view.IProvinceView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

// 选择省份
public class ProvincePresenter implements IBasePresenter {
    private IProvinceView mView;
    private PerfectUserInfoModel mModel;

    public ProvincePresenter(IProvinceView mView) {
        this.mView = mView;
        mModel = new PerfectUserInfoModel();
    }

    /**
     * needLoading only controls whether the dialog appears before the request. onPostExecute
     * cancels the dialog and calls refreshComplete either way, so a pull-to-refresh ends even when
     * no dialog was shown.
     */
    public void requestProvince(int inquireType, String provinceName, boolean needLoading) {
        mModel.requestProvince(inquireType, provinceName, new HttpRequestListener<List<KeyValueBean>>() {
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
                // The whole list is replaced at once, because this request has no paging.
                mView.setList(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
