/*
 * Callbacks for a view that shows one RepairDetailBean and reports the outcome of a comment or a
 * cancel.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.RepairDetailBean;

/**
 * MVP
 */
public interface IRepairDetailView extends IBaseView {
    void initUI(RepairDetailBean data);

    void commentSuccess();

    void cancelSuccess();
}
