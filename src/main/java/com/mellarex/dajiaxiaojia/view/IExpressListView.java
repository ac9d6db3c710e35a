/*
 * Extends IBaseView with an ExpressDetailBean list callback and no-argument refresh start and
 * complete signals.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.ExpressDetailBean;

import java.util.List;

public interface IExpressListView extends IBaseView {
    void setList(List<ExpressDetailBean> list);
    void onRefreshStart();
    void onRefreshComplete();

}
