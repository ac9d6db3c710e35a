/*
 * One callback telling the tab view that refreshing has finished.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 *
 *
 *         二级页面小区里Tab页面View层接口
 */

public interface ISixTabView extends IBaseView {
    void onRefreshComplete();
}
