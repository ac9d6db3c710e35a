/*
 * Extends IBaseView with one no-argument callback for the implementer.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

public interface IBackGoodsView extends IBaseView {
    void submitSuccessAndFinish();
}
