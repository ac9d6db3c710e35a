/*
 * Extends IBaseView with a single no-argument refresh-complete callback.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

public interface INineTabView extends IBaseView {
    void onRefreshComplete();
}
