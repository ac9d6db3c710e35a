/*
 * Holds the nine-tab view and sends no requests, so its clear method has nothing to cancel.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.view.INineTabView;

// 周边Tab，没有请求
public class NineTabPresenter implements IBasePresenter {

    private INineTabView mView;

    public NineTabPresenter(INineTabView mView) {
        this.mView = mView;
    }

    @Override
    public void clear() {

    }
}
