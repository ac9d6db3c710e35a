/*
 * Keeps its view reference and does nothing else: it sends no requests, and clear has nothing to
 * cancel.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.view.IWelcomeView;

public class WelcomePresenter implements IBasePresenter {

    private IWelcomeView mView;

    public WelcomePresenter(IWelcomeView mView) {
        this.mView = mView;
    }

    @Override
    public void clear() {

    }
}
