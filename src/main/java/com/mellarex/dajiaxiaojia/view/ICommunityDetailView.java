/*
 * Extends IBaseView with one no-argument callback, joinSuccess.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

public interface ICommunityDetailView extends IBaseView {
    void joinSuccess();
}
