/*
 * Extends IBaseView with a single callback that hands the implementer an AppVersionBean.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AppVersionBean;

public interface IAboutView extends IBaseView {
    void requestVersionSuccess(AppVersionBean bean);
}
