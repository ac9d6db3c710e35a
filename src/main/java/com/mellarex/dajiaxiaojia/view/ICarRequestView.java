/*
 * Extends IBaseView with one no-argument callback, submitSuccess.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

public interface ICarRequestView extends IBaseView {
    void submitSuccess();
}
