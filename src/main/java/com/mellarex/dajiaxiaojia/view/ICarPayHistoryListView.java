/*
 * Extends IBaseView with a callback taking a CarPayHistoryListBean list and a no-argument
 * refresh-complete signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.CarPayHistoryListBean;

import java.util.List;

public interface ICarPayHistoryListView extends IBaseView {
    void setList(List<CarPayHistoryListBean> list);
    void onRefreshComplete();
}
