/*
 * Extends IBaseView. createAliOrderSuccess receives an AliBean, createWxOrderSuccess a WxBean and
 * setAddress an AddressListBean, while paySuccess carries no data.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;

public interface IGoodsPayView extends IBaseView {
    void paySuccess();
    void createAliOrderSuccess(AliBean bean);
    void createWxOrderSuccess(WxBean bean);
    void setAddress(AddressListBean bean);
}
