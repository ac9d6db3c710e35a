/*
 * Holds the six-tab view and sends no requests, so its clear method has nothing to cancel.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.view.ISixTabView;

// 小区Tab，没有请求
public class SixTabPresenter implements IBasePresenter {

    private ISixTabView mView;

    public SixTabPresenter(ISixTabView mView) {
        this.mView = mView;
    }

    @Override
    public void clear() {

    }
}
