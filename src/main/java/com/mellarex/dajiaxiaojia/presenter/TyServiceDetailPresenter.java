/*
 * Creates the model for the service detail screen but sends no request itself. Its only work is
 * cancelling the model's requests in clear.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.TyServiceDetailModel;
import com.mellarex.dajiaxiaojia.view.ITyServiceDetailView;

/**
 * 天翼售后详情
 */
public class TyServiceDetailPresenter implements IBasePresenter {
    private ITyServiceDetailView mView;
    private TyServiceDetailModel mModel;

    public TyServiceDetailPresenter(ITyServiceDetailView mView) {
        this.mView = mView;
        mModel = new TyServiceDetailModel();
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
