/*
 * Keeps a reference to its view and nothing more: it sends no requests, and clear has nothing to
 * cancel.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.view.IWaterRepairCommentsView;

public class WaterRepairCommentsPresenter implements IBasePresenter {

    private IWaterRepairCommentsView mView;

    public WaterRepairCommentsPresenter(IWaterRepairCommentsView mView) {
        this.mView = mView;
    }

    @Override
    public void clear() {

    }
}
