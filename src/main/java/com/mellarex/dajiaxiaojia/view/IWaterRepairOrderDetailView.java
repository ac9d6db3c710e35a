/*
 * One callback telling the view that clearing the order succeeded.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 *
 *         MVP
 */
public interface IWaterRepairOrderDetailView extends IBaseView {
    void orderClearSuccess();
}
