/*
 * Extends IBaseView with a callback taking a KeyValueBean list and a no-argument refresh signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;

import java.util.List;

public interface ICityView extends IBaseView {
    void refreshComplete();
    void setList(List<KeyValueBean> list);
}
