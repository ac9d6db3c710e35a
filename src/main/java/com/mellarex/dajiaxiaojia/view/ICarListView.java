/*
 * Extends IBaseView with a callback taking a CarListBean list and a no-argument refresh signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.CarListBean;

import java.util.List;

public interface ICarListView extends IBaseView {
    void setList(List<CarListBean> list);
    void onRefreshComplete();

}
