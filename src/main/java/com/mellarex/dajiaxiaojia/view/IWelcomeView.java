package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 *
 *         欢迎页面View层
 */
public interface IWelcomeView extends IBaseView {

}
