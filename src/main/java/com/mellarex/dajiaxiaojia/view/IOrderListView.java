/*
 * Extends IBaseView with an OrderListBean list callback and no-argument refresh start and complete
 * signals.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.OrderListBean;

import java.util.List;

public interface IOrderListView extends IBaseView {
    void setList(List<OrderListBean> list);

    void onRefreshStart();

    void onRefreshComplete();
}
