package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 * The new integral is a boxed Integer, so the implementing screen may receive null.
 */
public interface IIntegralPayView extends IBaseView{
    void submitSuccess(Integer integral);

}
