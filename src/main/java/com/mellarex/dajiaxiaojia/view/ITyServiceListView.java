/*
 * Callbacks for a view that shows a TyServiceListBean list and ends refreshing.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.TyServiceListBean;

import java.util.List;

/**
 *
 *         MVP
 */
public interface ITyServiceListView extends IBaseView {
    void setList(List<TyServiceListBean> list);

    void onRefreshComplete();
}
