/*
 * Callbacks for a detail view that shows a WeiDetailBean, receives WxBean or AliBean order data,
 * and reports payment success.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WeiDetailBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;

/**
 *
 *         MVP
 */
public interface IWeiDetailView extends IBaseView {
    void paySuccess();

    void initUI(WeiDetailBean data);
    void createWxOrderSuccess(WxBean data);
    void createAliOrderSuccess(AliBean data);
}
