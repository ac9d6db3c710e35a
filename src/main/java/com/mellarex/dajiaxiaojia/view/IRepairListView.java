/*
 * Callbacks for a view that shows a RepairListBean list and stops its refresh indicator.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.RepairListBean;

import java.util.List;

/**
 * MVP
 */
public interface IRepairListView extends IBaseView {
    /**
     * 设置数据
     * @param list
     */
    void setList(List<RepairListBean> list);

    void onRefreshComplete();
}
