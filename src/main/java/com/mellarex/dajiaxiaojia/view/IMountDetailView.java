/*
 * Extends IBaseView: initUI receives one MountDetailBean, and cancelSuccess carries no data.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.MountDetailBean;

public interface IMountDetailView extends IBaseView {
    void initUI(MountDetailBean bean);

    void cancelSuccess();
}
