/*
 * Callbacks for a view that offers types from a KeyValueBean list and reports submission.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;

import java.util.List;

/**
 * MVP
 */
public interface IRepairPublishView extends IBaseView {
    void requestTypeSuccess(List<KeyValueBean> data);

    void submitSuccess();
}
