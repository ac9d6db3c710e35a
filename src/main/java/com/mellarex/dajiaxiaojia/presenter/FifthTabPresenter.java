/*
 * Stores IFifthTabView and nothing else. With no model to cancel, clear does nothing and can be
 * called at any time.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.view.IFifthTabView;

// 我的Tab，没有请求
public class FifthTabPresenter implements IBasePresenter {

    private IFifthTabView mView;

    public FifthTabPresenter(IFifthTabView mView) {
        this.mView = mView;
    }

    @Override
    public void clear() {

    }
}
