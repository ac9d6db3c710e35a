/*
 * Keeps a reference to IEightTabView only. There is no model, and clear is empty because nothing
 * is ever started.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.view.IEightTabView;

// 生活Tab，没有请求
public class EightTabPresenter implements IBasePresenter {

    private IEightTabView mView;

    public EightTabPresenter(IEightTabView mView) {
        this.mView = mView;
    }

    @Override
    public void clear() {

    }
}
