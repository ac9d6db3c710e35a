/*
 * Extends IBaseView with a ConstantBean list callback and two no-argument signals that mark the
 * start and end of a refresh.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.ConstantBean;

import java.util.List;

public interface IConstantView extends IBaseView {
    void setList(List<ConstantBean> list);
    void onStartRefresh();
    void onCompleteRefresh();
}
