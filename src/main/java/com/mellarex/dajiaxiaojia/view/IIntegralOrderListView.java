/*
 * Extends IBaseView with an IntegralOrderListBean list callback and a no-argument refresh-complete
 * signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.IntegralOrderListBean;

import java.util.List;

public interface IIntegralOrderListView extends IBaseView {
    void setList(List<IntegralOrderListBean> list);
    void onRefreshComplete();

}
