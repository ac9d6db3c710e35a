/*
 * Extends IBaseView with a callback taking a CallPhoneBean list and a no-argument refresh signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.CallPhoneBean;

import java.util.List;

public interface ICallPhoneView extends IBaseView {
    void setList(List<CallPhoneBean> list);
    void onRefreshComplete();

}
