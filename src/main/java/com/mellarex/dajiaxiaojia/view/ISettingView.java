/*
 * One callback telling the view that logout succeeded.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 * @summary：MVP个人设置View层接口
 */
public interface ISettingView extends IBaseView {
    void logoutSuccess();
}
