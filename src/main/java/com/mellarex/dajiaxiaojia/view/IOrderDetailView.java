/*
 * Extends IBaseView with seven callbacks. The two order-creation ones receive an AliBean or a
 * WxBean, and the other five success signals carry no data.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;

public interface IOrderDetailView extends IBaseView {
    void createAliOrderSuccess(AliBean aliBean);
    void createWxOrderSuccess(WxBean wxBean);
    void paySuccess();
    void cancelSuccess();
    void backSuccess();
    void beSureReceiveSuccess();
    void commentSuccess();
}
