package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 *
 *         MVP
 */
public interface ITyServiceDetailView extends IBaseView {

}
