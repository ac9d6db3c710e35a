/*
 * Callbacks for a WeiListBean list view, with separate signals for the start and the end of
 * refreshing.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.WeiListBean;

import java.util.List;

/**
 *
 *         MVP
 */
public interface IWeiListView extends IBaseView {
    void setList(List<WeiListBean> list);
    void onRefreshStart();
    void onRefreshComplete();
}
