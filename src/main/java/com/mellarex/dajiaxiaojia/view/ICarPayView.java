/*
 * Extends IBaseView with three order callbacks that each receive a CarPayOrderBean, plus a
 * no-argument paySuccess signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.CarPayOrderBean;

public interface ICarPayView extends IBaseView {
    void createOrderSuccess(CarPayOrderBean orderBean);
    void createAliOrderSuccess(CarPayOrderBean orderBean);
    void createWxOrderSuccess(CarPayOrderBean orderBean);
    void paySuccess();
}
