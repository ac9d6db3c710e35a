/*
 * Extends IBaseView with one no-argument callback, submitSuccess, for the implementer.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

public interface IAddressAddView extends IBaseView {
    void submitSuccess();
}
