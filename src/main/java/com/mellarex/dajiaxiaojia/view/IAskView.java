/*
 * Extends IBaseView: initUI receives a list of AskBean, and submitSuccess carries no data.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AskBean;

import java.util.List;

public interface IAskView extends IBaseView {
    void initUI(List<AskBean> list);
    void submitSuccess();
}
