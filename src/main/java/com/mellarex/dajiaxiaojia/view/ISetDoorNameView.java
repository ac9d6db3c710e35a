/*
 * One callback telling the view that the reset succeeded.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 * @summary：MVP门牌号View层接口
 */

public interface ISetDoorNameView extends IBaseView {
    void resetSuccess();
}
