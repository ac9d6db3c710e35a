/*
 * Callbacks for a payment view: payment success, and a WxBean or AliBean once the matching order
 * is created.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;

/**
 * @summary：管道清洗MVPView层
 */

public interface IWaterRepairPayView extends IBaseView {
    void paySuccess();
    void createWxOrderSuccess(WxBean data);
    void createAliOrderSuccess(AliBean data);
}
