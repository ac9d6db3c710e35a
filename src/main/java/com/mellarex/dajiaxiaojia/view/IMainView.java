/*
 * Extends IBaseView with one callback receiving an AppVersionBean, the same type IAboutView
 * receives.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AppVersionBean;

public interface IMainView extends IBaseView {
    void requestVersionSuccess(AppVersionBean versionBean);
}
