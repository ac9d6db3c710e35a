/*
 * Extends IBaseView with a MonthCardListBean list callback, a refresh-complete signal and a
 * pay-success signal, plus order callbacks that receive a WxBean or an AliBean.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.MonthCardListBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;

import java.util.List;

public interface IMonthCardListView extends IBaseView {
    void setList(List<MonthCardListBean> list);
    void onRefreshComplete();

    void onPaySuccess();

    void createWxOrderSuccess(WxBean bean);

    void createAliOrderSuccess(AliBean bean);
}
