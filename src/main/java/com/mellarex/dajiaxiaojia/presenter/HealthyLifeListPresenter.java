/*
 * Loads a paged list of life-service entries for one type and routes it to IHealthyLifeListView.
 * requestList builds a single listener, then picks one of two model endpoints by type; both share
 * pageSize, pageNo and the same success handling. resetPageNo and the success handler are the only
 * writers of pageNo, so a refresh needs resetPageNo first.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.HealthyLifeListModel;
import com.mellarex.dajiaxiaojia.model.bean.HealthyLifeListBean;
import com.mellarex.dajiaxiaojia.view.IHealthyLifeListView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

/**
 * 生活服务列表：类型1-3为健康生活、搬家服务、房产交易，7-10为周边商家
 */
public class HealthyLifeListPresenter implements IBasePresenter {
    private int pageSize = 5;
    private int pageNo = 1;
    private IHealthyLifeListView mView;
    private HealthyLifeListModel mModel;

    public HealthyLifeListPresenter(IHealthyLifeListView mView) {
        this.mView = mView;
        mModel = new HealthyLifeListModel();
    }

    public void resetPageNo() {
        pageNo = 1;
    }

    /**
     * The listener captures needLoading. It reads the pageNo field when the response arrives, not
     * when the request is built.
     */
    public void requestList(int type, boolean needLoading) {
        HttpRequestListener<List<HealthyLifeListBean>> listener = new HttpRequestListener<List<HealthyLifeListBean>>() {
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
            public void onResponseSuccess(int code, List<HealthyLifeListBean> items) {
                // Page 1 replaces the list and later pages append. pageNo rises after each
                // success, so the sequence runs 1, 2, 3 until resetPageNo.
                if (pageNo == 1) {
                    mView.setList(items);
                } else {
                    mView.appendList(items);
                }
                pageNo++;
            }
        };
        // 周边商家的数据带有网页链接
        if (type <= 3) {
            mModel.requestHealthyLifeList(type, pageSize, pageNo, listener);
        } else {
            mModel.requestAroundList(type, pageSize, pageNo, listener);
        }
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
